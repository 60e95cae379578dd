// Short names for Compose geometry: Rect, Offset and CornerRadius read from packed longs.
package d0

typealias d_2 = androidx.compose.ui.geometry.Rect

val d_2.a_3: Float get() = left
val d_2.b: Float get() = top
val d_2.c_3: Float get() = right
val d_2.d: Float get() = bottom

object c_2 {
    /** Offset.y of a packed offset (x in the high 32 bits, y in the low). */
    @JvmStatic fun f(packed: Long): Float = Float.fromBits(packed.toInt())
    @JvmStatic fun e(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
    operator fun invoke(packed: Long) = androidx.compose.ui.geometry.Offset(e(packed), f(packed))

    /** Packs an Offset(x, y). */
    @JvmStatic fun a(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    /** A packed offset times factor. */
    @JvmStatic fun j(factor: Float, packed: Long): Long = a(e(packed) * factor, f(packed) * factor)

    /** A packed offset's copy: with mask bit 0 set x stays and y becomes value, otherwise y stays and x becomes value. */
    @JvmStatic fun b(packed: Long, value: Float, mask: Int): Long = if (mask and 1 != 0) a(e(packed), value) else a(value, f(packed))
}

object a_2 {
    @JvmStatic fun b(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
    @JvmStatic fun c(packed: Long): Float = Float.fromBits(packed.toInt())
}

fun e(left: Float, top: Float, right: Float, bottom: Float, topLeft: Long, topRight: Long, bottomRight: Long, bottomLeft: Long) =
    androidx.compose.ui.geometry.RoundRect(
        left, top, right, bottom,
        androidx.compose.ui.geometry.CornerRadius(a_2.b(topLeft), a_2.c(topLeft)),
        androidx.compose.ui.geometry.CornerRadius(a_2.b(topRight), a_2.c(topRight)),
        androidx.compose.ui.geometry.CornerRadius(a_2.b(bottomRight), a_2.c(bottomRight)),
        androidx.compose.ui.geometry.CornerRadius(a_2.b(bottomLeft), a_2.c(bottomLeft)),
    )

/** Short names for a packed Size: c the smaller side, d the width, b the height. */
object f_2 {
    @JvmStatic fun c(packed: Long): Float = minOf(d(packed), b(packed))
    @JvmStatic fun d(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
    @JvmStatic fun b(packed: Long): Float = Float.fromBits(packed.toInt())
}
