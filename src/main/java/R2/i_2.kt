package R2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawTransform

typealias i_2 = DrawTransform

fun i_2.G(left: Float, top: Float) = translate(left, top)
fun i_2.E(scaleX: Float, scaleY: Float, pivot: Long) = scale(scaleX, scaleY, Offset(d0.c_2.e(pivot), d0.c_2.f(pivot)))
fun i_2.D(degrees: Float) = rotate(degrees)
