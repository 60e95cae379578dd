package n

import androidx.compose.animation.core.Easing

/** Short name for an easing curve, as the Java files type it. */
interface w_2 : Easing
