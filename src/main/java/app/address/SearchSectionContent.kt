/*
 * Builds three pieces of the address search screen as composable lambdas selected by kind, and
 * reads the three constructor fields as different types for each kind. Kind 0 draws the small
 * header above the results, picking its text from the query, a searching flag and the results
 * list. Kind 1 draws a full-width row with a title, a chip that switches between categories and
 * history, and an optional Clear link. Any other kind draws a catalog section heading with its
 * title and a See all link with an arrow. Each call reads the composer and change flags from its
 * second and third arguments and leaves the first unused. When skipping is not allowed, it emits
 * nodes and remembered click actions in a fixed order that keeps the composer's groups balanced.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.address

import android.view.View
import app.ui.pressScaleClick
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.SectionAction
import app.actions.StateAction
import app.catalog.CatalogViewModel
import app.catalog.Section
import app.catalog.title
import app.setup.ServiceProvider
import runtime.ComposeHelpers
import runtime.NodeUpdate
import nodes.NodeSetters
import layout.RowWeight
import layout.RowPolicy
import material.IconComposable
import material.TextComposable

/**
 * Field types depend on kind. Kind 0 expects a results List, a MutableState of the query String
 * and a MutableState of the searching Boolean. Kind 1 expects a View, a MutableState of whether
 * categories are shown and a MutableState of the recent list. Other kinds expect a Section, a View
 * and a CatalogViewModel, and a mismatch throws ClassCastException at the first cast.
 */
