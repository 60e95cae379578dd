/*
 * Supplies per-item content for lazy lists, choosing one of three bodies by mode. Mode 0 renders
 * one OrderEntry per index through RowWidgets.entryRow; modes 1 and 2 take a page of OrderLine
 * values at the index and lay it out as a full-width row of weighted tiles through
 * LineRows.lineRow, padded with spacers. The private constructor stores six untyped fields, each
 * public constructor fixes the mode and maps its arguments into them in its own order, and invoke
 * casts each field back according to the mode. Every callback handed to a row is built in its own
 * replace group and kept in the composer's slot, rebuilt only when a captured input changes or the
 * slot is still Composer.Empty.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.order.ui

import runtime.GroupEnds
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import app.actions.EntryAction
import app.list.LineAction
import app.model.OrderEntry
import app.model.OrderLine
import app.navigation.Navigator
import app.rows.LineRows
import app.rows.RowWidgets
import runtime.NodeUpdate
import nodes.NodeSetters
import layout.Spacers
import layout.RowWeight
import layout.RowPolicy
import runtime.ComposeHelpers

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
) : (LazyItemScope?, Int, Composer, Int) -> Unit {

    /**
     * Mode 2: pages go into items, positionOf into primary, onSelect into holder, onQuantityChange
     * into secondary and onRemove into tertiary; invoke later casts items to ArrayList, so pages
     * must be one.
     */
    constructor(
        pages: List<*>,
        positionOf: Function1<*, *>,
        onSelect: Function1<*, *>,
        onQuantityChange: Function1<*, *>,
        onRemove: Function1<*, *>,
    ) : this(2, pages, positionOf, onSelect, onQuantityChange, onRemove)

    /**
     * Mode 1: the argument order differs from the field order; allLines is stored in items,
     * onSelect in primary and pages in holder, so a page is read from holder while positions are
     * computed against items.
     */
    constructor(
        pages: ArrayList<*>,
        onSelect: Function1<*, *>,
        onQuantityChange: Function1<*, *>,
        onRemove: Function1<*, *>,
        allLines: List<*>,
    ) : this(1, allLines, onSelect, pages, onQuantityChange, onRemove)

    /**
     * Mode 0: entries go into items, onAction into primary, view into holder, navigator into
     * secondary and onClick into tertiary.
     */
    constructor(
        entries: List<*>,
        view: View,
        navigator: Navigator,
        onClick: () -> Unit,
        onAction: Function1<*, *>,
    ) : this(0, entries, onAction, view, navigator, onClick)

    /**
     * Each branch casts the untyped fields back to the types its constructor stored; a field of
     * another type fails with a ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        scope: LazyItemScope?,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        when (mode) {
            0 -> {
                var dirty: Int
                // Bits under mask 6 describe the scope argument; when the caller left them empty,
                // composer.changed(scope) records 4 if it changed or 2 if it did not.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                // Masking with 0x93 and comparing to 146 (0x92) needs four things: the scope slot
                // reads 2, the index slot reads 16, bit 0x80 is set and bit 0 is clear. Only then,
                // and if composer.skipping holds, is the body skipped through composer.skipToGroupEnd().
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // index must lie within items, or List.get throws.
                    val entry = items[index] as OrderEntry
                    composer.startReplaceGroup(-1155481206)
                    // Nested group for the click callback; its slots hold the compared inputs and
                    // the remembered EntryClickAction.
                    composer.startReplaceGroup(378370881)
                    val view = holder as View
                    // Each changed or changedInstance call consumes its own slot, so view is
                    // compared here and again in the action group, each time against the value
                    // that group stored.
                    val viewChanged = composer.changedInstance(view)
                    val navigator = secondary as Navigator
                    // The click action is rebuilt when view, navigator, entry or onClick differ,
                    // or while the stored value is still Composer.Empty. Otherwise the stored instance is
                    // reused.
                    val clickInputsChanged = viewChanged or composer.changedInstance(navigator) or composer.changedInstance(entry)
                    val onClick = tertiary as () -> Unit
                    val clickChanged = clickInputsChanged or composer.changed(onClick)
                    // On first composition this slot reads Composer.Empty, which forces the build
                    // below even when no input reports a change.
                    var clickAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (clickChanged || clickAction === empty) {
                        clickAction = EntryClickAction(view, navigator, entry, onClick)
                        composer.updateRememberedValue(clickAction)
                    }
                    val onEntryClick = clickAction as () -> Unit
                    composer.endReplaceGroup()
                    // Second sibling group, for the entry action, with its own slots for view,
                    // onAction and entry.
                    composer.startReplaceGroup(378377904)
                    val viewChangedAgain = composer.changedInstance(view)
                    val onAction = primary
                    val actionChanged = viewChangedAgain or composer.changed(onAction) or composer.changedInstance(entry)
                    var entryAction = composer.rememberedValue()
                    if (actionChanged || entryAction === empty) {
                        // Built from view, onAction and entry with the fixed value 4.
                        entryAction = EntryAction(view, onAction, entry, 4)
                        composer.updateRememberedValue(entryAction)
                    }
                    val onEntryAction = entryAction as () -> Unit
                    composer.endReplaceGroup()
                    // Change bits 0 give entryRow no information about its arguments, so it
                    // compares them itself.
                    RowWidgets.entryRow(entry, onEntryClick, onEntryAction, composer, 0)
                    // Closes the outer group opened with key -1155481206.
                    composer.endReplaceGroup()
                }
            }
            1 -> {
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                // Same skip test as in mode 0. With changed = 0x80 and scope and index unchanged,
                // dirty goes 0x82 then 0x92, masked to 146, so a skipping composer skips; a
                // changed index adds 0x20 instead of 0x10, masking to 0x82, and the page is drawn.
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In mode 1 the pages live in holder, so index picks a page from there; its
                    // elements are cast to OrderLine in the loop.
                    val page = (holder as ArrayList<*>)[index] as List<*>
                    composer.startReplaceGroup(96037875)
                    // The row spans the full width with 5dp of vertical padding and no horizontal
                    // padding.
                    val rowModifier = Modifier.fillMaxWidth(1.0f).padding(
                        0.dp, 5.dp,
                    )
                    // Tiles are spaced 8dp apart and top-aligned.
                    val rowPolicy = RowPolicy.measurePolicy(Arrangement.spacedBy(8.dp), Alignment.Top, composer, 6)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    val nodeFactory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, rowPolicy)
                    NodeUpdate.set(composer, NodeSetters.setLocalMap, rowLocals)
                    val setHash = NodeSetters.setKeyHash
                    // As with every node here, the key hash is set only on insert or when the slot
                    // holds a different value.
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        ComposeHelpers.applyCompositeKeyHash(rowHash, composer, rowHash, setHash)
                    }
                    NodeUpdate.set(composer, NodeSetters.setModifier, rowMaterialized)
                    // Group holding the tiles: for each line it emits four remember groups and one
                    // lineRow.
                    composer.startReplaceGroup(-918252754)
                    for (line in page as List<OrderLine>) {
                        // position is the result of a call on the full line list in items and this
                        // line, and goes to lineRow unchanged.
                        val position = g5.i_2.n(items, line)
                        // Tiles and the padding spacers take the same remainingWidth modifier, so
                        // a short page shares out the row the same way as a full one.
                        val tileModifier = RowWeight.remainingWidth()
                        composer.startReplaceGroup(2066155781)
                        val onSelect = primary
                        // The select callback captures onSelect and line and is rebuilt when
                        // either changes, using code 1.
                        val selectChanged = composer.changed(onSelect) or composer.changedInstance(line)
                        var selectAction = composer.rememberedValue()
                        val empty = Composer.Empty
                        if (selectChanged || selectAction === empty) {
                            selectAction = LineAction(onSelect, line, 1)
                            composer.updateRememberedValue(selectAction)
                        }
                        val onLineSelect = selectAction as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(2066158205)
                        val onQuantityChange = secondary as Function1<*, *>
                        // The reduce and increase callbacks both wrap onQuantityChange and differ
                        // only in the code passed to LineAction, 2 or 3; each keeps its own group
                        // and slot, so they are remembered separately.
                        val reduceChanged = composer.changed(onQuantityChange) or composer.changedInstance(line)
                        var reduceAction = composer.rememberedValue()
                        if (reduceChanged || reduceAction === empty) {
                            reduceAction = LineAction(onQuantityChange, line, 2)
                            composer.updateRememberedValue(reduceAction)
                        }
                        val onReduce = reduceAction as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(2066160573)
                        // onQuantityChange is compared again here because the earlier comparison
                        // used the reduce group's slot.
                        val increaseChanged = composer.changed(onQuantityChange) or composer.changedInstance(line)
                        var increaseAction = composer.rememberedValue()
                        if (increaseChanged || increaseAction === empty) {
                            increaseAction = LineAction(onQuantityChange, line, 3)
                            composer.updateRememberedValue(increaseAction)
                        }
                        val onIncrease = increaseAction as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(2066162947)
                        // The remove callback wraps tertiary with code 4.
                        val onRemove = tertiary as Function1<*, *>
                        val removeChanged = composer.changed(onRemove) or composer.changedInstance(line)
                        var removeAction = composer.rememberedValue()
                        if (removeChanged || removeAction === empty) {
                            removeAction = LineAction(onRemove, line, 4)
                            composer.updateRememberedValue(removeAction)
                        }
                        val onLineRemove = removeAction as () -> Unit
                        composer.endReplaceGroup()
                        // The tile receives the position, the weighted modifier and the four
                        // remembered callbacks, with change bits 0.
                        LineRows.lineRow(line, position, tileModifier, onLineSelect, onReduce, onIncrease, onLineRemove, composer, 0)
                    }
                    // Ends the tiles group; the spacer group below uses its own key, so a change
                    // in page size does not shift the tiles' slots.
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-918231733)
                    // Pad the row to three tiles.
                    val missing = 3 - page.size
                    for (i in 0 until missing) {
                        Spacers.spacer(composer, RowWeight.remainingWidth())
                    }
                    // No endReplaceGroup or endNode follows for the spacer group, the row node or
                    // the page group opened above; this call is the last composer call in the
                    // branch.
                    GroupEnds.endGroups(composer, false, true, false)
                }
            }
            else -> {
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In mode 2 the pages are the items list itself, which must be an ArrayList
                    // for this cast to succeed.
                    val page = (items as ArrayList<*>)[index] as List<*>
                    composer.startReplaceGroup(-310941718)
                    val rowModifier = Modifier.fillMaxWidth(1.0f).padding(
                        0.dp, 5.dp,
                    )
                    val rowPolicy = RowPolicy.measurePolicy(Arrangement.spacedBy(8.dp), Alignment.Top, composer, 6)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    val nodeFactory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, rowPolicy)
                    NodeUpdate.set(composer, NodeSetters.setLocalMap, rowLocals)
                    val setHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        ComposeHelpers.applyCompositeKeyHash(rowHash, composer, rowHash, setHash)
                    }
                    NodeUpdate.set(composer, NodeSetters.setModifier, rowMaterialized)
                    composer.startReplaceGroup(-569726191)
                    for (line in page as List<OrderLine>) {
                        // Here the position comes from positionOf, stored in primary; its result
                        // may be any Number and is truncated to Int by toInt.
                        val position = (primary as (OrderLine) -> Number).invoke(line).toInt()
                        val tileModifier = RowWeight.remainingWidth()
                        composer.startReplaceGroup(594466744)
                        // In this mode onSelect is held in holder, and codes 5 to 8 take the place
                        // of mode 1's 1 to 4.
                        val onSelect = holder as Function1<*, *>
                        val selectChanged = composer.changed(onSelect) or composer.changedInstance(line)
                        var selectAction = composer.rememberedValue()
                        val empty = Composer.Empty
                        if (selectChanged || selectAction === empty) {
                            selectAction = LineAction(onSelect, line, 5)
                            composer.updateRememberedValue(selectAction)
                        }
                        val onLineSelect = selectAction as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(594468912)
                        val onQuantityChange = secondary as Function1<*, *>
                        val reduceChanged = composer.changed(onQuantityChange) or composer.changedInstance(line)
                        var reduceAction = composer.rememberedValue()
                        if (reduceChanged || reduceAction === empty) {
                            reduceAction = LineAction(onQuantityChange, line, 6)
                            composer.updateRememberedValue(reduceAction)
                        }
                        val onReduce = reduceAction as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(594471024)
                        // Compared in the increase group's own slot, as in mode 1.
                        val increaseChanged = composer.changed(onQuantityChange) or composer.changedInstance(line)
                        var increaseAction = composer.rememberedValue()
                        if (increaseChanged || increaseAction === empty) {
                            increaseAction = LineAction(onQuantityChange, line, 7)
                            composer.updateRememberedValue(increaseAction)
                        }
                        val onIncrease = increaseAction as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(594473142)
                        val onRemove = tertiary as Function1<*, *>
                        val removeChanged = composer.changed(onRemove) or composer.changedInstance(line)
                        var removeAction = composer.rememberedValue()
                        if (removeChanged || removeAction === empty) {
                            removeAction = LineAction(onRemove, line, 8)
                            composer.updateRememberedValue(removeAction)
                        }
                        val onLineRemove = removeAction as () -> Unit
                        composer.endReplaceGroup()
                        // Same call as in mode 1, fed with the mode 2 position and callbacks.
                        LineRows.lineRow(line, position, tileModifier, onLineSelect, onReduce, onIncrease, onLineRemove, composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-569707906)
                    // Pad the row to three tiles.
                    val missing = 3 - page.size
                    for (i in 0 until missing) {
                        Spacers.spacer(composer, RowWeight.remainingWidth())
                    }
                    // Ends this branch as mode 1 does, with no other shown close for its spacer
                    // group, row node or page group.
                    GroupEnds.endGroups(composer, false, true, false)
                }
            }
        }
    }
}
