// Short names for Compose's lazy grid internals, as app.order.ui.TaggedFunction (tags 19, 20) uses them.
package v

import androidx.compose.ui.unit.Constraints

/** A grid item's span (GridItemSpan): a, the slots it takes. */
class b_2(@JvmField val a: Long)

/** The cross-axis constraints of a line's items (childConstraints): slot sizes, with spacing between slots. */
class m_2(private val sizes: IntArray, private val spacing: Int, private val vertical: Boolean) {
    /** The constraints of an item span slots wide starting at slot start: its slots and the spacing between them. */
    fun a(start: Int, span: Int): Constraints {
        var size = 0
        // Sums the span slots from start; if start + span runs past the end of sizes, the loop
        // throws an index exception.
        for (slot in start until start + span) size += sizes[slot]
        // The span - 1 gaps lie inside the item: sizes [100, 120, 100], spacing 8, start 1 and
        // span 2 give 120 + 100 + 8 = 228.
        size += spacing * (span - 1)
        // Only the cross axis is fixed: the width for a vertical grid, the height for a horizontal
        // one; the main axis stays unbounded.
        return if (vertical) Constraints.fixedWidth(size) else Constraints.fixedHeight(size)
    }
}

/**
 * A measured lazy item (LazyGridMeasuredItem): b its key; h its placeables; q its main-axis size
 * once positioned (Int.MIN_VALUE before); r and s the main-axis range it may be seen in; u its offset
 * and i the extra visual offset (packed); d whether the layout is reversed; k its animator.
 */
class q_2(
    @JvmField val b: Any?, @JvmField val h: List<u0.S_2>, @JvmField val k: Animator,
    @JvmField var q: Int, @JvmField val r: Int, @JvmField val s: Int, @JvmField val u: Long, @JvmField val i: Long, @JvmField val d: Boolean,
)

/** The item animations by key (LazyLayoutItemAnimator): a gives the one of a key's index-th placeable. */
class Animator(private val animations: Map<Any?, List<w.u_2>>) {
    /**
     * Null when the key has no animations or index is past the end of its list.
     */
    fun a(index: Int, key: Any?): w.u_2? = animations[key]?.getOrNull(index)
}
