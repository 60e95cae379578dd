package app.order.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.home.ComposableIndexedContent

// Declared for UiLambda's order-tracking and list kinds (3, 4, 5, 8, 9); the orders issue fills them.

/** One piece of the burst (kind 4); size and colour are packed. */
data class BurstParticle(val angle: Float, val speed: Float, val size: Long, val spin: Float, val color: Long)

/** The glyph drawn in the status disc (kind 8). */
enum class GlyphKind { First, Second }

fun drawFirstGlyph(scope: DrawScope, progress: Float) {
}

fun drawSecondGlyph(scope: DrawScope, progress: Float) {
}

/** What a screen's lifecycle observer reports to (kind 5). */
class ScreenSession

/** A list row (kinds 3 and 9). */
class RowItemContent(private val items: List<*>, private val extra: Any?, private val kind: Int) : ComposableIndexedContent() {
    @Composable
    override fun Content(item: LazyItemScope, index: Int) {
    }
}

/** The key of an item (kind 9). */
class ItemKeyFactory(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = item ?: Unit
}

/** The key per index, read through a key factory (kind 9). */
class IndexedKey(private val kind: Int, private val keyOf: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}
