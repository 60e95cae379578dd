package a5

/** Short name for packing an Offset(x, y). */
object a_2 {
    @JvmStatic fun f(x: Float, y: Float): Long = B5.v_2.a(x, y)
}
