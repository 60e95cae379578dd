/*
 * Fixed width and height pairs for the cart button, also reachable as WindowSize.
 */
package app.cart

import androidx.compose.ui.unit.dp

/** The cart button's size: compact in product cards, regular in bars. */
enum class ButtonSize(val width: androidx.compose.ui.unit.Dp, val height: androidx.compose.ui.unit.Dp) {
    COMPACT(72.dp, 32.dp),
    REGULAR(120.dp, 44.dp),
}

typealias WindowSize = ButtonSize
