/*
 * Shows the cart banner from CartBannerContent in a box offset by an animated value. It replays a
 * keyframe animation on that value whenever the cart's total quantity changes. The two top-level
 * members only forward to the icon and the press-scale modifier.
 */
package app.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalView
import app.cart.CartBannerContent
import app.cart.KeyframeAnimationCoroutine
import app.cart.OffsetByFractionLambda
import app.orders.CartTotals
import app.orders.OrderItem
import app.ui.pressScaleClick

val CartIcon: ImageVector get() = Icons.Filled.ShoppingCart

fun Modifier.pressScaleClickable(scale: Float, onClick: () -> Unit): Modifier = pressScaleClick(scale, onClick)

/** The "View cart" bar (CartBannerContent kind 0); it wiggles when the item count changes. */
@Composable
fun CartSheet(items: List<OrderItem>, totals: CartTotals, modifier: Modifier?, onClick: () -> Unit) {
    val wiggle = remember { Animatable(0f) }
    val shown = remember { mutableStateOf(false) }
    // Keyed on the summed quantity, so 2 units becoming 3 restarts it, but a rebuilt list with the
    // same total does not.
    LaunchedEffect(items.sumOf { it.quantity }) {
        KeyframeAnimationCoroutine(shown.value, wiggle).run()
        // This is set after the run, so only the first run gets false.
        shown.value = true
    }
    Box((modifier ?: Modifier).offset(OffsetByFractionLambda(10f, wiggle.asState()))) {
        with(CartBannerContent(items, LocalView.current, onClick, totals, 0)) { Render() }
    }
}
