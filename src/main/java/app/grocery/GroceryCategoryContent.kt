/*
 * Renders one item of a Jetpack Compose lazy list or lazy grid, choosing among four layouts by the
 * kind field: a section chip, a product card, an order-product row or a category chip with an
 * icon. The list calls the object as a four-argument function for each item, passing a scope, the
 * item index, the Composer and a changed bitmask. invoke dispatches on kind, and each renderer
 * reads items[index] and casts context, view and store to the types it needs. Every renderer first
 * decides whether it may skip, then wraps its output in a replace group. Click callbacks are
 * remembered in nested replace groups, so they are rebuilt only when the inputs they capture
 * change. The order-product and category-chip renderers also emit layout nodes directly with
 * startReusableNode and endNode, so group and node calls must stay balanced on every branch.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.grocery

import actions.ViewActions
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Cookie
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.state.CartStore
import art.ArtIcons
import catalog.SectionGroup
import common.UiKit
import core.CoreIcons
import draw.DrawKit
import graphics.Colors
import images.RemoteImages
import kotlin.jvm.internal.Lambda
import layout.Boxes
import layout.ColumnPolicy
import layout.RowPolicy
import layout.RowWeight
import layout.Spacers
import material.IconComposable
import material.TextComposable
import model.Category
import model.OrderState
import app.model.Product
import model.Section
import model.subtitle
import nodes.NodeSetters
import quantity.QuantityAction
import theme.AppColors
import runtime.NodeUpdate
import shared.SharedIcons
import shared.TextMatch
import symbols.SymbolIcons
import visuals.VisualIcons
import widgets.InteractionWidgets
import widgets.ProductWidgets
import widgets.StepperWidgets
import runtime.ComposeHelpers

// Item content for the shop's lazy lists; `kind` selects which list item this renders.
class GroceryCategoryContent(
    val items: List<*>,
    val context: Any?,
    val view: Any?,
    val store: Any?,
    val kind: Int
) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Builds the order-product variant. order becomes context, view stays view and quantities
     * becomes store, so the argument order is not the same as the primary constructor's (items,
     * context, view, store). kind is fixed at 2, which makes invoke route every call to
     * orderProductItem.
     */
    constructor(list: ArrayList<*>, order: OrderState, quantities: SnapshotStateMap<String, Int>, view: View) :
        this(list, order, view, quantities, 2)

    /**
     * Renders a section chip for kind 0. The selected group is read from context, and the click
     * action gets the MutableState in store, so the chip does not hold the selection itself. A
     * newly selected group reaches the chips only through the next call that passes it in as
     * context.
     */
    private fun sectionItem(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // Builds the dirty mask. When changed has neither bit 2 nor bit 4 set, the scope is
        // compared here, adding 4 if it changed and 2 if it did not. Otherwise the caller's bits
        // are used unchanged.
        val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        // Skips only when the mask ANDed with 0x93 equals exactly 146 (bits 128, 16 and 2 set, bit
        // 1 clear) and the composer is skipping. Trace: with changed = 128 and both scope and
        // index unchanged, 128 | 2 | 16 = 146, so the item is skipped. If the scope had changed
        // the value is 148, masked to 144, and the body runs.
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.skipping
        ) {
            // Keeps the content already emitted for this group. Nothing below runs, so
            // items[index] is not read on this path.
            composer.skipToGroupEnd()
        } else {
            // Throws IndexOutOfBoundsException if index is past the end of items, and
            // ClassCastException if the element is not a SectionGroup.
            val group = items[index] as SectionGroup
            // Every startReplaceGroup must be matched by an endReplaceGroup() on the same path. The
            // inner group around the click action closes before sectionChip, the outer one after
            // it.
            composer.startReplaceGroup(-775083920)
            // Selection compares ids, not references, so a different SectionGroup instance with
            // the same id still counts as selected. A null context leaves every chip unselected.
            val selectedGroup = context as SectionGroup?
            val isSelected = group.id == selectedGroup?.id
            val sections = group.sections
            // Takes only the first section's entries. When the group has no sections, both entries
            // and total fall back to empty and zero.
            val entries = sections.firstOrNull()?.entries ?: emptyList()
            // The count is summed over all sections, while the entries come only from the first.
            // Example: sections with counts 3 and 5 give a merged chip with total 8 and the first
            // section's entries.
            val total = sections.sumOf { it.count }
            // The chip receives this merged Section built from the group's id and name, not the
            // group itself.
            val merged = Section(group.id, group.name, entries, total)
            composer.startReplaceGroup(-1964649972)
            val hostView = view as View
            // The click action is keyed on the selection flag, the host view and the group
            // instance. The MutableState in store is captured but is not part of the key.
            val invalid = composer.changed(isSelected) or composer.changedInstance(hostView) or
                composer.changedInstance(group)
            var onClick = composer.rememberedValue()
            // Composer.Empty marks a slot that has never been written, so on first composition the
            // action is always created even if no key changed.
            if (invalid || onClick === Composer.Empty) {
                onClick = SectionClickAction(isSelected, hostView, group, store as MutableState<SectionGroup?>)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            // The trailing 0 is passed through as the callee's changed mask.
            UiKit.sectionChip(merged, isSelected, onClick as () -> Unit, composer, 0)
            // Closes the outer group opened before the selection lookup, after both the inner
            // group and the chip.
            composer.endReplaceGroup()
        }
        return Unit
    }

    /**
     * Renders a product card for kind 1. context supplies the per-product quantity map, view
     * supplies the open callback and store supplies the CartStore. All four callbacks are
     * remembered in separate replace groups before productCard is called.
     */
    private fun productGridItem(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as LazyGridItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // Same dirty-mask and skip logic as the section renderer; see the trace there.
        val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            // The element must be a Product; any other type throws ClassCastException.
            val product = items[index] as Product
            composer.startReplaceGroup(1099602400)
            val productId = product.id
            // Looks up the quantity by product id. A missing key or a null value gives 0, so a
            // product that was never added shows a zero quantity.
            val quantity = (context as Map<*, *>)[productId] as Int? ?: 0
            val modifier = Modifier.fillMaxWidth(1.0f)
            // Each remembered callback sits in its own replace group with its own key, so its
            // remembered slot cannot be confused with a neighbouring callback's slot.
            composer.startReplaceGroup(2113689579)
            val onOpen = view as Function1<*, *>
            // The open action is rebuilt when the callback or the product instance changes.
            // changed is used for the function and changedInstance for the product.
            val openInvalid = composer.changed(onOpen) or composer.changedInstance(product)
            var openAction = composer.rememberedValue()
            val empty = Composer.Empty
            if (openInvalid || openAction === empty) {
                // The trailing 0 selects one behaviour of ProductClickAction. Only value 0 is used
                // in this file.
                openAction = ProductClickAction(onOpen, product, 0)
                composer.updateRememberedValue(openAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(2113691938)
            val cart = store as CartStore
            // The three cart actions are keyed only on the cart and the product, not on quantity.
            // This differs from the order row, where the stepper callbacks also depend on
            // quantity.
            val firstInvalid = composer.changedInstance(cart) or composer.changedInstance(product)
            var firstAction = composer.rememberedValue()
            if (firstInvalid || firstAction === empty) {
                // The three CartAction instances differ only in their last argument: 0, 1 and 2.
                // That value is what separates the callbacks passed to productCard.
                firstAction = CartAction(cart, product, 0)
                composer.updateRememberedValue(firstAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(2113694210)
            val secondInvalid = composer.changedInstance(cart) or composer.changedInstance(product)
            var secondAction = composer.rememberedValue()
            if (secondInvalid || secondAction === empty) {
                secondAction = CartAction(cart, product, 1)
                composer.updateRememberedValue(secondAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(2113696497)
            val thirdInvalid = composer.changedInstance(cart) or composer.changedInstance(product)
            var thirdAction = composer.rememberedValue()
            if (thirdInvalid || thirdAction === empty) {
                thirdAction = CartAction(cart, product, 2)
                composer.updateRememberedValue(thirdAction)
            }
            composer.endReplaceGroup()
            // The callbacks are passed in the order open, then cart actions 0, 1 and 2. Reordering
            // them here would bind them to different card controls.
            ProductWidgets.productCard(
                product, quantity, modifier, openAction as () -> Unit, firstAction as () -> Unit,
                secondAction as () -> Unit, thirdAction as () -> Unit, composer, 384
            )
            // Closes the group opened after reading the product; the four callback groups are
            // already closed by this point.
            composer.endReplaceGroup()
        }
        return Unit
    }

    /**
     * Renders an order-product row for kind 2. It shows an image, a details column and a quantity
     * stepper, builds the layout nodes directly and reads quantities from the SnapshotStateMap in
     * store. Here items is cast to ArrayList, so a list of another class throws even if its
     * elements are Products.
     */
    private fun orderProductItem(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            val product = (items as ArrayList<*>)[index] as Product
            composer.startReplaceGroup(-919709521)
            val orderLines = (context as OrderState).items
            // An order line counts when either its productId or its own id equals the product's
            // id. Example: lines (productId p1, quantity 2) and (id p1, quantity 1) give inOrder =
            // 3 for product p1.
            val matching = orderLines.filter { it.productId == product.id || it.id == product.id }
            val inOrder = matching.sumOf { it.quantity }
            val productId = product.id
            val quantities = store as SnapshotStateMap<String, Int>
            // Reading a SnapshotStateMap during composition records the read. A later change to
            // this key can therefore trigger recomposition of the row. A missing entry gives 0.
            val quantity = quantities.get(productId) as Int? ?: 0
            val base = Modifier
            val fullWidth = base.fillMaxWidth(1.0f)
            val cornerRadius = 16f
            // The 16dp radius is used both for the clip and for the border shape below, so the
            // border follows the clipped corners.
            val clipped = fullWidth.clip(RoundedCornerShape(cornerRadius.dp))
            val cardColor = AppColors.cardBackground()
            val rectangle = RectangleShape
            // Padding is applied last in the chain, so the 10dp inset sits inside the border
            // rather than outside it.
            val cardModifier = UiKit.border(
                androidx.compose.foundation.a_2.b(clipped, cardColor, rectangle),
                1f, AppColors.cardBorder(), RoundedCornerShape(cornerRadius.dp)
            ).padding(10.dp)
            val rowAlignment = Alignment.CenterVertically
            val gap = 12f
            // The row spaces its children 12dp apart and centres them vertically. The same gap
            // value is also used as the image corner radius below.
            val rowPolicy = RowPolicy.measurePolicy(Arrangement.spacedBy(gap.dp), rowAlignment, composer, 54)
            // The key hash, locals and materialized modifier are read before the node is opened,
            // so they describe the current composition position for the new or reused node.
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowModifier = composer.materialize(cardModifier)
            val factory = NodeSetters.constructor
            // Opens the row layout node. On first composition a node is created from factory;
            // afterwards the existing one is reused. Measure policy, locals, key hash and modifier
            // are then applied in this order. The node must be closed by endNode() on every
            // path.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = NodeSetters.setMeasurePolicy
            NodeUpdate.set(composer, setPolicy, rowPolicy)
            val setLocals = NodeSetters.setLocalMap
            NodeUpdate.set(composer, setLocals, rowLocals)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is applied only on insertion or when the remembered hash differs. On
            // recomposition at the same position the setter is not called.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            NodeUpdate.set(composer, setModifier, rowModifier)
            val imageScale = ContentScale.Crop
            // The image is a fixed 56dp square whose corners reuse gap, so changing gap changes
            // both the row spacing and this radius.
            val imageModifier = androidx.compose.foundation.a_2.b(
                base.size(56.dp).clip(RoundedCornerShape(gap.dp)),
                AppColors.imageBackground(), rectangle
            )
            // No content description is given, so the image is passed without an accessibility
            // label.
            RemoteImages.asyncImage(product.imageUrl, null, imageModifier, imageScale, null, composer, 3120, 16)
            // The details column takes its modifier from RowWeight.remainingWidth() instead of a
            // plain Modifier.
            val detailsModifier = RowWeight.remainingWidth()
            val detailsPolicy = ColumnPolicy.measurePolicy(
                Arrangement.spacedBy(2.dp), Alignment.Start, composer, 6
            )
            val detailsKeyHash = composer.compoundKeyHash
            val detailsLocals = composer.currentCompositionLocalMap
            val materializedDetails = composer.materialize(detailsModifier)
            // Nested column for the name, the meta row and the price. It is a child of the row and
            // is closed by the second endNode() after the meta row.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Reuses the setters fetched for the outer row; only the values differ for the nested
            // column.
            NodeUpdate.set(composer, setPolicy, detailsPolicy)
            NodeUpdate.set(composer, setLocals, detailsLocals)
            if (composer.inserting || composer.rememberedValue() != detailsKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(detailsKeyHash, composer, detailsKeyHash, setKeyHash)
            }
            NodeUpdate.set(composer, setModifier, materializedDetails)
            // The product name is drawn at 14sp with medium weight in the primary text colour.
            TextComposable.text(
                product.name, null, AppColors.primaryText(), 14.sp, null, FontWeight.Medium, null, 0L, null, null,
                0L, 2, false, 2, 0, null, null, composer, 199680, 3120, 120786
            )
            // The meta row places the subtitle and the optional in-order label 4dp apart,
            // vertically centred.
            val metaPolicy = RowPolicy.measurePolicy(Arrangement.spacedBy(4.dp), Alignment.CenterVertically, composer, 6)
            val metaKeyHash = composer.compoundKeyHash
            val metaLocals = composer.currentCompositionLocalMap
            // The meta row has no modifier of its own; the plain Modifier is still materialized so
            // the node update sequence matches the other nodes.
            val metaModifier = composer.materialize(base)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, setPolicy, metaPolicy)
            NodeUpdate.set(composer, setLocals, metaLocals)
            if (composer.inserting || composer.rememberedValue() != metaKeyHash) {
                ComposeHelpers.applyCompositeKeyHash(metaKeyHash, composer, metaKeyHash, setKeyHash)
            }
            NodeUpdate.set(composer, setModifier, metaModifier)
            TextComposable.text(
                product.subtitle, null, AppColors.secondaryText(), 12.sp, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
            )
            // The replace group keeps the slot layout after this point the same whether or not the
            // label is emitted. With inOrder = 0 the group is empty, and with inOrder = 3 it holds
            // one text.
            composer.startReplaceGroup(-343355627)
            if (inOrder > 0) {
                TextComposable.text(
                    "\u00b7 " + inOrder + " in order", null, AppColors.accent(), 12.sp, null,
                    FontWeight.Normal, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026
                )
            }
            composer.endReplaceGroup()
            // Closes the meta row node. The next endNode() closes the details column, so the
            // price sits under the meta row inside that column.
            composer.endNode()
            // The price string is parsed as a double and truncated toward zero. "49.99" shows as
            // 49, while null or an unparsable string such as "abc" shows as 0.
            TextComposable.text(
                "\u20b9" + (product.price?.toDoubleOrNull() ?: 0.0).toInt(), null, AppColors.primaryText(), 14.sp, null,
                FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026
            )
            composer.endNode()
            composer.startReplaceGroup(48863027)
            val hostView = view as View
            // The add action is keyed only on the view and the product. Unlike the two stepper
            // callbacks it does not capture quantity, so it is not keyed on it.
            val addInvalid = composer.changedInstance(hostView) or composer.changedInstance(product)
            var onAdd = composer.rememberedValue()
            val empty = Composer.Empty
            if (addInvalid || onAdd === empty) {
                // The trailing 3 selects the ViewActions form used for adding. The category chip
                // below uses a three-argument form instead.
                onAdd = ViewActions(hostView, quantities, product, 3)
                composer.updateRememberedValue(onAdd)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(48866265)
            // The increase and decrease callbacks capture quantity, so they are also keyed on it.
            // Without changed(quantity), a tap would act on the count from an earlier
            // composition.
            val increaseInvalid = composer.changedInstance(hostView) or composer.changedInstance(product) or
                composer.changed(quantity)
            var onIncrease = composer.rememberedValue()
            if (increaseInvalid || onIncrease === empty) {
                onIncrease = QuantityAction(hostView, quantities, product, quantity, 0)
                composer.updateRememberedValue(onIncrease)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(48869708)
            val decreaseInvalid = composer.changedInstance(hostView) or composer.changedInstance(product) or
                composer.changed(quantity)
            var onDecrease = composer.rememberedValue()
            if (decreaseInvalid || onDecrease === empty) {
                // Differs from the increase action only in its last argument, 1 instead of 0. Both
                // capture the same quantity value read above.
                onDecrease = QuantityAction(hostView, quantities, product, quantity, 1)
                composer.updateRememberedValue(onDecrease)
            }
            composer.endReplaceGroup()
            // The stepper receives the current quantity together with the add, increase and
            // decrease callbacks, in that order.
            StepperWidgets.quantityStepper(
                quantity, null, null, false, onAdd as () -> Unit, onIncrease as () -> Unit,
                onDecrease as () -> Unit, composer, 0, 14
            )
            // Closes the outer row node. The following endReplaceGroup() closes this item's replace
            // group.
            composer.endNode()
            composer.endReplaceGroup()
        }
        return Unit
    }

    /**
     * kind 0, 1 and 2 go to the section, product-grid and order-product renderers; any other value
     * renders a category chip below. Each path casts the fields differently. For kind 0, context
     * is a SectionGroup?, view a View and store a MutableState<SectionGroup?>. For kind 1, context
     * is a Map, view a Function1 and store a CartStore. For kind 2, items is an ArrayList, context
     * an OrderState, view a View and store a SnapshotStateMap<String, Int>. For a chip, context is
     * a String?, view a View and store a Function1. A mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Kinds 0 to 2 return their renderer's result directly. Every other value, including
        // negative ones, falls through to the category chip.
        when (kind) {
            0 -> return sectionItem(p1, p2, p3, p4)
            1 -> return productGridItem(p1, p2, p3, p4)
            2 -> return orderProductItem(p1, p2, p3, p4)
        }
        val scope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // The same dirty computation as the other renderers, with the or operands swapped; the
        // result is identical.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x93) == 146 &&
            composer.skipping
        ) {
            composer.skipToGroupEnd()
        } else {
            // The element must be a Category; any other type throws ClassCastException.
            val category = items[index] as Category
            composer.startReplaceGroup(-884740803)
            // The entry with id "all" is selected when context is null, that is, when no category
            // filter is set. For every other entry, TextMatch compares the selected text with the
            // category name.
            val isAll = category.id == "all"
            val selected = context as String?
            val name = category.name
            val isSelected = if (isAll) selected == null else TextMatch.matches(selected, name)
            // The keyword tests run on the lowercased, trimmed name, so "  Fresh Fruits " becomes
            // "fresh fruits" and reaches the fruit branch. The when takes the first branch that
            // matches, so order decides overlapping names.
            val normalized = name.lowercase().trim()

            // Pick the category icon by keywords in its name; built-in vectors are created once and cached.
            val icon = when {
                // This tests the name, not the id. A category whose name is "All" gets this icon
                // even if its id is not "all".
                normalized == "all" -> CoreIcons.allCategoriesIcon()
                // Excluding "dry fruit" sends a name such as "dry fruits & nuts" on to the
                // dry-fruit branch further down. Because this branch comes first, "fruits &
                // vegetables" gets the fruit icon, not the vegetable icon.
                normalized.contains("fruit", false) && !normalized.contains("dry fruit", false) -> {
                    // VisualIcons.fruitIcon serves as the cache. It stays null until the first
                    // fruit category is rendered, and every later lookup returns the stored
                    // vector.
                    var florist = VisualIcons.fruitIcon
                    if (florist == null) {
                        // Declares a 24 by 24 dp icon with a matching 24 by 24 viewport, so the
                        // path coordinates below are in dp units.
                        val builder = ImageVector.Builder("Filled.LocalFlorist", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder().moveTo(12.0f, 22.0f)
                        path.curveToRelative(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f)
                        path.curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
                        path.close()
                        path.moveTo(5.6f, 10.25f)
                        path.curveToRelative(0.0f, 1.38f, 1.12f, 2.5f, 2.5f, 2.5f)
                        path.curveToRelative(0.53f, 0.0f, 1.01f, -0.16f, 1.42f, -0.44f)
                        path.lineToRelative(-0.02f, 0.19f)
                        path.curveToRelative(0.0f, 1.38f, 1.12f, 2.5f, 2.5f, 2.5f)
                        path.reflectiveCurveToRelative(2.5f, -1.12f, 2.5f, -2.5f)
                        path.lineToRelative(-0.02f, -0.19f)
                        path.curveToRelative(0.4f, 0.28f, 0.89f, 0.44f, 1.42f, 0.44f)
                        path.curveToRelative(1.38f, 0.0f, 2.5f, -1.12f, 2.5f, -2.5f)
                        path.curveToRelative(0.0f, -1.0f, -0.59f, -1.85f, -1.43f, -2.25f)
                        path.curveToRelative(0.84f, -0.4f, 1.43f, -1.25f, 1.43f, -2.25f)
                        path.curveToRelative(0.0f, -1.38f, -1.12f, -2.5f, -2.5f, -2.5f)
                        path.curveToRelative(-0.53f, 0.0f, -1.01f, 0.16f, -1.42f, 0.44f)
                        path.lineToRelative(0.02f, -0.19f)
                        path.curveTo(14.5f, 2.12f, 13.38f, 1.0f, 12.0f, 1.0f)
                        path.reflectiveCurveTo(9.5f, 2.12f, 9.5f, 3.5f)
                        path.lineToRelative(0.02f, 0.19f)
                        path.curveToRelative(-0.4f, -0.28f, -0.89f, -0.44f, -1.42f, -0.44f)
                        path.curveToRelative(-1.38f, 0.0f, -2.5f, 1.12f, -2.5f, 2.5f)
                        path.curveToRelative(0.0f, 1.0f, 0.59f, 1.85f, 1.43f, 2.25f)
                        path.curveToRelative(-0.84f, 0.4f, -1.43f, 1.25f, -1.43f, 2.25f)
                        path.close()
                        path.moveTo(12.0f, 5.5f)
                        path.curveToRelative(1.38f, 0.0f, 2.5f, 1.12f, 2.5f, 2.5f)
                        path.reflectiveCurveToRelative(-1.12f, 2.5f, -2.5f, 2.5f)
                        path.reflectiveCurveTo(9.5f, 9.38f, 9.5f, 8.0f)
                        path.reflectiveCurveToRelative(1.12f, -2.5f, 2.5f, -2.5f)
                        path.close()
                        path.moveTo(3.0f, 13.0f)
                        path.curveToRelative(0.0f, 4.97f, 4.03f, 9.0f, 9.0f, 9.0f)
                        path.curveToRelative(0.0f, -4.97f, -4.03f, -9.0f, -9.0f, -9.0f)
                        path.close()
                        // All four subpaths are added as a single path with the nonzero fill rule.
                        builder.addPath(path.nodes, PathFillType.NonZero, fill = fill)
                        florist = builder.build()
                        VisualIcons.fruitIcon = florist
                    }
                    florist
                }
                // Any of these four keywords selects the staples icon, for example "atta, rice &
                // dal".
                normalized.contains("staple", false) || normalized.contains("atta", false) ||
                    normalized.contains("rice", false) || normalized.contains("dal", false) -> SharedIcons.staplesIcon()
                // Because this branch comes before snacks and sweets, "chocolate chip cookies"
                // gets the cookie icon even though it also contains "chip" and "chocolate".
                normalized.contains("biscuit", false) || normalized.contains("cookie", false) -> Icons.Filled.Cookie
                normalized.contains("bakery", false) || normalized.contains("bread", false) -> UiKit.bakeryIcon()
                normalized.contains("snack", false) || normalized.contains("chip", false) ||
                    normalized.contains("namkeen", false) -> VisualIcons.snacksIcon()
                normalized.contains("drink", false) || normalized.contains("juice", false) ||
                    normalized.contains("beverage", false) -> ArtIcons.drinksIcon()
                // Placed before the dairy branch, so "tea & milk" resolves to the tea icon.
                normalized.contains("tea", false) || normalized.contains("coffee", false) -> SymbolIcons.teaIcon()
                // "veggie" contains "egg", so without the exclusion "fresh veggies" would get the
                // dairy icon. With it, that name reaches the vegetable branch.
                normalized.contains("dairy", false) || normalized.contains("milk", false) ||
                    (normalized.contains("egg", false) && !normalized.contains("veggie", false)) -> UiKit.dairyIcon()
                normalized.contains("instant", false) || normalized.contains("maggi", false) ||
                    normalized.contains("noodle", false) -> DrawKit.instantFoodIcon()
                normalized.contains("chicken", false) || normalized.contains("meat", false) ||
                    normalized.contains("fish", false) -> ProductWidgets.meatIcon()
                normalized.contains("sweet", false) || normalized.contains("chocolate", false) ||
                    normalized.contains("candy", false) -> SharedIcons.sweetsIcon()
                // Reached only when no earlier keyword matched. "sweets & ice cream" stops at the
                // sweets branch and never gets this icon.
                normalized.contains("ice cream", false) -> {
                    var iceCream = ProductWidgets.iceCreamIcon
                    if (iceCream == null) {
                        val builder = ImageVector.Builder("Filled.Icecream", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                        val fill = SolidColor(Color.Black)
                        val path = PathBuilder()
                        path.moveTo(8.79f, 12.4f)
                        path.lineToRelative(3.26f, 6.22f)
                        path.lineToRelative(3.17f, -6.21f)
                        path.curveToRelative(-0.11f, -0.08f, -0.21f, -0.16f, -0.3f, -0.25f)
                        path.curveTo(14.08f, 12.69f, 13.07f, 13.0f, 12.0f, 13.0f)
                        path.reflectiveCurveToRelative(-2.08f, -0.31f, -2.92f, -0.84f)
                        path.curveTo(8.99f, 12.25f, 8.89f, 12.33f, 8.79f, 12.4f)
                        path.close()
                        path.moveTo(6.83f, 12.99f)
                        path.curveTo(5.25f, 12.9f, 4.0f, 11.6f, 4.0f, 10.0f)
                        path.curveToRelative(0.0f, -1.49f, 1.09f, -2.73f, 2.52f, -2.96f)
                        path.curveTo(6.75f, 4.22f, 9.12f, 2.0f, 12.0f, 2.0f)
                        path.reflectiveCurveToRelative(5.25f, 2.22f, 5.48f, 5.04f)
                        path.curveTo(18.91f, 7.27f, 20.0f, 8.51f, 20.0f, 10.0f)
                        path.curveToRelative(0.0f, 1.59f, -1.24f, 2.9f, -2.81f, 2.99f)
                        path.lineTo(12.07f, 23.0f)
                        path.lineTo(6.83f, 12.99f)
                        path.close()
                        // The ice cream path is the only one in this file filled with the even-odd
                        // rule; all the other cached icons use nonzero.
                        builder.addPath(path.nodes, PathFillType.EvenOdd, fill = fill)
                        iceCream = builder.build()
                        ProductWidgets.iceCreamIcon = iceCream
                    }
                    iceCream
                }
                normalized.contains("spice", false) || normalized.contains("masala", false) -> SharedIcons.spicesIcon()
                normalized.contains("sauce", false) || normalized.contains("spread", false) -> SymbolIcons.saucesIcon()
                // Any name containing "nut" lands here, for example "peanut butter", because no
                // earlier branch matches it.
                normalized.contains("dry fruit", false) || normalized.contains("nut", false) -> SymbolIcons.dryFruitIcon()
                // The "care" exclusions pass "home care", "baby care" and "pet care" on to their
                // own branches. A name such as "skin care" or "beauty" stops here.
                normalized.contains("personal", false) || normalized.contains("beauty", false) ||
                    (normalized.contains("care", false) && !normalized.contains("home", false) &&
                        !normalized.contains("baby", false) && !normalized.contains("pet", false)) ->
                    UiKit.personalCareIcon()
                // Because this comes before the kitchen branch, "home & kitchen" gets the
                // home-care icon, and the kitchen icon is reached only by names without "home" or
                // "clean".
                normalized.contains("home", false) || normalized.contains("clean", false) -> VisualIcons.homeCareIcon()
                normalized.contains("kitchen", false) -> {
                    var kitchen = UiKit.kitchenIcon
                    // The kitchen icon is built from two separate paths, an upper part and a lower
                    // part, both with nonzero fill, and is cached on UiKit.kitchenIcon.
                    if (kitchen == null) {
                        val builder = ImageVector.Builder("Filled.Kitchen", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                        val black = Color.Black
                        val fill = SolidColor(black)
                        val path = PathBuilder()
                        path.moveTo(20.0f, 9.0f)
                        path.verticalLineTo(4.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.horizontalLineTo(6.0f)
                        path.curveTo(4.9f, 2.0f, 4.0f, 2.9f, 4.0f, 4.0f)
                        path.verticalLineToRelative(5.0f)
                        path.horizontalLineTo(20.0f)
                        path.close()
                        path.moveTo(8.0f, 5.0f)
                        path.horizontalLineToRelative(2.0f)
                        path.verticalLineToRelative(3.0f)
                        path.horizontalLineTo(8.0f)
                        path.verticalLineTo(5.0f)
                        path.close()
                        builder.addPath(path.nodes, PathFillType.NonZero, fill = fill)
                        val lowerFill = SolidColor(black)
                        val lowerPath = PathBuilder()
                        lowerPath.moveTo(4.0f, 11.0f)
                        lowerPath.verticalLineToRelative(9.0f)
                        lowerPath.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        lowerPath.horizontalLineToRelative(12.0f)
                        lowerPath.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        lowerPath.verticalLineToRelative(-9.0f)
                        lowerPath.horizontalLineTo(4.0f)
                        lowerPath.close()
                        lowerPath.moveTo(10.0f, 17.0f)
                        lowerPath.horizontalLineTo(8.0f)
                        lowerPath.verticalLineToRelative(-5.0f)
                        lowerPath.horizontalLineToRelative(2.0f)
                        lowerPath.verticalLineTo(17.0f)
                        lowerPath.close()
                        builder.addPath(lowerPath.nodes, PathFillType.NonZero, fill = lowerFill)
                        kitchen = builder.build()
                        UiKit.kitchenIcon = kitchen
                    }
                    kitchen
                }
                normalized.contains("baby", false) -> {
                    var baby = ArtIcons.babyIcon
                    if (baby == null) {
                        // The two eyes are added as raw PathNode lists of two relative arcs each,
                        // ahead of the face outline. All three are combined into one cached vector
                        // on ArtIcons.babyIcon.
                        val builder = ImageVector.Builder("Filled.ChildCare", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                        val black = Color.Black
                        val rightEyeFill = SolidColor(black)
                        val rightEye = ArrayList<PathNode>(32)
                        rightEye.add(PathNode.MoveTo(14.5f, 10.5f))
                        rightEye.add(PathNode.RelativeMoveTo(-1.25f, 0.0f))
                        rightEye.add(PathNode.RelativeArcTo(1.25f, 1.25f, 0.0f, true, true, 2.5f, 0.0f))
                        rightEye.add(PathNode.RelativeArcTo(1.25f, 1.25f, 0.0f, true, true, -2.5f, 0.0f))
                        builder.addPath(rightEye, PathFillType.NonZero, fill = rightEyeFill)
                        val leftEyeFill = SolidColor(black)
                        val leftEye = ArrayList<PathNode>(32)
                        leftEye.add(PathNode.MoveTo(9.5f, 10.5f))
                        leftEye.add(PathNode.RelativeMoveTo(-1.25f, 0.0f))
                        leftEye.add(PathNode.RelativeArcTo(1.25f, 1.25f, 0.0f, true, true, 2.5f, 0.0f))
                        leftEye.add(PathNode.RelativeArcTo(1.25f, 1.25f, 0.0f, true, true, -2.5f, 0.0f))
                        builder.addPath(leftEye, PathFillType.NonZero, fill = leftEyeFill)
                        val faceFill = SolidColor(black)
                        val path = PathBuilder().moveTo(22.94f, 12.66f)
                        path.curveToRelative(0.04f, -0.21f, 0.06f, -0.43f, 0.06f, -0.66f)
                        path.reflectiveCurveToRelative(-0.02f, -0.45f, -0.06f, -0.66f)
                        path.curveToRelative(-0.25f, -1.51f, -1.36f, -2.74f, -2.81f, -3.17f)
                        path.curveToRelative(-0.53f, -1.12f, -1.28f, -2.1f, -2.19f, -2.91f)
                        path.curveTo(16.36f, 3.85f, 14.28f, 3.0f, 12.0f, 3.0f)
                        path.reflectiveCurveToRelative(-4.36f, 0.85f, -5.94f, 2.26f)
                        path.curveToRelative(-0.92f, 0.81f, -1.67f, 1.8f, -2.19f, 2.91f)
                        path.curveToRelative(-1.45f, 0.43f, -2.56f, 1.65f, -2.81f, 3.17f)
                        path.curveToRelative(-0.04f, 0.21f, -0.06f, 0.43f, -0.06f, 0.66f)
                        path.reflectiveCurveToRelative(0.02f, 0.45f, 0.06f, 0.66f)
                        path.curveToRelative(0.25f, 1.51f, 1.36f, 2.74f, 2.81f, 3.17f)
                        path.curveToRelative(0.52f, 1.11f, 1.27f, 2.09f, 2.17f, 2.89f)
                        path.curveTo(7.62f, 20.14f, 9.71f, 21.0f, 12.0f, 21.0f)
                        path.reflectiveCurveToRelative(4.38f, -0.86f, 5.97f, -2.28f)
                        path.curveToRelative(0.9f, -0.8f, 1.65f, -1.79f, 2.17f, -2.89f)
                        path.curveToRelative(1.44f, -0.43f, 2.55f, -1.65f, 2.8f, -3.17f)
                        path.close()
                        path.moveTo(19.0f, 14.0f)
                        path.curveToRelative(-0.1f, 0.0f, -0.19f, -0.02f, -0.29f, -0.03f)
                        path.curveToRelative(-0.2f, 0.67f, -0.49f, 1.29f, -0.86f, 1.86f)
                        path.curveTo(16.6f, 17.74f, 14.45f, 19.0f, 12.0f, 19.0f)
                        path.reflectiveCurveToRelative(-4.6f, -1.26f, -5.85f, -3.17f)
                        path.curveToRelative(-0.37f, -0.57f, -0.66f, -1.19f, -0.86f, -1.86f)
                        path.curveToRelative(-0.1f, 0.01f, -0.19f, 0.03f, -0.29f, 0.03f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                        path.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f)
                        path.curveToRelative(0.1f, 0.0f, 0.19f, 0.02f, 0.29f, 0.03f)
                        path.curveToRelative(0.2f, -0.67f, 0.49f, -1.29f, 0.86f, -1.86f)
                        path.curveTo(7.4f, 6.26f, 9.55f, 5.0f, 12.0f, 5.0f)
                        path.reflectiveCurveToRelative(4.6f, 1.26f, 5.85f, 3.17f)
                        path.curveToRelative(0.37f, 0.57f, 0.66f, 1.19f, 0.86f, 1.86f)
                        path.curveToRelative(0.1f, -0.01f, 0.19f, -0.03f, 0.29f, -0.03f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                        path.close()
                        path.moveTo(7.5f, 14.0f)
                        path.curveToRelative(0.76f, 1.77f, 2.49f, 3.0f, 4.5f, 3.0f)
                        path.reflectiveCurveToRelative(3.74f, -1.23f, 4.5f, -3.0f)
                        path.horizontalLineToRelative(-9.0f)
                        path.close()
                        builder.addPath(path.nodes, PathFillType.NonZero, fill = faceFill)
                        baby = builder.build()
                        ArtIcons.babyIcon = baby
                    }
                    baby
                }
                normalized.contains("pet", false) -> {
                    var pets = CoreIcons.petsIcon
                    if (pets == null) {
                        // The four toes use the same pattern of two relative arcs with radius 2.5
                        // at different centres, followed by one pad path. The result is cached on
                        // CoreIcons.petsIcon.
                        val builder = ImageVector.Builder("Filled.Pets", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
                        val black = Color.Black
                        val leftToeFill = SolidColor(black)
                        val leftToe = ArrayList<PathNode>(32)
                        leftToe.add(PathNode.MoveTo(4.5f, 9.5f))
                        leftToe.add(PathNode.RelativeMoveTo(-2.5f, 0.0f))
                        leftToe.add(PathNode.RelativeArcTo(2.5f, 2.5f, 0.0f, true, true, 5.0f, 0.0f))
                        leftToe.add(PathNode.RelativeArcTo(2.5f, 2.5f, 0.0f, true, true, -5.0f, 0.0f))
                        builder.addPath(leftToe, PathFillType.NonZero, fill = leftToeFill)
                        val innerLeftToeFill = SolidColor(black)
                        val innerLeftToe = ArrayList<PathNode>(32)
                        innerLeftToe.add(PathNode.MoveTo(9.0f, 5.5f))
                        innerLeftToe.add(PathNode.RelativeMoveTo(-2.5f, 0.0f))
                        innerLeftToe.add(PathNode.RelativeArcTo(2.5f, 2.5f, 0.0f, true, true, 5.0f, 0.0f))
                        innerLeftToe.add(PathNode.RelativeArcTo(2.5f, 2.5f, 0.0f, true, true, -5.0f, 0.0f))
                        builder.addPath(innerLeftToe, PathFillType.NonZero, fill = innerLeftToeFill)
                        val innerRightToeFill = SolidColor(black)
                        val innerRightToe = ArrayList<PathNode>(32)
                        innerRightToe.add(PathNode.MoveTo(15.0f, 5.5f))
                        innerRightToe.add(PathNode.RelativeMoveTo(-2.5f, 0.0f))
                        innerRightToe.add(PathNode.RelativeArcTo(2.5f, 2.5f, 0.0f, true, true, 5.0f, 0.0f))
                        innerRightToe.add(PathNode.RelativeArcTo(2.5f, 2.5f, 0.0f, true, true, -5.0f, 0.0f))
                        builder.addPath(innerRightToe, PathFillType.NonZero, fill = innerRightToeFill)
                        val rightToeFill = SolidColor(black)
                        val rightToe = ArrayList<PathNode>(32)
                        rightToe.add(PathNode.MoveTo(19.5f, 9.5f))
                        rightToe.add(PathNode.RelativeMoveTo(-2.5f, 0.0f))
                        rightToe.add(PathNode.RelativeArcTo(2.5f, 2.5f, 0.0f, true, true, 5.0f, 0.0f))
                        rightToe.add(PathNode.RelativeArcTo(2.5f, 2.5f, 0.0f, true, true, -5.0f, 0.0f))
                        builder.addPath(rightToe, PathFillType.NonZero, fill = rightToeFill)
                        val padFill = SolidColor(black)
                        val path = PathBuilder().moveTo(17.34f, 14.86f)
                        path.curveToRelative(-0.87f, -1.02f, -1.6f, -1.89f, -2.48f, -2.91f)
                        path.curveToRelative(-0.46f, -0.54f, -1.05f, -1.08f, -1.75f, -1.32f)
                        path.curveToRelative(-0.11f, -0.04f, -0.22f, -0.07f, -0.33f, -0.09f)
                        path.curveToRelative(-0.25f, -0.04f, -0.52f, -0.04f, -0.78f, -0.04f)
                        path.reflectiveCurveToRelative(-0.53f, 0.0f, -0.79f, 0.05f)
                        path.curveToRelative(-0.11f, 0.02f, -0.22f, 0.05f, -0.33f, 0.09f)
                        path.curveToRelative(-0.7f, 0.24f, -1.28f, 0.78f, -1.75f, 1.32f)
                        path.curveToRelative(-0.87f, 1.02f, -1.6f, 1.89f, -2.48f, 2.91f)
                        path.curveToRelative(-1.31f, 1.31f, -2.92f, 2.76f, -2.62f, 4.79f)
                        path.curveToRelative(0.29f, 1.02f, 1.02f, 2.03f, 2.33f, 2.32f)
                        path.curveToRelative(0.73f, 0.15f, 3.06f, -0.44f, 5.54f, -0.44f)
                        path.horizontalLineToRelative(0.18f)
                        path.curveToRelative(2.48f, 0.0f, 4.81f, 0.58f, 5.54f, 0.44f)
                        path.curveToRelative(1.31f, -0.29f, 2.04f, -1.31f, 2.33f, -2.32f)
                        path.curveToRelative(0.31f, -2.04f, -1.3f, -3.49f, -2.61f, -4.8f)
                        path.close()
                        builder.addPath(path.nodes, PathFillType.NonZero, fill = padFill)
                        pets = builder.build()
                        CoreIcons.petsIcon = pets
                    }
                    pets
                }
                // Matching on "book" also catches names such as "notebooks".
                normalized.contains("stationery", false) || normalized.contains("book", false) -> CoreIcons.stationeryIcon()
                normalized.contains("electronic", false) || normalized.contains("appliance", false) ->
                    VisualIcons.electronicsIcon()
                normalized.contains("toy", false) || normalized.contains("game", false) -> ArtIcons.toysIcon()
                // Reached only by names that matched none of the earlier branches, since "fruits &
                // vegetables" already stopped at the fruit branch.
                normalized.contains("vegetable", false) || normalized.contains("veggie", false) ->
                    StepperWidgets.vegetableIcon()
                normalized.contains("gift", false) -> InteractionWidgets.giftIcon()
                normalized.contains("season", false) || normalized.contains("festival", false) ->
                    ProductWidgets.festivalIcon()
                else -> Icons.Filled.Category
            }
            val horizontal = Alignment.CenterHorizontally
            val base = Modifier
            // The select action is keyed on the view instance, the category compared with changed
            // (equality) and the onSelect function taken from store.
            composer.startReplaceGroup(-28530592)
            val hostView = view as View
            val viewOrCategoryChanged = composer.changedInstance(hostView) or composer.changed(category)
            val onSelect = store as Function1<*, *>
            val invalid = viewOrCategoryChanged or composer.changed(onSelect)
            var selectAction = composer.rememberedValue()
            if (invalid || selectAction === Composer.Empty) {
                // This three-argument ViewActions form captures the view, the category and the
                // selection callback.
                selectAction = ViewActions(hostView, category, onSelect)
                composer.updateRememberedValue(selectAction)
            }
            composer.endReplaceGroup()
            // The chip is made clickable through InteractionWidgets.scaledClickable with the
            // factor 0.92f. Vertical padding is added after it, so the padded area is inside the
            // clickable region.
            val pressable = InteractionWidgets.scaledClickable(base, 0.92f, selectAction as () -> Unit)
            val spacing = 4f
            val padded = pressable.padding(vertical = spacing.dp)
            // The chip's children are stacked from the top and centred horizontally within the
            // column.
            val columnPolicy = ColumnPolicy.measurePolicy(Arrangement.Top, horizontal, composer, 48)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(padded)
            val factory = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, columnPolicy)
            NodeUpdate.set(composer, NodeSetters.setLocalMap, locals)
            val setKeyHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposeHelpers.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdate.set(composer, NodeSetters.setModifier, materialized)
            // The icon tint, text colour and font weight all switch on isSelected, so a selected
            // chip shows the primary colour in bold and the others show the secondary colour.
            val iconTint = if (isSelected) AppColors.primaryText() else AppColors.secondaryText()
            val iconModifier = base.size(24.dp)
            // category.name is used as the icon's content description, the same text that is shown
            // below it.
            IconComposable.icon(icon, category.name, iconModifier, iconTint, composer, 384, 0)
            Spacers.spacer(composer, base.height(spacing.dp))
            val textColor = if (isSelected) AppColors.primaryText() else AppColors.secondaryText()
            val textSize = 11.5.sp
            val weight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            TextComposable.text(
                category.name, null, textColor, textSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 3072, 0, 131026
            )
            Spacers.spacer(composer, base.height(spacing.dp))
            // The indicator bar is 22dp wide and 2.5dp high with 1dp rounded corners. It uses the
            // primary colour when selected and Colors.unselectedIndicator otherwise.
            val indicator = base.width(22.dp).height(2.5.dp).clip(RoundedCornerShape(1.dp))
            Boxes.box(
                androidx.compose.foundation.a_2.c(
                    if (isSelected) AppColors.primaryText() else Colors.unselectedIndicator, indicator
                ), composer, 0
            )
            // Closes the column node opened for the chip. The next call closes the replace group
            // opened after the category was read.
            composer.endNode()
            composer.endReplaceGroup()
        }
        return Unit
    }
}
