// Short names for Compose animation: a Float Animatable with its value (d) and animateTo (c), its
// factories and the first easing curve.
package n

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

typealias e = Animatable<Float, AnimationVector1D>

fun e.d(): Float = value

suspend fun e.c(targetValue: Float, animationSpec: AnimationSpec<Float>, onFrame: (e.() -> Unit)? = null) {
    animateTo(targetValue, animationSpec, block = onFrame)
}

object f_2 {
    @JvmStatic fun a(initialValue: Float): e = Animatable(initialValue)
    @JvmStatic fun l(dampingRatio: Float, stiffness: Float): AnimationSpec<Float> = spring(dampingRatio, stiffness)
    /** spring with a visibility threshold (the mask marks it as defaulted). */
    @JvmStatic fun <T> l(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, defaults: Int): androidx.compose.animation.core.SpringSpec<T> =
        spring(dampingRatio, stiffness, visibilityThreshold)
    @JvmStatic fun m(durationMillis: Int, easing: Easing): AnimationSpec<Float> = tween(durationMillis, easing = easing)
}

/** The animation's value as a state. */
val H_2.d: androidx.compose.runtime.State<*> get() = this

object B_2 {
    @JvmField val a: Easing = FastOutSlowInEasing
    @JvmField val d: Easing = androidx.compose.animation.core.LinearEasing
}
