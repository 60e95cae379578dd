/*
 * Sets up shared singletons in onCreate before any UI: Firebase, the saved theme, the preferences
 * file shared by the wallet and the initializer, a background catalog sync, and live store, wallet
 * and coupon listeners. It then shows the home screen, with the sign-in screen drawn over it while
 * signInOpen is true.
 */
package app

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.home.HomeScreen
import app.orders.AppInitializer
import app.shop.CatalogSyncJob
import app.setup.ServiceProvider
import app.shop.RemoteConfigHandler
import app.shop.ShopStore
import app.shop.WalletManager
import app.shop.listenToCoupons
import app.signin.LoginScreen
import app.signin.signInOpen
import app.state.CartStore
import app.state.HomeViewModel
import bootstrap.FirebaseBootstrap
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.ThemeHolder
import theme.restoreTheme

/** The launcher: starts Firebase and the stores, then shows the home screen (and sign-in over it when opened). */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseBootstrap.context = applicationContext
        FirebaseBootstrap.ensureInitialized()
        ThemeHolder.context = applicationContext
        restoreTheme(applicationContext)
        val prefs = getSharedPreferences("dashit_prefs", Context.MODE_PRIVATE)
        // The same preferences go to WalletManager and AppInitializer before the wallet listener
        // starts below.
        WalletManager.prefs = prefs
        AppInitializer.instance.prefs = prefs
        // Runs on the IO dispatcher in a scope of its own, so onCreate does not wait for the sync;
        // the photos file lives in the app's files directory.
        CoroutineScope(Dispatchers.IO).launch { CatalogSyncJob(File(filesDir, "clean-photos.json")).sync(this) }
        // Live store settings (settings/store) and the signed-in user's wallet.
        ShopStore.source = ServiceProvider.firestore().collection("settings").document("store")
            .addSnapshotListener(RemoteConfigHandler())
        // Unconfined runs the listener on this thread until its first suspension.
        CoroutineScope(Dispatchers.Unconfined).launch { WalletManager.listenToWallet() }
        listenToCoupons(FirebaseFirestore.getInstance())
        val viewModel = HomeViewModel()
        setContent {
            AppTheme {
                HomeScreen(viewModel, CartStore.shared)
                // Drawn after HomeScreen so it lies on top of it; its close callback clears
                // signInOpen, which removes it on the next recomposition.
                if (signInOpen.value) LoginScreen(false) { signInOpen.value = false }
            }
        }
    }
}
