package app.navigation

import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Declared for HomeScreen (the order page); the cart issue joins it to cart/CartBannerContent. Until then the
 * page the profile button opens (kind 3) shows the settings (theme.SettingsContent), which belong on it.
 */
fun TabContent(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, kind: Int): @Composable AnimatedVisibilityScope.() -> Unit =
    { if (kind == 3) theme.SettingsContent() }

/** Declared for HomeScreen (the cart bar); the cart issue joins it to cart/CartBannerContent. */
fun TabContent(view: View, items: State<*>, totals: State<*>, sheetVisible: MutableState<Boolean>): @Composable AnimatedVisibilityScope.() -> Unit =
    TabContent(items, view, totals, sheetVisible, 1)
