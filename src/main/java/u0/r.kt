// Short name for LayoutCoordinates: I() is the packed size, h the position in the root.
package u0

import androidx.compose.ui.geometry.Offset

typealias r = androidx.compose.ui.layout.LayoutCoordinates

fun r.I(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
fun r.J(packed: Long): Long = localToWindow(Offset(d0.c_2.e(packed), d0.c_2.f(packed))).let { B5.v_2.a(it.x, it.y) }
fun r.h(packed: Long): Long = localToRoot(Offset(d0.c_2.e(packed), d0.c_2.f(packed))).let { B5.v_2.a(it.x, it.y) }
