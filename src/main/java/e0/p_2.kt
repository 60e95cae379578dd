/*
 * Converts between ARGB values, packed Compose colours and common colour constants, all carried as
 * longs; packed values go back into Color through toULong.
 */
package e0

import androidx.compose.ui.graphics.Color

/** Short name for Compose's Color packing: d turns an ARGB value into a packed Color, v is white. */
object p_2 {
    @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()
    @JvmStatic fun v(): Long = Color.White.value.toLong()
}

/** Short names for Color's constants and copy. */
object v_2 {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val c: Long = Color.White.value.toLong()
    /**
     * copy replaces only the alpha, keeping the colour's RGB and colour space, and the result is
     * packed again.
     */
    @JvmStatic fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
