package n

/** Short name for a Float Animatable; d() is its value. */
typealias e = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>

fun e.d(): Float = value
