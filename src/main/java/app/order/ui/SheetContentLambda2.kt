package app.order.ui

import B4.j1_2
import L.*
import android.view.View
import app.actions.EntryAction
import app.list.LineAction
import app.model.OrderEntry
import app.model.OrderLine
import app.navigation.Navigator
import app.rows.LineRows
import app.rows.RowWidgets

/**
 * Item content for the lazy lists of entries (mode 0) and of paged order lines (modes 1 and 2).
 * Each page is a row of at most three line tiles, padded with spacers.
 */
internal class SheetContentLambda2 private constructor(
    private val mode: Int,
    private val items: List<*>,
    private val primary: Function1<*, *>,
    private val holder: Any?,
    private val secondary: Any?,
    private val tertiary: Function<*>,
) : (u.b_2?, Int, L.p_2, Int) -> Unit {

    /**
     * Mode 2 slots: pages go to items, positionOf to primary, onSelect to holder, onQuantityChange
     * to secondary and onRemove to tertiary. The branches in invoke cast by slot, so reordering
     * these arguments breaks those casts at run time.
     */
    constructor(
        pages: List<*>,
        positionOf: Function1<*, *>,
        onSelect: Function1<*, *>,
        onQuantityChange: Function1<*, *>,
        onRemove: Function1<*, *>,
    ) : this(2, pages, positionOf, onSelect, onQuantityChange, onRemove)

    /**
     * Mode 1 stores allLines in items and the pages in holder, the reverse of mode 2, because each
     * line's position is derived from the full line list. The casts in the mode 1 branch depend on
     * this layout.
     */
    constructor(
        pages: ArrayList<*>,
        onSelect: Function1<*, *>,
        onQuantityChange: Function1<*, *>,
        onRemove: Function1<*, *>,
        allLines: List<*>,
    ) : this(1, allLines, onSelect, pages, onQuantityChange, onRemove)

    /**
     * Mode 0 puts onAction in primary, the view in holder, the navigator in secondary and onClick
     * in tertiary.
     */
    constructor(
        entries: List<*>,
        view: View,
        navigator: Navigator,
        onClick: () -> Unit,
        onAction: Function1<*, *>,
    ) : this(0, entries, onAction, view, navigator, onClick)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        scope: u.b_2?,
        index: Int,
        composer: L.p_2,
        changed: Int,
    ) {
        when (mode) {
            0 -> {
                var dirty: Int
                // Bits 0x6 carry the scope's state and bits 0x30 carry the index's. A zero slot is
                // filled in here as 4 or 2 for the scope, and as 32 or 16 for the index.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                // Masking with 0x93 and comparing to 146 (0x92) needs four things: the scope slot
                // reads 2, the index slot reads 16, bit 0x80 is set and bit 0 is clear. Only then,
                // and if composer.C() holds, is the body skipped through composer.Q().
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.C()) {
                    composer.Q()
                } else {
                    val entry = items[index] as OrderEntry
                    composer.V(-1155481206)
                    composer.V(378370881)
                    val view = holder as View
                    val viewChanged = composer.i(view)
                    val navigator = secondary as Navigator
                    // The click action is rebuilt when view, navigator, entry or onClick differ,
                    // or while the stored value is still L.l_2.a. Otherwise the stored instance is
                    // reused.
                    val clickInputsChanged = viewChanged or composer.i(navigator) or composer.i(entry)
                    val onClick = tertiary as () -> Unit
                    val clickChanged = clickInputsChanged or composer.g(onClick)
                    var clickAction = composer.L()
                    val empty = L.l_2.a
                    if (clickChanged || clickAction === empty) {
                        clickAction = EntryClickAction(view, navigator, entry, onClick)
                        composer.f0(clickAction)
                    }
                    val onEntryClick = clickAction as () -> Unit
                    composer.q(false)
                    composer.V(378377904)
                    // The entry action tracks its own inputs, so the view is checked again rather
                    // than reusing viewChanged.
                    val viewChangedAgain = composer.i(view)
                    val onAction = primary
                    val actionChanged = viewChangedAgain or composer.g(onAction) or composer.i(entry)
                    var entryAction = composer.L()
                    if (actionChanged || entryAction === empty) {
                        entryAction = EntryAction(view, onAction, entry, 4)
                        composer.f0(entryAction)
                    }
                    val onEntryAction = entryAction as () -> Unit
                    composer.q(false)
                    RowWidgets.entryRow(entry, onEntryClick, onEntryAction, composer, 0)
                    composer.q(false)
                }
            }
            1 -> {
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.C()) {
                    composer.Q()
                } else {
                    // In mode 1 the pages live in holder, and an index past the page count throws.
                    val page = (holder as ArrayList<*>)[index] as List<*>
                    composer.V(96037875)
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.a_2.f(X.l_2.a, 1.0f), 0.0f, 5f, 1,
                    )
                    val rowPolicy = t.g0_2.b(t.j_2.g(8f), X.b_2.n, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = X.a_2.d(composer, rowModifier)
                    val nodeFactory = w0.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    L.d_2.V(composer, w0.j_2.f, rowPolicy)
                    L.d_2.V(composer, w0.j_2.e, rowLocals)
                    val setHash = w0.j_2.g
                    if (composer.O || composer.L() != rowHash) {
                        c.b_2.s(rowHash, composer, rowHash, setHash)
                    }
                    L.d_2.V(composer, w0.j_2.d, rowMaterialized)
                    composer.V(-918252754)
                    for (line in page as List<OrderLine>) {
                        // The position is derived from items, which in mode 1 is the full line
                        // list, not the page.
                        val position = g5.i_2.n(items, line)
                        val tileModifier = t.P_2.a()
                        composer.V(2066155781)
                        val onSelect = primary
                        val selectChanged = composer.g(onSelect) or composer.i(line)
                        var selectAction = composer.L()
                        val empty = L.l_2.a
                        if (selectChanged || selectAction === empty) {
                            // Codes 1 to 4 tag select, reduce, increase and remove in mode 1. Mode
                            // 2 uses 5 to 8 for the same roles.
                            selectAction = LineAction(onSelect, line, 1)
                            composer.f0(selectAction)
                        }
                        val onLineSelect = selectAction as () -> Unit
                        composer.q(false)
                        composer.V(2066158205)
                        val onQuantityChange = secondary as Function1<*, *>
                        val reduceChanged = composer.g(onQuantityChange) or composer.i(line)
                        var reduceAction = composer.L()
                        if (reduceChanged || reduceAction === empty) {
                            // Reduce and increase wrap the same onQuantityChange and line, so both
                            // cache checks see identical inputs. Only the code, 2 or 3, sets them
                            // apart.
                            reduceAction = LineAction(onQuantityChange, line, 2)
                            composer.f0(reduceAction)
                        }
                        val onReduce = reduceAction as () -> Unit
                        composer.q(false)
                        composer.V(2066160573)
                        val increaseChanged = composer.g(onQuantityChange) or composer.i(line)
                        var increaseAction = composer.L()
                        if (increaseChanged || increaseAction === empty) {
                            increaseAction = LineAction(onQuantityChange, line, 3)
                            composer.f0(increaseAction)
                        }
                        val onIncrease = increaseAction as () -> Unit
                        composer.q(false)
                        composer.V(2066162947)
                        val onRemove = tertiary as Function1<*, *>
                        val removeChanged = composer.g(onRemove) or composer.i(line)
                        var removeAction = composer.L()
                        if (removeChanged || removeAction === empty) {
                            removeAction = LineAction(onRemove, line, 4)
                            composer.f0(removeAction)
                        }
                        val onLineRemove = removeAction as () -> Unit
                        composer.q(false)
                        LineRows.lineRow(line, position, tileModifier, onLineSelect, onReduce, onIncrease, onLineRemove, composer, 0)
                    }
                    composer.q(false)
                    composer.V(-918231733)
                    // Pad the row to three tiles.
                    val missing = 3 - page.size
                    // Three lines need no spacer and an empty page gets three. A page over three
                    // lines gives a negative count, so the range is empty and no spacer is added.
                    for (i in 0 until missing) {
                        t.c_2.b(composer, t.P_2.a())
                    }
                    j1_2.i(composer, false, true, false)
                }
            }
            else -> {
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.C()) {
                    composer.Q()
                } else {
                    // Mode 2 takes its pages from items and never uses a full line list.
                    val page = (items as ArrayList<*>)[index] as List<*>
                    composer.V(-310941718)
                    val rowModifier = androidx.compose.foundation.layout.a_2.o(
                        androidx.compose.foundation.layout.a_2.f(X.l_2.a, 1.0f), 0.0f, 5f, 1,
                    )
                    val rowPolicy = t.g0_2.b(t.j_2.g(8f), X.b_2.n, composer, 6)
                    val rowHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = X.a_2.d(composer, rowModifier)
                    val nodeFactory = w0.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.i0()
                    }
                    L.d_2.V(composer, w0.j_2.f, rowPolicy)
                    L.d_2.V(composer, w0.j_2.e, rowLocals)
                    val setHash = w0.j_2.g
                    if (composer.O || composer.L() != rowHash) {
                        c.b_2.s(rowHash, composer, rowHash, setHash)
                    }
                    L.d_2.V(composer, w0.j_2.d, rowMaterialized)
                    composer.V(-569726191)
                    for (line in page as List<OrderLine>) {
                        // The position comes from the positionOf callback, and toInt truncates a
                        // non-integer Number.
                        val position = (primary as (OrderLine) -> Number).invoke(line).toInt()
                        val tileModifier = t.P_2.a()
                        composer.V(594466744)
                        val onSelect = holder as Function1<*, *>
                        val selectChanged = composer.g(onSelect) or composer.i(line)
                        var selectAction = composer.L()
                        val empty = L.l_2.a
                        if (selectChanged || selectAction === empty) {
                            selectAction = LineAction(onSelect, line, 5)
                            composer.f0(selectAction)
                        }
                        val onLineSelect = selectAction as () -> Unit
                        composer.q(false)
                        composer.V(594468912)
                        val onQuantityChange = secondary as Function1<*, *>
                        val reduceChanged = composer.g(onQuantityChange) or composer.i(line)
                        var reduceAction = composer.L()
                        if (reduceChanged || reduceAction === empty) {
                            // As in mode 1, codes 6 and 7 share onQuantityChange and line.
                            reduceAction = LineAction(onQuantityChange, line, 6)
                            composer.f0(reduceAction)
                        }
                        val onReduce = reduceAction as () -> Unit
                        composer.q(false)
                        composer.V(594471024)
                        val increaseChanged = composer.g(onQuantityChange) or composer.i(line)
                        var increaseAction = composer.L()
                        if (increaseChanged || increaseAction === empty) {
                            increaseAction = LineAction(onQuantityChange, line, 7)
                            composer.f0(increaseAction)
                        }
                        val onIncrease = increaseAction as () -> Unit
                        composer.q(false)
                        composer.V(594473142)
                        val onRemove = tertiary as Function1<*, *>
                        val removeChanged = composer.g(onRemove) or composer.i(line)
                        var removeAction = composer.L()
                        if (removeChanged || removeAction === empty) {
                            removeAction = LineAction(onRemove, line, 8)
                            composer.f0(removeAction)
                        }
                        val onLineRemove = removeAction as () -> Unit
                        composer.q(false)
                        LineRows.lineRow(line, position, tileModifier, onLineSelect, onReduce, onIncrease, onLineRemove, composer, 0)
                    }
                    composer.q(false)
                    composer.V(-569707906)
                    // Pad the row to three tiles.
                    val missing = 3 - page.size
                    // The same padding rule applies: a page above three lines yields no spacers.
                    for (i in 0 until missing) {
                        t.c_2.b(composer, t.P_2.a())
                    }
                    j1_2.i(composer, false, true, false)
                }
            }
        }
    }
}
