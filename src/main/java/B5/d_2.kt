/*
 * Hands an x and y pair to d0.c_2.a and returns its Long.
 */
package B5

/** Short name for Velocity(x, y), packed as R0.o_2 reads it. */
object d_2 {
    @JvmStatic fun k(x: Float, y: Float): Long = d0.c_2.a(x, y)
}
