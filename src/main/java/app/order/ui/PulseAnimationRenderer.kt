/*
 * Runs one drawing or layer callback, chosen by kind, and reads the animation fraction from
 * progress on every call. Kind 0 draws an expanding, fading ring, kind 1 scales and fades a
 * graphics layer, and kind 2 strokes part of a check mark. The caller passes the scope as p1 and
 * must pair each kind with the matching scope type.
 */
package app.order.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.theme.AppColors as ColorPalette

/**
 * progress is called on every invocation, so one instance follows a changing value; for kinds 0 to
 * 2 it must return a Number.
 */
class PulseAnimationRenderer(private val progress: () -> Any?, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
                    0 -> {
                        val receiver = p1 as DrawScope
                        val p = (progress() as Number).toFloat()
                        val strokePx = receiver.run { 2.dp.toPx() }
                        // The ring fades from alpha 0.45 at p = 0 to 0 at p = 1 while its radius
                        // grows from 0.8 to 1.9 times the stroke-inset half size; in a 100 px box
                        // with a 4 px stroke that base is 48 px, so the radius grows from 38.4 to
                        // 91.2 px.
                        receiver.drawCircle(
                            color = ColorPalette.successColor.copy(alpha = 0.45f * (1f - p)),
                            radius = (receiver.size.minDimension / 2f - strokePx / 2f) * (0.8f + 1.1f * p),
                            style = Stroke(strokePx)
                        )
                    }
                    1 -> {
                        val receiver = p1 as GraphicsLayerScope
                        val t = (progress() as Number).toFloat()
                        // Scale rises from 30% at t = 0 to full size at t = 1, while alpha reaches
                        // 1 early, at t = 0.625, and stays clamped there.
                        receiver.scaleX = 0.3f + 0.7f * t
                        receiver.scaleY = 0.3f + 0.7f * t
                        receiver.alpha = minOf(1f, t * 1.6f)
                    }
                    2 -> {
                        val receiver = p1 as DrawScope
                        val p = (progress() as Number).toFloat()
                        // At zero or negative progress nothing is drawn and no path is built.
                        if (!(p <= 0f)) {
                            // The stroke starts at the left edge at 55% height, drops to the
                            // bottom at 36% width, then rises to the top-right corner.
                            val checkPath = Path().apply {
                                moveTo(0f, receiver.size.height * 0.55f)
                                lineTo(receiver.size.width * 0.36f, receiver.size.height)
                                lineTo(receiver.size.width, 0f)
                            }
                            val pathMeasure = PathMeasure()
                            pathMeasure.setPath(checkPath, false)
                            // Only the first part of the check mark, up to the current progress, is drawn
                            val segment = Path()
                            pathMeasure.getSegment(0f, pathMeasure.length * p, segment, true)
                            receiver.drawPath(
                                path = segment,
                                color = Color.White,
                                style = Stroke(width = receiver.run { 7.dp.toPx() }, cap = StrokeCap.Round, join = StrokeJoin.Round)
                            )
                        }
                    }
                    // Kind 3 is a completion handler: p1 is the failure, null on a normal
                    // completion. Kinds 3 and above only call progress(), discarding its result.
                    3 -> {
                        val error = p1 as Throwable?
                        progress()
                    }
                    else -> {
                        val error = p1 as Throwable?
                        progress()
                    }
                }
    }
}
