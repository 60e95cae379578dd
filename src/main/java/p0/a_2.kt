/*
 * Reduces a nested-scroll connection's pre-scroll step to one function over packed offsets.
 */
package p0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/** Short name for NestedScrollConnection whose onPreScroll is n0(source, packed offset). */
interface a_2 : NestedScrollConnection {
    fun n0(source: Int, available: Long): Long

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // n0 always gets source 0, whatever source arrived, and its packed result is split back
        // into x and y.
        val consumed = n0(0, B5.v_2.a(available.x, available.y))
        return Offset(d0.c_2.e(consumed), d0.c_2.f(consumed))
    }
}