class SearchSectionContent(
    @JvmField val contextValue: Any?,
    @JvmField val queryState: Any?,
    @JvmField val stateHolder: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        // Marker the composer returns for a slot that holds nothing yet
        val empty = Composer.Empty
        // Every branch returns Unit, so callers get no value back.
        val done = Unit
        when (kind) {
            0 -> {
                val composer = o2 as Composer
                // Example: changed 16 skips while skipping, since bit 0 is clear and bit 4 set; 17
                // or 0 always composes the header.
                val changed = (o3 as Number).toInt()
                // When the flags masked by 0x11 equal 16 and composer.skipping is true, only
                // composer.skipToGroupEnd() runs and no text is emitted.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The checks run in order. A trimmed query shorter than 2 wins over
                    // everything, so " a " (trimmed to "a") shows the delivery-areas title even
                    // while searching. With a longer query, the searching flag wins over an empty
                    // list, so the no-matches hint appears only when the search is idle and the
                    // list is empty.
                    val header = if (((queryState as MutableState<*>).value as String).trim().length < 2) "AREAS WE DELIVER TO"
                        else if ((stateHolder as MutableState<*>).value as Boolean) "SEARCHING…"
                        else if ((contextValue as List<*>).isEmpty()) "NO MATCHES — TRY ANOTHER NAME, OR PICK ON THE MAP"
                        else "RESULTS"
                    val color = theme.AppColors.textMuted()
                    val fontSize = 11.sp
                    val fontWeight = FontWeight.Bold
                    val letterSpacing = 1.sp
                    // The header is muted 11 sp bold text with 1 sp letter spacing, inset 20 dp at
                    // the start, 14 dp above and 6 dp below.
                    TextComposable.text(
                        header,
                        Modifier.padding(start = 20.dp, top = 14.dp, bottom = 6.dp),
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        letterSpacing,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        12782640,
                        0,
                        130896,
                    )
                }
                return done
            }
            1 -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val centerVertically = Alignment.CenterVertically
                    val modifierCompanion = Modifier
                    val fullWidth = modifierCompanion.fillMaxWidth(1.0f)
                    // Children sit at the start and are centred vertically. The policy, locals and
                    // modifier are all read before the row node is started.
                    val rowPolicy = RowPolicy.measurePolicy(Arrangement.Start, centerVertically, composer, 48)
                    val compositeKey = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materialize(fullWidth)
                    val nodeFactory = NodeSetters.constructor
                    // Row node: created while inserting, reused otherwise
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // These setter calls come after createNode or useNode and before endNode, the
                    // span in which the row node is current.
                    NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, rowPolicy)
                    NodeUpdate.set(composer, NodeSetters.setLocalMap, locals)
                    val setCompositeKey = NodeSetters.setKeyHash
                    // The composite key is written on insert, or when the stored value differs
                    // from composer.compoundKeyHash. Otherwise it is left as it is.
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        ComposeHelpers.applyCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    NodeUpdate.set(composer, NodeSetters.setModifier, rowModifier)
                    // In this kind, queryState holds whether categories are shown and stateHolder
                    // holds the list of recent searches.
                    val showCategories = queryState as MutableState<*>
                    val categoriesShown = showCategories.value as Boolean
                    val recentSearches = stateHolder as MutableState<*>
                    // The title is chosen in order: categories shown gives "Categories", otherwise
                    // a non-empty recent list gives "Recent searches", and an empty one gives
                    // "Popular right now".
                    g5.i_2.r(
                        if (categoriesShown) "Categories"
                        else if (!(recentSearches.value as List<*>).isEmpty()) "Recent searches" else "Popular right now",
                        RowWeight.remainingWidth(),
                        0.0f,
                        composer,
                        0,
                        4,
                    )
                    // The chip names the other view: "History" while categories are shown,
                    // "Categories" otherwise.
                    val toggleLabel = if (showCategories.value as Boolean) "History" else "Categories"
                    val color = theme.AppColors.textPrimary()
                    val fontSize = 13.sp
                    val fontWeight = FontWeight.Medium
                    val chipRadius = 10f
                    val chip = a5.a_2.n(modifierCompanion.clip(RoundedCornerShape(chipRadius.dp)), 1f, theme.AppColors.border(), RoundedCornerShape(chipRadius.dp))
                    // This group must be closed by the composer.endReplaceGroup() below before any other
                    // node is emitted.
                    composer.startReplaceGroup(-918185757)
                    // Only the view is compared, so the StateAction built with showCategories is
                    // kept until the view instance changes.
                    val view = contextValue as View
                    val viewChanged = composer.changedInstance(view)
                    var toggleAction = composer.rememberedValue()
                    if (viewChanged || toggleAction === empty) {
                        toggleAction = StateAction(view, showCategories, 26)
                        composer.updateRememberedValue(toggleAction)
                    }
                    val onToggle = toggleAction as Function0<*>
                    composer.endReplaceGroup()
                    // The click is added before the 12 dp horizontal and 7 dp vertical padding, so
                    // the padded area is part of the tap target.
                    val clickableChip = chip.clickable { onToggle() }
                    val verticalPadding = 7f
                    TextComposable.text(
                        toggleLabel,
                        clickableChip.padding(12.dp, verticalPadding.dp),
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        199680,
                        0,
                        131024,
                    )
                    // Opened whether or not "Clear" is shown. The composer.endReplaceGroup() after the if
                    // block closes it either way, which keeps the groups balanced.
                    composer.startReplaceGroup(-918174665)
                    // "Clear" only shows while the history list is visible and not empty
                    if (!(showCategories.value as Boolean) && !(recentSearches.value as List<*>).isEmpty()) {
                        // Clear uses the accent colour, starts 6 dp after the chip and is clipped
                        // to an 8 dp radius. The same 8 becomes its horizontal padding, with 7 dp
                        // vertical padding.
                        val clearColor = theme.AppColors.accent()
                        val clearFontSize = 13.sp
                        val clearStart = modifierCompanion.padding(start = 6.dp)
                        val clearRadius = 8f
                        val clearClipped = clearStart.clip(RoundedCornerShape(clearRadius.dp))
                        composer.startReplaceGroup(-918157051)
                        val viewChanged2 = composer.changedInstance(view)
                        // This remember slot exists only while Clear is shown. Because the outer
                        // replace group wraps it, showing or hiding Clear does not shift the slots
                        // read after the group.
                        var clearAction = composer.rememberedValue()
                        if (viewChanged2 || clearAction === empty) {
                            // Rebuilt when the view changes, even though ServiceProvider(13) is not given the
                            // view.
                            clearAction = ServiceProvider(13)
                            composer.updateRememberedValue(clearAction)
                        }
                        val onClear = clearAction as Function0<*>
                        composer.endReplaceGroup()
                        TextComposable.text(
                            "Clear",
                            clearClipped.clickable { onClear() }.padding(
                                clearRadius.dp,
                                verticalPadding.dp,
                            ),
                            clearColor,
                            clearFontSize,
                            null,
                            fontWeight,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer,
                            200070,
                            0,
                            131024,
                        )
                    }
                    composer.endReplaceGroup()
                    // Closes the row node started at composer.startReusableNode() above.
                    composer.endNode()
                }
                return done
            }
            else -> {
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifierCompanion = Modifier
                    val fullWidth = modifierCompanion.fillMaxWidth(1.0f)
                    val edge = 16f
                    // The outer row spans the full width with 16 dp at both sides, 26 dp above and
                    // 10 dp below. SpaceBetween puts the title at the start and the link row at
                    // the end.
                    val padded = fullWidth.padding(edge.dp, 26.dp, edge.dp, 10.dp)
                    val spaceBetween = Arrangement.SpaceBetween
                    val centerVertically = Alignment.CenterVertically
                    val rowPolicy = RowPolicy.measurePolicy(spaceBetween, centerVertically, composer, 54)
                    val compositeKey = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materialize(padded)
                    val nodeFactory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeSetters.setMeasurePolicy
                    NodeUpdate.set(composer, setPolicy, rowPolicy)
                    val setLocals = NodeSetters.setLocalMap
                    NodeUpdate.set(composer, setLocals, locals)
                    val setCompositeKey = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKey) {
                        ComposeHelpers.applyCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdate.set(composer, setModifier, rowModifier)
                    // In this kind, contextValue is the Section, queryState the View and
                    // stateHolder the CatalogViewModel.
                    val section = contextValue as Section
                    val color = theme.AppColors.textPrimary()
                    val fontSize = 20.sp
                    val fontWeight = FontWeight.SemiBold
                    TextComposable.text(
                        section.title,
                        null,
                        color,
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        199680,
                        0,
                        131026,
                    )
                    composer.startReplaceGroup(-597799331)
                    val view = queryState as View
                    val viewChanged = composer.changedInstance(view)
                    val viewModel = stateHolder as CatalogViewModel
                    // Uses `or`, not `||`, so all three composer.changedInstance calls run every time.
                    // Short-circuiting would skip some of these checks.
                    val invalid = viewChanged or composer.changedInstance(viewModel) or composer.changedInstance(section)
                    var seeAllAction = composer.rememberedValue()
                    if (invalid || seeAllAction === empty) {
                        // The remembered SectionAction gets the view, view model and section, so
                        // it is rebuilt when any of those three instances changes.
                        seeAllAction = SectionAction(view, viewModel, section, 11)
                        composer.updateRememberedValue(seeAllAction)
                    }
                    val onSeeAll = seeAllAction as Function0<*>
                    composer.endReplaceGroup()
                    // The click is attached to the link row's modifier, so the text and arrow
                    // share one tap target; 0.94f is passed to pressScaleClick along with
                    // onSeeAll.
                    val pressable = modifierCompanion.pressScaleClick(0.94f) { onSeeAll() }
                    // The link row is nested inside the outer row. A second startReusableNode
                    // opens it with the same node factory, and 3 dp separates the text from the
                    // arrow.
                    val linkPolicy = RowPolicy.measurePolicy(Arrangement.spacedBy(3f.dp), centerVertically, composer, 54)
                    val linkKey = composer.compoundKeyHash
                    val linkLocals = composer.currentCompositionLocalMap
                    val linkModifier = composer.materialize(pressable)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdate.set(composer, setPolicy, linkPolicy)
                    NodeUpdate.set(composer, setLocals, linkLocals)
                    // The check uses linkKey, the compound key hash read at the nested position,
                    // not the outer row's key.
                    if (composer.inserting || composer.rememberedValue() != linkKey) {
                        ComposeHelpers.applyCompositeKeyHash(linkKey, composer, linkKey, setCompositeKey)
                    }
                    NodeUpdate.set(composer, setModifier, linkModifier)
                    val linkColor = theme.AppColors.accent()
                    // See all reuses the SemiBold weight from the title, at 13 sp in the accent
                    // colour.
                    TextComposable.text(
                        "See all",
                        null,
                        linkColor,
                        13.sp,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200070,
                        0,
                        131026,
                    )
                    // Arrow icon is built once and cached
                    var arrow = g5.i_2.e_2
                    // The vector is a 24 dp square with a 24 by 24 viewport. Because autoMirror is
                    // set, it is mirrored in right-to-left layouts.
                    if (arrow == null) {
                        val builder = ImageVector.Builder("AutoMirrored.Filled.ArrowForwardIos", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = true)
                        val defaultFillType = PathFillType.NonZero
                        val fill = SolidColor(Color.Black)
                        // Seven nodes go into the list; 32 is only its starting capacity.
                        val path = ArrayList<PathNode>(32)
                        path.add(PathNode.MoveTo(6.23f, 20.23f))
                        path.add(PathNode.RelativeLineTo(1.77f, 1.77f))
                        path.add(PathNode.RelativeLineTo(10.0f, -10.0f))
                        path.add(PathNode.RelativeLineTo(-10.0f, -10.0f))
                        path.add(PathNode.RelativeLineTo(-1.77f, 1.77f))
                        path.add(PathNode.RelativeLineTo(8.23f, 8.23f))
                        path.add(PathNode.Close)
                        builder.addPath(path, defaultFillType, fill = fill)
                        arrow = builder.build()
                        g5.i_2.e_2 = arrow
                    }
                    // The icon is 11 dp, drawn in the link colour and given "See all" as its
                    // description.
                    IconComposable.icon(arrow, "See all", modifierCompanion.size(11.dp), linkColor, composer, 3504, 0)
                    // The first endNode closes the link row and the second closes the outer row.
                    // Dropping either one leaves a node open.
                    composer.endNode()
                    composer.endNode()
                }
                return done
            }
        }
    }
}
