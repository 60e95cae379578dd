package n

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

/** Short names for easing curves: a is FastOutSlowInEasing. */
object B_2 {
    @JvmField val a: Easing = FastOutSlowInEasing
}
