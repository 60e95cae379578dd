// Short names for Compose's DrawScope, its context and its draw calls with default masks, as the low-level files call them.
package g0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

typealias d_2 = DrawScope

private fun offset(packed: Long) = Offset(d0.c_2.e(packed), d0.c_2.f(packed))
private fun size(packed: Long) = Size(d0.c_2.e(packed), d0.c_2.f(packed))
private fun color(packed: Long) = Color(packed.toULong())
private fun pack(size: Size) = B5.v_2.a(size.width, size.height)


/** drawCircle(color, radius, center, alpha, style); the mask marks the arguments left at their defaults. */
fun DrawScope.Companion.w0(scope: DrawScope, color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyle?, mask: Int) =
    scope.drawCircle(
        color(color), if (mask and 2 != 0) scope.size.minDimension / 2 else radius,
        if (mask and 4 != 0) scope.center else offset(center), if (mask and 8 != 0) 1f else alpha, style ?: Fill,
    )

/** drawArc(color, startAngle, sweepAngle, useCenter = false, topLeft, size, style); the mask marks the defaults. */
fun DrawScope.Companion.W(scope: DrawScope, color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, arcSize: Long, style: DrawStyle?, mask: Int) =
    scope.drawArc(
        color(color), startAngle, sweepAngle, false, if (mask and 16 != 0) Offset.Zero else offset(topLeft),
        if (mask and 32 != 0) scope.size else size(arcSize), style = style ?: Fill,
    )

/** The draw area's size, packed. */
fun d_2.c(): Long = pack(size)
fun d_2.D(): DrawContext = drawContext
/** drawOval(color, topLeft, size, alpha, style). */
fun d_2.m0(color: Long, topLeft: Long, size: Long, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, mask: Int) =
    drawOval(color(color), offset(topLeft), size(size), alpha, style, colorFilter)

/** drawRect over the whole area. */
fun DrawScope.Companion.P(scope: DrawScope, color: Long, topLeft: Long, alpha: Float, mask: Int) = scope.drawRect(color(color))
fun DrawScope.Companion.Y(scope: DrawScope, path: Path, color: Long, alpha: Float, style: DrawStyle?, mask: Int) =
    scope.drawPath(path, color(color), style = style ?: Fill)
fun DrawScope.Companion.o(scope: DrawScope, color: Long, topLeft: Long, size: Long, radius: Long, style: DrawStyle?, alpha: Float, mask: Int) =
    scope.drawRoundRect(color(color), offset(topLeft), size(size), CornerRadius(d0.a_2.b(radius), d0.a_2.c(radius)), style ?: Fill)
fun DrawScope.Companion.X(scope: DrawScope, color: Long, start: Long, end: Long, width: Float, cap: Int, effect: PathEffect?, mask: Int) =
    scope.drawLine(color(color), offset(start), offset(end), width)

val DrawContext.b: DrawTransform get() = transform
fun DrawContext.F(): Long = pack(size)
fun DrawContext.w(): Canvas = canvas
fun Canvas.m() = save()
fun Canvas.j() = restore()
fun DrawContext.c0(packed: Long) {
    size = size(packed)
}

object f_2 {
    @JvmField val b: DrawStyle = Fill
}

/** Stroke(width, ...): the files pass only the width. */
fun g_2(width: Float, miter: Float, cap: Int, join: Int, mask: Int): DrawStyle = Stroke(width)

fun d_2.b(): Float = density
fun d_2.y(dp: Float): Float = dp.dp.toPx()
fun d_2.y(dp: Int): Float = dp.dp.toPx()

/** drawRect(brush) over the whole area; blend mode 9 is SrcAtop. */
fun DrawScope.Companion.u(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, blendMode: Int, mask: Int) =
    scope.drawRect(brush, style = style ?: Fill, blendMode = if (blendMode == 9) BlendMode.SrcAtop else DrawScope.DefaultBlendMode)
