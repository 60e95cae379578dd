package app

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.home.HomeScreen
import app.orders.AppInitializer
import app.shop.SearchHistory
import app.shop.WalletManager
import app.signin.LoginScreen
import app.signin.signInOpen
import app.state.CartStore
import app.state.HomeViewModel
import bootstrap.FirebaseBootstrap
import theme.ThemeHolder

/** The launcher: starts Firebase and the stores, then shows the home screen (and sign-in over it when opened). */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseBootstrap.context = applicationContext
        FirebaseBootstrap.ensureInitialized()
        ThemeHolder.context = applicationContext
        val prefs = getSharedPreferences("dashit_prefs", Context.MODE_PRIVATE)
        WalletManager.prefs = prefs
        AppInitializer.instance.prefs = prefs
        SearchHistory.prefs = getSharedPreferences("dashit_search", Context.MODE_PRIVATE)
        val viewModel = HomeViewModel()
        setContent {
            HomeScreen(viewModel, CartStore.shared)
            if (signInOpen.value) LoginScreen(false) { signInOpen.value = false }
        }
    }
}
