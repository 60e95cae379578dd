package app.order.ui

import B4.j1_2
import e0.a
import e0.d
import e0.e
import e2.a
import e2.b
import e2.k
import e2.t
import g0.D
import g0.F
import g0.P
import g0.X
import g0.Y
import g0.b
import g0.c
import g0.c0
import g0.j
import g0.m
import g0.m0
import g0.o
import g0.w
import R2.E
import R2.G

/**
 * Capture-free single-argument function whose body is chosen by [kind].
 */
class SelectorFunction(@JvmField val kind: Int) : Y4.c_2<Any?, Any?> {
    /**
     * A p1 of the wrong type for kind throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = L4.o_2.a
        return when (kind) {
            0 -> (p1 as e2.i_2).a
            1 -> (p1 as e2.b_2).a
            2 -> j1_2.k("grid_", (M4.o_2.Y(p1 as List<*>) as e2.k_2).a)
            3 -> "cat_" + (p1 as e2.d_2).a
            // as binds tighter than +, so p1 is cast first: a null or non-String p1 throws instead
            // of being concatenated.
            4 -> "recent_" + p1 as String
            5 -> "category_" + p1 as String
            6 -> !(p1 as e2.k_2).b()
            7 -> g5.h_2.A0((p1 as e2.k_2).k)
            8 -> {
                // The field is read and Unit is returned.
                app.home.P_2.a_3
                unit
            }
            9 -> (M4.o_2.Y(p1 as List<*>) as e2.d_2).a
            10 -> (M4.o_2.Y(p1 as List<*>) as e2.k_2).a
            11 -> p1 as Int
            12 -> unit
            13 -> (p1 as e2.k_2).a
            14 -> {
                val scope = p1 as g0.d_2
                g0.d_2.P(scope, e0.p_2.d(4294045418L), 0L, 0f, 126)
                // Scale a 400-unit drawing to the canvas and center it
                val scale = d0.f_2.c(scope.c()) / 400f
                val width = d0.f_2.d(scope.c())
                val scaledSize = 400f * scale
                val left = (width - scaledSize) / 2f
                val top = (d0.f_2.b(scope.c()) - scaledSize) / 2f
                (scope.D().b as R2.i_2).G(left, top)
                // The outer finally undoes the translation even if drawing throws. The inner
                // finally first restores the saved state and the previous size, in reverse order
                // of setup.
                try {
                    val drawContext = scope.D()
                    val previousSize = drawContext.F()
                    drawContext.w().m()
                    try {
                        (drawContext.b as R2.i_2).E(scale, scale, 0L)
                        scope.m0(e0.v_2.b(0.08f, e0.v_2.b), a5.a_2.f(111f, 321f), g.a_2.g(184f, 18f), 1f,
                            g0.f_2.b, null, 3)
                        val sidePath = e0.p_2.h()
                        sidePath.e(262f, 100f)
                        sidePath.d(284f, 88f)
                        sidePath.d(284f, 308f)
                        sidePath.d(262f, 320f)
                        sidePath.a.close()
                        g0.d_2.Y(scope, sidePath, e0.p_2.d(4291809238L), 0f, null, 60)
                        val topPath = e0.p_2.h()
                        topPath.e(122f, 100f)
                        topPath.d(144f, 88f)
                        topPath.d(284f, 88f)
                        topPath.d(262f, 100f)
                        topPath.a.close()
                        g0.d_2.Y(scope, topPath, e0.p_2.d(4294506746L), 0f, null, 60)
                        g0.d_2.o(scope, e0.v_2.c, a5.a_2.f(122f, 100f), g.a_2.g(140f, 220f),
                            B5.v_2.a(4f, 4f), null, 0f, 240)
                        g0.d_2.o(scope, e0.p_2.d(4292993510L), a5.a_2.f(122f, 100f), g.a_2.g(140f, 220f),
                            B5.v_2.a(4f, 4f), g0.g_2(1.5f, 0f, 0, 0, 30), 0f, 224)
                        g0.d_2.X(scope, e0.p_2.d(4292532959L), a5.a_2.f(122f, 152f), a5.a_2.f(262f, 152f),
                            2f, 0, null, 496)
                        g0.d_2.o(scope, e0.p_2.d(4294177781L), a5.a_2.f(150f, 204f), g.a_2.g(84f, 40f),
                            B5.v_2.a(4f, 4f), null, 0f, 240)
                        g0.d_2.o(scope, e0.p_2.d(4293125096L), a5.a_2.f(150f, 204f), g.a_2.g(84f, 40f),
                            B5.v_2.a(4f, 4f), g0.g_2(1.5f, 0f, 0, 0, 30), 0f, 224)
                        g0.d_2.o(scope, e0.p_2.d(4291348686L), a5.a_2.f(162f, 216f), g.a_2.g(60f, 5f),
                            B5.v_2.a(2.5f, 2.5f), null, 0f, 240)
                        g0.d_2.o(scope, e0.p_2.d(4292335580L), a5.a_2.f(170f, 228f), g.a_2.g(44f, 4f),
                            B5.v_2.a(2f, 2f), null, 0f, 240)
                    } finally {
                        drawContext.w().j()
                        drawContext.c0(previousSize)
                    }
                } finally {
                    (scope.D().b as R2.i_2).G(-left, -top)
                }
                unit
            }
            15 -> j1_2.k("tobacco_", (M4.o_2.Y(p1 as List<*>) as e2.k_2).a)
            16 -> (p1 as e2.k_2).k
            17 -> !g5.h_2.A0(p1 as String)
            18 -> !(p1 as e2.k_2).b()
            19 -> g5.h_2.A0((p1 as e2.k_2).k)
            else -> (p1 as e2.k_2).t
        }
    }
}
