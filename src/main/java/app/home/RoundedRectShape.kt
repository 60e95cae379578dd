package app.home

import d0.a_3
import d0.b
import d0.c_3
import d0.d

class RoundedRectShape(
    @JvmField val cornerRadii: d0.d_2,
    @JvmField val size: Float,
) : e0.W_2 {
    override fun g(size: Long, layoutDirection: R0.k_2, density: R0.b_2): e0.O_2 {
        // The outline is the stored rect, whatever size the shape is drawn at
        val corner = B5.v_2.a(this.size, this.size)
        val cornerRadiusX = d0.a_2.b(corner)
        val cornerRadiusY = d0.a_2.c(corner)
        // All four corners get the same radius, taken from this.size on both axes. The
        // layoutDirection and density arguments are not read.
        val radius = B5.v_2.a(cornerRadiusX, cornerRadiusY)
        return e0.N_2(
            d0.e(
                cornerRadii.a_3,
                cornerRadii.b,
                cornerRadii.c_3,
                cornerRadii.d,
                radius,
                radius,
                radius,
                radius,
            ),
        )
    }
}
