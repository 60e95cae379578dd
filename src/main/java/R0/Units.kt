/*
 * Reads and adds values packed as two 32-bit halves in one Long.
 */
package R0

/** A Velocity packed as two floats (x high, y low): b is x, c is y, g its text. */
object o_2 {
    @JvmStatic fun b(velocity: Long): Float = Float.fromBits((velocity ushr 32).toInt())
    /**
     * toInt keeps only the low 32 bits, which hold y.
     */
    @JvmStatic fun c(velocity: Long): Float = Float.fromBits(velocity.toInt())
    @JvmStatic fun g(velocity: Long): String = "(${b(velocity)}, ${c(velocity)}) px/sec"
}

/** An IntOffset packed as two ints (x high, y low); d adds two. */
class h_2(@JvmField val a: Long) {
    companion object {
        /**
         * Adds the halves separately and masks the y sum, so a negative y never spills into x: (1,
         * -1) plus (2, 3) gives (3, 2).
         */
        @JvmStatic fun d(first: Long, second: Long): Long =
            (((first ushr 32).toInt() + (second ushr 32).toInt()).toLong() shl 32) or ((first.toInt() + second.toInt()).toLong() and 0xffffffffL)
    }
}
