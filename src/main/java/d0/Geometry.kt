// Short names for Compose geometry: Offset and Size read from packed longs.
package d0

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

/** Short names for a packed Size: c the smaller side, d the width, b the height. */
object f_2 {
    @JvmStatic fun c(packed: Long): Float = minOf(d(packed), b(packed))
    @JvmStatic fun d(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
    @JvmStatic fun b(packed: Long): Float = Float.fromBits(packed.toInt())
}
