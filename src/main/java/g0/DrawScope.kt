// Short names for Compose's DrawScope draw calls with default masks, as the low-level files call them.
package g0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Reads a two-float packed long through d0.c_2's e and f as x and y; o reads its corner radius the
 * same way. In w0, mask bit 4 swaps center for the draw area's center, and in W bit 16 swaps
 * topLeft for Offset.Zero.
 */
private fun offset(packed: Long) = Offset(d0.c_2.e(packed), d0.c_2.f(packed))
/**
 * The same pair read as width and height. In w0, mask bit 2 makes the radius half the smaller
 * side: on a 100 by 60 area with mask 6 the circle has radius 30 at (50, 30); in W, bit 32 uses
 * the whole area.
 */
private fun size(packed: Long) = Size(d0.c_2.e(packed), d0.c_2.f(packed))
/**
 * The long is Color's own packed value reinterpreted unsigned, not an ARGB number; a null style
 * means Fill in all three draws, and w0's mask bit 8 forces alpha 1.
 */
private fun color(packed: Long) = Color(packed.toULong())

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

/** drawRoundRect(color, topLeft, size, cornerRadius, style). */
fun DrawScope.Companion.o(scope: DrawScope, color: Long, topLeft: Long, size: Long, radius: Long, style: DrawStyle?, alpha: Float, mask: Int) =
    scope.drawRoundRect(color(color), offset(topLeft), size(size), CornerRadius(d0.c_2.e(radius), d0.c_2.f(radius)), style ?: Fill)

/** Stroke(width, ...): only the width is kept. */
fun g_2(width: Float, miter: Float, cap: Int, join: Int, mask: Int): DrawStyle = Stroke(width)
