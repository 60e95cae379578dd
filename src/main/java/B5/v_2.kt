/*
 * Joins the raw bits of two floats into one Long, x in the upper half.
 */
package B5

/** Packs two floats the way CornerRadius and Offset hold them: x high, y low. */
object v_2 {
    @JvmStatic fun a(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
