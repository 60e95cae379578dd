package app.address

import u0.X_2

class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val delegate: Y4.c_2<Any?, Any?>,
) : Y4.c_2<Any?, Any?> {
    /**
     * Kind 0 passes text on through g5.h_2.S0. Any other kind turns coordinates into bounds.
     */
    override fun invoke(pv: Any?): Any? {
        when (kind) {
            0 -> {
                val text = pv as String
                // Input is cut to 80 characters
                delegate.invoke(g5.h_2.S0(80, text))
                return L4.o_2.a
            }
            else -> {
                val coordinates = pv as u0.r
                // The delegate gets the result of X_2.e, not the raw coordinates.
                val bounds = X_2.e(coordinates)
                delegate.invoke(bounds)
                return L4.o_2.a
            }
        }
    }
}
