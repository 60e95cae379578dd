package n

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring

/** Short names for animation specs: l is spring (the mask marks the visibility threshold as defaulted). */
object f_2 {
    @JvmStatic fun <T> l(dampingRatio: Float, stiffness: Float, visibilityThreshold: T?, defaults: Int): SpringSpec<T> =
        spring(dampingRatio, stiffness, visibilityThreshold)
}
