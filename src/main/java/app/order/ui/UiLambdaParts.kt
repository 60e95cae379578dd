/*
 * Drawing helpers and key functions for UiLambda's list and tracking kinds. The glyph functions
 * build fixed paths and pass them to drawStroke, which draws only the first fraction of each
 * path's length. As progress animates from 0 to 1, the mark is drawn stroke by stroke. The key
 * classes turn list items into lazy-list keys by index.
 */
package app.order.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import theme.ColorPalette
import theme.SuccessColor

// UiLambda's order-tracking and list kinds (3, 4, 5, 8, 9).

/** One piece of the burst (kind 4); size and colour are packed. */
data class BurstParticle(val angle: Float, val speed: Float, val size: Long, val spin: Float, val color: Long)

/** The glyph drawn in the status disc (kind 8). */
enum class GlyphKind { First, Second }

/** A check mark in the disc's 120-unit box, drawn along its length up to progress (0 to 1). */
fun drawFirstGlyph(scope: DrawScope, progress: Float) =
    drawStroke(scope, Path().apply { moveTo(36f, 62f); lineTo(52f, 78f); lineTo(84f, 44f) }, progress, SuccessColor)

/** A cross in the disc's 120-unit box: its first stroke over the first half of progress, the second over the rest. */
fun drawSecondGlyph(scope: DrawScope, progress: Float) {
    // Example: progress 0.25 draws half of the first stroke and skips the second (-0.5). Progress
    // 0.75 draws the first in full (1.5 capped to 1) and half of the second.
    drawStroke(scope, Path().apply { moveTo(42f, 42f); lineTo(78f, 78f) }, progress * 2f, ColorPalette.danger)
    drawStroke(scope, Path().apply { moveTo(78f, 42f); lineTo(42f, 78f) }, progress * 2f - 1f, ColorPalette.danger)
}

private fun drawStroke(scope: DrawScope, path: Path, progress: Float, color: Color) {
    // Nothing is drawn at 0 or below, which is how the cross's second stroke waits for its half.
    if (progress <= 0f) return
    val measure = PathMeasure().apply { setPath(path, false) }
    val segment = Path()
    measure.getSegment(0f, measure.length * progress.coerceAtMost(1f), segment, true)
    scope.drawPath(segment, color, style = Stroke(8f, cap = StrokeCap.Round))
}

/** What a screen's lifecycle observer reports to (kind 5): the order map, which resumes and pauses with it. */
typealias ScreenSession = TrackingMapState

/** A list row (kinds 3 and 9): an option chip or a sponsor image. */
typealias RowItemContent = ListItemContent

/** The key of an item (kind 9). */
class ItemKeyFactory(private val kind: Int) : (Any?) -> Any {
    /**
     * A null item gets Unit as its key, so all null items share one key.
     */
    override fun invoke(item: Any?): Any = item ?: Unit
}

/** The key per index, read through a key factory (kind 9). */
class IndexedKey(private val kind: Int, private val keyOf: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    /**
     * index must be within items.
     */
    override fun invoke(index: Int): Any = keyOf(items[index])
}
