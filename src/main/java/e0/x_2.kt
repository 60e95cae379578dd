/*
 * Pairs a platform colour-matrix filter with its float matrix, from which a Compose filter is
 * built.
 */
package e0

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix

/** Compose's ColorMatrixColorFilter: the platform filter and b, its 4x5 matrix, from which the Compose filter is made. */
class x_2(@JvmField val platform: android.graphics.ColorMatrixColorFilter) {
    @JvmField var b: FloatArray? = null

    /**
     * Built anew on each read, and null while b is unset.
     */
    val filter: ColorFilter? get() = b?.let { ColorFilter.colorMatrix(ColorMatrix(it)) }
}
