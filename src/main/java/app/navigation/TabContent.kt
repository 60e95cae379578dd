package app.navigation

import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.cart.CartBannerContent

/** HomeScreen's overlay contents, drawn by cart/CartBannerContent for kind. */
fun TabContent(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, kind: Int): @Composable AnimatedVisibilityScope.() -> Unit = {
    with(CartBannerContent(primary, secondary, tertiary, quaternary, kind)) { Render() }
}

/** The cart bar (CartBannerContent kind 1): the cart's items and totals, opening the cart sheet. */
fun TabContent(view: View, items: State<*>, totals: State<*>, sheetVisible: MutableState<Boolean>): @Composable AnimatedVisibilityScope.() -> Unit =
    TabContent(items, view, totals, sheetVisible, 1)
