package app.order.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

/** The order screens' shared parts (the orders issue fills it). */
object OrderComponents {
    /** The order sheets' easing curve. */
    @JvmField val easing: n.w_2 = object : n.w_2, Easing by CubicBezierEasing(0.2f, 0f, 0f, 1f) {}
}
