/*
 * Builds the product sheet body by driving a Compose Composer step by step. The class is a
 * three-argument function, and its invoke receives the composer and a changed-bits value. A root
 * box holds a column. That column holds a scrolling content column (image, title, price, unit
 * picker, details card, similar products) and then a pinned bottom bar with the total and the cart
 * button. Constructor fields flow straight into texts and modifiers. Click handlers are small
 * callback objects cached in the composer's slot table through rememberedValue and
 * updateRememberedValue, each inside its own replace group. The composer tracks one shared cursor
 * through all of invoke, so every startReusableNode needs a matching endNode, and every
 * startReplaceGroup a matching endReplaceGroup, in strict nesting order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.product

import B5.CartControls
import B5.CommonUi
import B5.ProductViews
import a2.ViewStateCallback
import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.request.ImageRequest
import theme.AppColors
import app.shop.ImageUrls
import app.model.Product
import app.model.ProductUnit
import java.util.Locale
import app.cart.ButtonSize
import app.cart.Images
import p2.ViewCallback
import app.home.Placeholders
import nodes.NodeSetters
import runtime.NodeUpdate
import layout.Spacers
import layout.RowWeight
import layout.RowPolicy
import layout.ColumnWeight
import layout.ColumnPolicy
import layout.BoxPolicy
import material.DividerComposable
import material.IconComposable
import material.TextComposable
import runtime.ComposeHelpers

/**
 * Content of the product details bottom sheet: image, price, unit picker,
 * details card, similar products and the bottom cart bar.
 */
class ProductSheetContent(
    val scrollState: ScrollState,
    val product: Product,
    val netQuantity: String?,
    val variants: List<ProductUnit>,
    val similarProducts: List<Product>,
    val view: View,
    val onDismiss: () -> Unit,
    val price: Double,
    val originalPrice: Double?,
    val selectedUnit: MutableState<ProductUnit?>,
    val countOf: (Product) -> Any?,
    val onAddToCart: (Product) -> Unit,
    val onIncrement: (Product, ProductUnit?) -> Unit,
    val onDecrement: (Product, ProductUnit?) -> Unit,
    val onRemove: (Product) -> Unit,
    val selectedIndex: Int
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Emits the whole sheet and returns Unit. composerObj must be a Composer and changed must be a
     * Number, or the casts below throw ClassCastException before anything is emitted.
     */
    override fun invoke(row: Any?, composerObj: Any?, changed: Any?): Any? {
        val composer = composerObj as Composer
        val dirty = (changed as Number).toInt()
        // Content is built unless dirty has bit 0x10 set and bit 0x01 clear and composer.skipping
        // also holds; only then does skipToGroupEnd() run instead. For example, 16 and 0x11 is 16,
        // so that path is possible, while 17 gives 17 and 0 gives 0, so both always build.
        if ((dirty and 0x11) == 16 && composer.skipping) {
            // On this path none of the code below runs, so no field of this object is read. The
            // nodes and cached callbacks from the previous build stay in place as they were.
            composer.skipToGroupEnd()
        } else {
            // base is the empty Modifier. Every chain below starts from it, so the modifier of one
            // element never carries over into another.
            val base = Modifier
            val rootModifier = base.fillMaxWidth().fillMaxHeight(1.0f)
            val topStart = Alignment.TopStart
            val rootPolicy = BoxPolicy.measurePolicy(topStart, false)
            // The key hash and the composition locals are read before the node is opened, so they
            // describe the position where this node is placed. materialize then resolves any
            // composed modifier elements against the current composition.
            val rootHash = composer.compoundKeyHash
            val rootLocals = composer.currentCompositionLocalMap
            val rootNodeModifier = composer.materialize(rootModifier)
            // Every box, row and column in this method uses this same node factory. Only the
            // measure policy and the modifier set on each node make them differ.
            val rootFactory = NodeSetters.constructor
            // Every layout node here follows the same steps. startReusableNode is called, then
            // createNode with the factory or useNode, then the policy, locals and modifier are set
            // through NodeUpdate.set. Each node is closed by exactly one endNode() later. The endNode()
            // calls must stay in reverse order of these
            // openings or later content lands in the wrong parent.
            composer.startReusableNode()
            // inserting is true when this position has no node yet, such as the first build. A
            // fresh node is then created. Otherwise the node already at this position is taken
            // back with useNode and updated in place.
            if (composer.inserting) {
                composer.createNode(rootFactory)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, rootPolicy)
            NodeUpdate.set(composer, NodeSetters.setLocalMap, rootLocals)
            val rootSetHash = NodeSetters.setKeyHash
            // The key hash setter runs only on insert, or when the value in the slot differs from
            // the current hash. On a rebuild at the same position it is skipped.
            if (composer.inserting || composer.rememberedValue() != rootHash) {
                ComposeHelpers.applyCompositeKeyHash(rootHash, composer, rootHash, rootSetHash)
            }
            NodeUpdate.set(composer, NodeSetters.setModifier, rootNodeModifier)

            // The outer column fills the root box. Its two children are the scrolling content and
            // the bottom bar, stacked from the top and aligned to the start edge.
            val columnModifier = Modifier.fillMaxSize()
            val top = Arrangement.Top
            val start = Alignment.Start
            val columnPolicy = ColumnPolicy.measurePolicy(top, start, composer, 0)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnNodeModifier = composer.materialize(columnModifier)
            val columnFactory = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, columnPolicy)
            NodeUpdate.set(composer, NodeSetters.setLocalMap, columnLocals)
            val columnSetHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                ComposeHelpers.applyCompositeKeyHash(columnHash, composer, columnHash, columnSetHash)
            }
            NodeUpdate.set(composer, NodeSetters.setModifier, columnNodeModifier)

            // The scroll column's height comes from ColumnWeight.remainingHeight. verticalScroll
            // binds it to the scrollState passed in, so the caller owns the offset and can read or
            // reset it.
            val scrollModifier = ColumnWeight.remainingHeight(base).fillMaxWidth().verticalScroll(scrollState)
            val dp16 = 16f
            // The 16dp horizontal inset applies to all scrolled content. The bottom bar is a
            // sibling of this column and does not get it.
            val contentModifier = scrollModifier.padding(horizontal = dp16.dp)
            val contentPolicy = ColumnPolicy.measurePolicy(top, start, composer, 0)
            val contentHash = composer.compoundKeyHash
            val contentLocals = composer.currentCompositionLocalMap
            val contentNodeModifier = composer.materialize(contentModifier)
            val contentFactory = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(contentFactory)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, contentPolicy)
            NodeUpdate.set(composer, NodeSetters.setLocalMap, contentLocals)
            val contentSetHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != contentHash) {
                ComposeHelpers.applyCompositeKeyHash(contentHash, composer, contentHash, contentSetHash)
            }
            NodeUpdate.set(composer, NodeSetters.setModifier, contentNodeModifier)

            // aspectRatio(1.05f) sets height to width divided by 1.05. On a 357dp-wide box that is
            // 340dp, so the image area is slightly wider than tall.
            val imageBoxSize = base.fillMaxWidth().aspectRatio(1.05f)
            val dp26 = 26f
            // The same 26dp rounded shape is passed to the clip here and to the outline below, so
            // the outline follows the clipped corners.
            val imageBoxClip = imageBoxSize.clip(RoundedCornerShape(dp26.dp))
            val imageBoxBackground = androidx.compose.foundation.a_2.c(e0.p_2.v(), imageBoxClip)
            val dp1 = 1f
            val imageBoxModifier = a5.a_2.n(imageBoxBackground, dp1, AppColors.border(), RoundedCornerShape(dp26.dp))
            val imageBoxPolicy = BoxPolicy.measurePolicy(topStart, false)
            val imageBoxHash = composer.compoundKeyHash
            val imageBoxLocals = composer.currentCompositionLocalMap
            val imageBoxNodeModifier = composer.materialize(imageBoxModifier)
            val imageBoxFactory = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(imageBoxFactory)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, imageBoxPolicy)
            NodeUpdate.set(composer, NodeSetters.setLocalMap, imageBoxLocals)
            val imageBoxSetHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != imageBoxHash) {
                ComposeHelpers.applyCompositeKeyHash(imageBoxHash, composer, imageBoxHash, imageBoxSetHash)
            }
            NodeUpdate.set(composer, NodeSetters.setModifier, imageBoxNodeModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val item = product
            // A product with no image gets a placeholder instead of a network request. Each branch
            // sits in its own replace group with a distinct key, so switching between them
            // replaces the old slots instead of reading them as the other branch.
            val noImage = item.hasNoImage()
            val name = item.name
            if (noImage) {
                composer.startReplaceGroup(1986868293)
                Placeholders.ProductImagePlaceholder(boxScope.b(), composer, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1986999919)
                // The Coil request builder takes its Context from LocalContext. consume also ties
                // this part of the composition to that local.
                val requestBuilder = ImageRequest.Builder(composer.consume(LocalContext))
                val url = item.imageUrl
                // Non-blank urls are normalized and requested in full size
                requestBuilder.data(if (!url.isBlank()) ImageUrls.normalize(url) + "#full" else url)
                // crossfade(250) fades the loaded image in over 250 milliseconds instead of
                // swapping it in at once.
                requestBuilder.crossfade(250)
                val request = requestBuilder.build()
                val crop = ContentScale.Crop
                // The name is passed twice to RemoteImage. The 28dp padding keeps the cropped
                // image inset from the rounded border.
                Images.RemoteImage(request, name, boxScope.b().padding(28.dp), crop, name, composer, 3072, 0)
                composer.endReplaceGroup()
            }

            val badgeAlign = boxScope.a(base, Alignment.BottomStart)
            val dp12 = 12f
            // RoundedCornerShape(50) is a 50 percent corner radius, so the badge is a pill at any
            // size. The 12dp padding keeps it off the image box edge.
            val badgeClip = badgeAlign.padding(dp12.dp).clip(RoundedCornerShape(50))
            val badgeBackground = androidx.compose.foundation.a_2.c(e0.p_2.d(4294047225L), badgeClip)
            val dp10 = 10f
            val dp5 = 5f
            val badgeModifier = badgeBackground.padding(dp10.dp, dp5.dp)
            val centerVertically = Alignment.CenterVertically
            val dp4 = 4f
            // The badge row spaces the clock icon and the text 4dp apart and centres them
            // vertically.
            val badgePolicy = RowPolicy.measurePolicy(Arrangement.spacedBy(dp4.dp), centerVertically, composer, 54)
            val badgeHash = composer.compoundKeyHash
            val badgeLocals = composer.currentCompositionLocalMap
            val badgeNodeModifier = composer.materialize(badgeModifier)
            val badgeFactory = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(badgeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, badgePolicy)
            NodeUpdate.set(composer, NodeSetters.setLocalMap, badgeLocals)
            val badgeSetHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != badgeHash) {
                ComposeHelpers.applyCompositeKeyHash(badgeHash, composer, badgeHash, badgeSetHash)
            }
            NodeUpdate.set(composer, NodeSetters.setModifier, badgeNodeModifier)
            val clockIcon = Icons.Outlined.Schedule
            val clockTint = e0.p_2.d(4279179050L)
            IconComposable.icon(clockIcon, null, base.size(13.dp), clockTint, composer, 3504, 0)
            val deliveryTime = item.deliveryTime
            // Only null triggers the fallback. Any deliveryTime the product carries, including one
            // that reads oddly, is shown as is.
            val deliveryText = deliveryTime ?: "8 mins"
            val deliveryColor = e0.p_2.d(4279179050L)
            val deliverySize = 11.5.sp
            TextComposable.text(deliveryText, null, deliveryColor, deliverySize, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064,
                    0, 131026)
            // Closes the delivery badge row. The close button that follows is therefore another
            // child of the image box, not of the badge.
            composer.endNode()

            // The close button is a 34dp circle placed with Alignment.TopEnd inside the image box,
            // inset 12dp like the badge.
            val closeClip = boxScope.a(base, Alignment.TopEnd).padding(dp12.dp).size(34.dp)
                    .clip(CircleShape)
            val closeBackground = androidx.compose.foundation.a_2.c(e0.v_2.b(0.08f, e0.p_2.d(4279179050L)), closeClip)
            composer.startReplaceGroup(-490023676)
            val sheetView = view
            val viewChanged = composer.changedInstance(sheetView)
            val dismiss = onDismiss
            // Kotlin's or on Booleans evaluates both sides, so each changed check runs and reads
            // its own slot every time. A short-circuit || would skip the second check whenever the
            // first is true and shift every slot read after it.
            val dismissChanged = viewChanged or composer.changed(dismiss)
            var dismissCallback = composer.rememberedValue()
            // Composer.Empty is what rememberedValue returns from a slot that has never been
            // written, so it marks the first build of this position.
            val empty: Any = Composer.Empty
            if (dismissChanged || dismissCallback === empty) {
                // A new dismiss handler is built only when the view or onDismiss changed, and it
                // is stored for later rebuilds.
                dismissCallback = ViewCallback(sheetView, dismiss, 4)
                composer.updateRememberedValue(dismissCallback)
            }
            // The cast assumes the stored object is a () -> Unit. Anything else in this slot
            // throws here.
            val onCloseClick = dismissCallback as () -> Unit
            composer.endReplaceGroup()
            val closeModifier = CommonUi.bounceClick(closeBackground, 0.9f, onCloseClick)
            val closePolicy = BoxPolicy.measurePolicy(Alignment.Center, false)
            val closeHash = composer.compoundKeyHash
            val closeLocals = composer.currentCompositionLocalMap
            val closeNodeModifier = composer.materialize(closeModifier)
            val closeFactory = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(closeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, closePolicy)
            NodeUpdate.set(composer, NodeSetters.setLocalMap, closeLocals)
            val closeSetHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != closeHash) {
                ComposeHelpers.applyCompositeKeyHash(closeHash, composer, closeHash, closeSetHash)
            }
            NodeUpdate.set(composer, NodeSetters.setModifier, closeNodeModifier)
            val closeIcon = Icons.Filled.Close
            val closeTint = e0.p_2.d(4279179050L)
            // Unlike the clock icon, which has a null description, this icon has the content
            // description "Close".
            IconComposable.icon(closeIcon, "Close", base.size(18.dp), closeTint, composer, 3504, 0)
            composer.endNode()
            // This second endNode() closes the image box. The one just before it closes the close
            // button.
            composer.endNode()

            Spacers.spacer(composer, base.height(dp16.dp))
            val dp6 = 6f
            // The category label sits in its own row with 6dp spacing and vertical centring,
            // although only one text is emitted in it.
            val categoryPolicy = RowPolicy.measurePolicy(Arrangement.spacedBy(dp6.dp), centerVertically, composer, 54)
            val categoryHash = composer.compoundKeyHash
            val categoryLocals = composer.currentCompositionLocalMap
            val categoryNodeModifier = composer.materialize(base)
            val categoryFactory = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(categoryFactory)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, categoryPolicy)
            NodeUpdate.set(composer, NodeSetters.setLocalMap, categoryLocals)
            val categorySetHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != categoryHash) {
                ComposeHelpers.applyCompositeKeyHash(categoryHash, composer, categoryHash, categorySetHash)
            }
            NodeUpdate.set(composer, NodeSetters.setModifier, categoryNodeModifier)
            val category = item.category
            // Locale.ROOT keeps the upper-casing independent of the device language. A Turkish
            // locale, for example, would turn "i" into a dotted capital.
            val categoryText = category.uppercase(Locale.ROOT)
            val accent = AppColors.accent()
            val categorySize = 11.5.sp
            val categoryWeight = FontWeight.ExtraBold
            TextComposable.text(categoryText, null, accent, categorySize, null, categoryWeight, null, 1.sp, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    12782976, 0, 130898)
            composer.endNode()
            Spacers.spacer(composer, base.height(dp6.dp))
            // The product name reuses the name read earlier from item, the same value passed to
            // the image as a description.
            TextComposable.text(name, null, AppColors.textPrimary(), 24.sp, null, FontWeight.Bold, null, 0L, null, null, 28.sp, 0, false,
                    0, 0, null, null, composer, 199680, 6, 130002)
            Spacers.spacer(composer, base.height(dp6.dp))
            val dp14 = 14f
            // Together with the 6dp spacer above, this leaves a 20dp gap between the title and the
            // price row.
            Spacers.spacer(composer, base.height(dp14.dp))

            val bottom = Alignment.Bottom
            val dp8 = 8f
            // Bottom alignment lines up the 28sp price, the 16sp struck-out price and the discount
            // pill along their lower edges.
            val pricePolicy = RowPolicy.measurePolicy(Arrangement.spacedBy(dp8.dp), bottom, composer, 54)
            val priceHash = composer.compoundKeyHash
            val priceLocals = composer.currentCompositionLocalMap
            val priceNodeModifier = composer.materialize(base)
            val priceFactory = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(priceFactory)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, pricePolicy)
            NodeUpdate.set(composer, NodeSetters.setLocalMap, priceLocals)
            val priceSetHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != priceHash) {
                ComposeHelpers.applyCompositeKeyHash(priceHash, composer, priceHash, priceSetHash)
            }
            NodeUpdate.set(composer, NodeSetters.setModifier, priceNodeModifier)
            val priceValue = price
            // toInt truncates toward zero, so 49.99 shows as ₹49. The same truncated value is
            // reused for the total in the bottom bar.
            val priceRupees = priceValue.toInt()
            TextComposable.text("\u20b9" + priceRupees, null, AppColors.textPrimary(), 28.sp, null, categoryWeight, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 199680, 0, 131026)
            // This group is opened before the null check and closed after it, so the startReplaceGroup/endReplaceGroup calls
            // stay paired whether or not originalPrice is null. The inner group opened inside the
            // branch is closed inside it too.
            composer.startReplaceGroup(-489942478)
            // The same LineThrough decoration is used for the main MRP and for every unit's MRP in
            // the picker.
            val lineThrough = TextDecoration.LineThrough
            val mrp = originalPrice
            // The struck-out price and the discount show only when originalPrice is present and
            // greater than price. An equal or lower MRP shows neither, but the inner group still
            // opens and closes.
            if (mrp != null) {
                val mrpValue = mrp.toDouble()
                composer.startReplaceGroup(-489941202)
                if (mrpValue > priceValue) {
                    val mrpText = "\u20b9" + mrpValue.toInt()
                    val mrpColor = AppColors.strikethrough()
                    val mrpSize = 16.sp
                    TextComposable.text(mrpText, base.padding(bottom = dp4.dp), mrpColor, mrpSize, null,
                            null, null, 0L, lineThrough, null, 0L, 0, false, 0, 0, null, null, composer, 100666416, 0, 130800)
                    // The percentage is truncated, not rounded. Price 45 against 60 gives 15 *
                    // 100 / 60 = 25, shown as "25% OFF". Price 99.5 against 100 gives 0.5,
                    // which truncates to 0, so the badge is hidden even though the struck-out
                    // price still shows.
                    val discount = ((mrpValue - priceValue) * 100 / mrpValue).toInt()
                    if (discount > 0) {
                        val discountText = "$discount% OFF"
                        val discountColor = AppColors.discount()
                        val discountSize = 12.sp
                        val discountWeight = FontWeight.Bold
                        // The pill's background uses the discount colour at 12 percent alpha
                        // behind full-colour text, with 6dp by 2dp inner padding.
                        val discountClip = base.padding(bottom = dp5.dp).clip(RoundedCornerShape(dp6.dp))
                        TextComposable.text(discountText,
                                androidx.compose.foundation.a_2.c(e0.v_2.b(0.12f,
                                AppColors.discount()), discountClip).padding(dp6.dp, 2.dp), discountColor, discountSize, null,
                                discountWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024)
                    }
                }
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            composer.endNode()

            val netQty = netQuantity
            // listOfNotNull drops a null netQuantity. "500 g" gives "500 g · Inclusive of all
            // taxes", while null gives only "Inclusive of all taxes".
            TextComposable.text(listOfNotNull(netQty, "Inclusive of all taxes").joinToString(" \u00b7 "), null, AppColors.textSecondary(), 13.sp, null,
                    FontWeight.Normal, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)

            composer.startReplaceGroup(1725760931)
            val units = variants
            val unitState = selectedUnit
            val topRow = Alignment.Top
            // The picker appears only with two or more variants. With zero or one variant, the
            // heading, the spacers and the row are all skipped, but the group around them is still
            // closed.
            if (units.size > 1) {
                Spacers.spacer(composer, base.height(22.dp))
                TextComposable.text("Select unit", null, AppColors.textPrimary(), 15.sp, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        199686, 0, 131026)
                Spacers.spacer(composer, base.height(dp10.dp))
                val unitsArrangement = Arrangement.spacedBy(dp10.dp)
                val unitsRowModifier = base.fillMaxWidth()
                val unitsPolicy = RowPolicy.measurePolicy(unitsArrangement, topRow, composer, 6)
                val unitsHash = composer.compoundKeyHash
                val unitsLocals = composer.currentCompositionLocalMap
                val unitsNodeModifier = composer.materialize(unitsRowModifier)
                val unitsFactory = NodeSetters.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(unitsFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, unitsPolicy)
                NodeUpdate.set(composer, NodeSetters.setLocalMap, unitsLocals)
                val unitsSetHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != unitsHash) {
                    ComposeHelpers.applyCompositeKeyHash(unitsHash, composer, unitsHash, unitsSetHash)
                }
                NodeUpdate.set(composer, NodeSetters.setModifier, unitsNodeModifier)
                composer.startReplaceGroup(-489860169)
                // Each pass emits one card. Nothing keys the cards, so they match their slots by
                // position in the list, and reordering variants makes cards reuse another unit's
                // slots.
                for (unit in units) {
                    // Reading value during composition subscribes this code to the state. When a
                    // unit click writes selectedUnit, the cards rebuild with the new selection.
                    val current = unitState.value as ProductUnit?
                    val isSelected = current?.id == unit.id
                    val unitShape = RoundedCornerShape(dp14.dp)
                    val unitClip = RowWeight.remainingWidth().clip(unitShape)
                    val unitBackground = androidx.compose.foundation.a_2.c(AppColors.cardBackground(), unitClip)
                    // A selected card gets a 2dp outline in the accent colour. The others get a
                    // 1dp outline in the border colour.
                    val borderWidth = if (isSelected) 2f else dp1
                    val unitBorder = a5.a_2.n(unitBackground, borderWidth, if (isSelected) AppColors.accent() else AppColors.border(), unitShape)
                    composer.startReplaceGroup(-1062572793)
                    // The select handler is rebuilt when the view, the state holder or this unit
                    // changes. Each card keeps its own cached handler in its own group.
                    val unitChanged = composer.changedInstance(sheetView) or composer.changed(unitState) or composer.changed(unit)
                    var selectCallback = composer.rememberedValue()
                    // A new callback is built and stored with updateRememberedValue only when an input changed or the
                    // slot still holds empty. Otherwise the stored one is read back and reused, so
                    // the click handler stays the same object across rebuilds.
                    if (unitChanged || selectCallback === empty) {
                        selectCallback = ViewStateCallback(sheetView, unit, unitState, 5)
                        composer.updateRememberedValue(selectCallback)
                    }
                    val onUnitClick = selectCallback as () -> Unit
                    composer.endReplaceGroup()
                    // padding(dp10.dp, dp12.dp) gives 10dp horizontal and 12dp vertical inner
                    // spacing inside the clickable outline.
                    val unitModifier = CommonUi.bounceClick(unitBorder, 0.95f, onUnitClick).padding(dp10.dp, dp12.dp)
                    val unitPolicy = ColumnPolicy.measurePolicy(Arrangement.Top, start, composer, 0)
                    val unitHash = composer.compoundKeyHash
                    val unitLocals = composer.currentCompositionLocalMap
                    val unitNodeModifier = composer.materialize(unitModifier)
                    val unitFactory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(unitFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, unitPolicy)
                    NodeUpdate.set(composer, NodeSetters.setLocalMap, unitLocals)
                    val unitSetHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != unitHash) {
                        ComposeHelpers.applyCompositeKeyHash(unitHash, composer, unitHash, unitSetHash)
                    }
                    NodeUpdate.set(composer, NodeSetters.setModifier, unitNodeModifier)
                    val unitLabel = unit.label
                    val unitLabelColor = AppColors.textPrimary()
                    val unitLabelSize = 14.sp
                    TextComposable.text(unitLabel, null, unitLabelColor, unitLabelSize, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            199680, 0, 131026)
                    Spacers.spacer(composer, base.height(dp4.dp))
                    val unitPricePolicy = RowPolicy.measurePolicy(Arrangement.spacedBy(dp4.dp), centerVertically, composer, 54)
                    val unitPriceHash = composer.compoundKeyHash
                    val unitPriceLocals = composer.currentCompositionLocalMap
                    val unitPriceNodeModifier = composer.materialize(base)
                    val unitPriceFactory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(unitPriceFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, unitPricePolicy)
                    NodeUpdate.set(composer, NodeSetters.setLocalMap, unitPriceLocals)
                    val unitPriceSetHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != unitPriceHash) {
                        ComposeHelpers.applyCompositeKeyHash(unitPriceHash, composer, unitPriceHash, unitPriceSetHash)
                    }
                    NodeUpdate.set(composer, NodeSetters.setModifier, unitPriceNodeModifier)
                    val unitPrice = unit.price
                    // Unit prices are truncated the same way as the main price, so 59.9 shows as
                    // ₹59. The selected card shows its price in the accent colour.
                    TextComposable.text("\u20b9" + unitPrice.toInt(), null, if (isSelected) AppColors.accent() else AppColors.textSecondary(), 14.sp, null,
                            FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    val unitMrp = unit.mrp
                    composer.startReplaceGroup(2086781063)
                    if (unitMrp != null) {
                        val unitMrpValue = unitMrp.toDouble()
                        composer.startReplaceGroup(2086782819)
                        // Units show a struck-out MRP only when it exceeds the unit price. No
                        // discount percentage is computed for units.
                        if (unitMrpValue > unitPrice) {
                            TextComposable.text("\u20b9" + unitMrpValue.toInt(), null, AppColors.strikethrough(), 11.sp, null, null,
                                    null, 0L, lineThrough, null, 0L, 0, false, 0, 0, null, null, composer, 100666368, 0, 130802)
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    // The two endNode() calls close the price row and then the unit card. Both were
                    // opened in this iteration, so each loop pass leaves the node depth unchanged.
                    composer.endNode()
                    // This closes the unit card opened by this iteration's first startReusableNode.
                    composer.endNode()
                }
                composer.endReplaceGroup()
                // Closes the picker row after every card has closed its own two nodes.
                composer.endNode()
            }
            composer.endReplaceGroup()

            Spacers.spacer(composer, base.height(24.dp))
            val detailsClip = base.fillMaxWidth().clip(RoundedCornerShape(dp16.dp))
            val detailsModifier = a5.a_2.n(androidx.compose.foundation.a_2.c(AppColors.cardBackground(),
                    detailsClip), dp1, AppColors.border(), RoundedCornerShape(dp16.dp)).padding(dp16.dp)
            // Detail rows inside the card are spaced 12dp apart, and the dividers are separate
            // children that take part in that spacing.
            val detailsPolicy = ColumnPolicy.measurePolicy(Arrangement.spacedBy(dp12.dp), start, composer, 6)
            val detailsHash = composer.compoundKeyHash
            val detailsLocals = composer.currentCompositionLocalMap
            val detailsNodeModifier = composer.materialize(detailsModifier)
            val detailsFactory = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(detailsFactory)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, detailsPolicy)
            NodeUpdate.set(composer, NodeSetters.setLocalMap, detailsLocals)
            val detailsSetHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != detailsHash) {
                ComposeHelpers.applyCompositeKeyHash(detailsHash, composer, detailsHash, detailsSetHash)
            }
            NodeUpdate.set(composer, NodeSetters.setModifier, detailsNodeModifier)
            composer.startReplaceGroup(-489744424)
            // The net quantity row and its divider appear only when netQuantity is present. The
            // Category and Sold by rows always appear.
            if (netQty != null) {
                ProductViews.DetailRow("Net quantity", netQty, composer, 6)
                DividerComposable.divider(null, dp1, AppColors.themed(4293849331L, 4279834910L), composer, 48)
            }
            composer.endReplaceGroup()
            ProductViews.DetailRow("Category", category, composer, 6)
            DividerComposable.divider(null, dp1, AppColors.themed(4293849331L, 4279834910L), composer, 48)
            ProductViews.DetailRow("Sold by", "Example Store, Central City", composer, 54)
            composer.endNode()

            composer.startReplaceGroup(1725915555)
            val similar = similarProducts
            val increment = onIncrement
            val decrement = onDecrement
            val remove = onRemove
            // With no similar products, the heading and all rows are skipped, and only the group
            // is opened and closed.
            if (!similar.isEmpty()) {
                Spacers.spacer(composer, base.height(28.dp))
                TextComposable.text("You might also like", null, AppColors.textPrimary(), 18.sp, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 199686, 0, 131026)
                Spacers.spacer(composer, base.height(dp12.dp))
                // Similar products are laid out in rows of three
                for (rowItems in similar.chunked(3)) {
                    val rowArrangement = Arrangement.spacedBy(dp8.dp)
                    val rowModifier = base.fillMaxWidth()
                    val rowPolicy = RowPolicy.measurePolicy(rowArrangement, topRow, composer, 6)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowNodeModifier = composer.materialize(rowModifier)
                    val rowFactory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, rowPolicy)
                    NodeUpdate.set(composer, NodeSetters.setLocalMap, rowLocals)
                    val rowSetHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        ComposeHelpers.applyCompositeKeyHash(rowHash, composer, rowHash, rowSetHash)
                    }
                    NodeUpdate.set(composer, NodeSetters.setModifier, rowNodeModifier)
                    composer.startReplaceGroup(-1062448339)
                    for (similarItem in rowItems) {
                        // countOf must return a Number for each product. Null or any other type
                        // makes this cast throw during composition.
                        val count = (countOf.invoke(similarItem) as Number).toInt()
                        val cardModifier = RowWeight.remainingWidth()
                        // Each of the four card handlers is cached in its own group. It is rebuilt
                        // only when its lambda or this product instance changes.
                        composer.startReplaceGroup(1873521639)
                        val addToCart = onAddToCart
                        val addChanged = composer.changed(addToCart) or composer.changedInstance(similarItem)
                        var addCallback = composer.rememberedValue()
                        if (addChanged || addCallback === empty) {
                            addCallback = ProductCallback(addToCart, similarItem, 0)
                            composer.updateRememberedValue(addCallback)
                        }
                        val onAdd = addCallback as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(1873523973)
                        val plusChanged = composer.changed(increment) or composer.changedInstance(similarItem)
                        var plusCallback = composer.rememberedValue()
                        if (plusChanged || plusCallback === empty) {
                            plusCallback = ProductPairCallback(increment, similarItem, 0)
                            composer.updateRememberedValue(plusCallback)
                        }
                        val onPlus = plusCallback as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(1873526443)
                        val minusChanged = composer.changed(decrement) or composer.changedInstance(similarItem)
                        var minusCallback = composer.rememberedValue()
                        if (minusChanged || minusCallback === empty) {
                            minusCallback = ProductPairCallback(decrement, similarItem, 1)
                            composer.updateRememberedValue(minusCallback)
                        }
                        val onMinus = minusCallback as () -> Unit
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(1873529093)
                        val removeChanged = composer.changed(remove) or composer.changedInstance(similarItem)
                        var removeCallback = composer.rememberedValue()
                        if (removeChanged || removeCallback === empty) {
                            removeCallback = ProductCallback(remove, similarItem, 1)
                            composer.updateRememberedValue(removeCallback)
                        }
                        val onRemoveItem = removeCallback as () -> Unit
                        composer.endReplaceGroup()
                        ProductViews.ProductCard(similarItem, count, cardModifier, onAdd, onPlus, onMinus, onRemoveItem, composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1062426512)
                    // Fill incomplete rows so the cards keep their width
                    val fillers = 3 - rowItems.size
                    // Seven products give chunks of 3, 3 and 1. The last row gets 3 − 1 = 2
                    // fillers, so its single card keeps the width of one third. Full rows get 0
                    // and this loop does not run.
                    for (index in 0 until fillers) {
                        Spacers.spacer(composer, RowWeight.remainingWidth())
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                    // A 10dp gap follows every row, the last one included, and then the 30dp
                    // spacer below is added after it.
                    Spacers.spacer(composer, base.height(dp10.dp))
                }
            }
            composer.endReplaceGroup()
            Spacers.spacer(composer, base.height(30.dp))
            // Closes the scrolling content column. The bar below becomes the second child of the
            // outer column and stays outside the scroll.
            composer.endNode()

            val barWidth = base.fillMaxWidth()
            val dp22 = 22f
            // Only the top two corners are rounded to 22dp. The bottom corners stay square against
            // the screen edge, and the 16dp shadow uses the same shape.
            val barClip = barWidth.shadow(dp16.dp, RoundedCornerShape(topStart = dp22.dp, topEnd = dp22.dp))
                    .clip(RoundedCornerShape(topStart = dp22.dp, topEnd = dp22.dp))
            val barModifier = androidx.compose.foundation.a_2.c(AppColors.bottomBarBackground(),
                    barClip).navigationBarsPadding().padding(20.dp, dp14.dp)
            val barPolicy = BoxPolicy.measurePolicy(topStart, false)
            val barHash = composer.compoundKeyHash
            val barLocals = composer.currentCompositionLocalMap
            val barNodeModifier = composer.materialize(barModifier)
            val barFactory = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(barFactory)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, barPolicy)
            NodeUpdate.set(composer, NodeSetters.setLocalMap, barLocals)
            val barSetHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != barHash) {
                ComposeHelpers.applyCompositeKeyHash(barHash, composer, barHash, barSetHash)
            }
            NodeUpdate.set(composer, NodeSetters.setModifier, barNodeModifier)
            val barRowModifier = base.fillMaxWidth()
            // SpaceBetween pushes the total column to the start edge and the cart button to the
            // end edge of the full-width row.
            val barRowPolicy = RowPolicy.measurePolicy(Arrangement.SpaceBetween, centerVertically, composer, 54)
            val barRowHash = composer.compoundKeyHash
            val barRowLocals = composer.currentCompositionLocalMap
            val barRowNodeModifier = composer.materialize(barRowModifier)
            val barRowFactory = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(barRowFactory)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, barRowPolicy)
            NodeUpdate.set(composer, NodeSetters.setLocalMap, barRowLocals)
            val barRowSetHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != barRowHash) {
                ComposeHelpers.applyCompositeKeyHash(barRowHash, composer, barRowHash, barRowSetHash)
            }
            NodeUpdate.set(composer, NodeSetters.setModifier, barRowNodeModifier)
            val totalPolicy = ColumnPolicy.measurePolicy(Arrangement.Top, start, composer, 0)
            val totalHash = composer.compoundKeyHash
            val totalLocals = composer.currentCompositionLocalMap
            val totalNodeModifier = composer.materialize(base)
            val totalFactory = NodeSetters.constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(totalFactory)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, totalPolicy)
            NodeUpdate.set(composer, NodeSetters.setLocalMap, totalLocals)
            val totalSetHash = NodeSetters.setKeyHash
            if (composer.inserting || composer.rememberedValue() != totalHash) {
                ComposeHelpers.applyCompositeKeyHash(totalHash, composer, totalHash, totalSetHash)
            }
            NodeUpdate.set(composer, NodeSetters.setModifier, totalNodeModifier)
            // The total shows the same truncated price field as the header, so 120.75 shows as
            // ₹120. It does not follow the selected unit's price.
            val totalText = "\u20b9" + priceRupees
            val totalColor = AppColors.textPrimary()
            val totalSize = 20.sp
            val totalWeight = FontWeight.Bold
            TextComposable.text(totalText, null, totalColor, totalSize, null, totalWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                    131026)
            composer.startReplaceGroup(-1062379532)
            // Net quantity under the total follows the same rule as in the details card: it
            // appears only when it is present.
            if (netQty != null) {
                TextComposable.text(netQty, null, AppColors.textSecondary(), 12.sp, null, FontWeight.Normal, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199680, 0, 131026)
            }
            composer.endReplaceGroup()
            composer.endNode()
            val buttonSize = ButtonSize.REGULAR
            val outOfStock = item.isOutOfStock()
            composer.startReplaceGroup(-489624011)
            // changed(unitState) compares the MutableState holder that was passed in, not its
            // current value. Picking another unit therefore keeps the same increment and decrement
            // handler objects.
            val incrementChanged = composer.changed(increment) or composer.changedInstance(item) or composer.changed(unitState)
            var incrementCallback = composer.rememberedValue()
            if (incrementChanged || incrementCallback === empty) {
                incrementCallback = ProductUnitCallback(increment, item, unitState, 0)
                composer.updateRememberedValue(incrementCallback)
            }
            val onIncrementClick = incrementCallback as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-489621477)
            val decrementChanged = composer.changed(decrement) or composer.changedInstance(item) or composer.changed(unitState)
            var decrementCallback = composer.rememberedValue()
            if (decrementChanged || decrementCallback === empty) {
                decrementCallback = ProductUnitCallback(decrement, item, unitState, 1)
                composer.updateRememberedValue(decrementCallback)
            }
            val onDecrementClick = decrementCallback as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-489618774)
            val removeChanged = composer.changed(remove) or composer.changedInstance(item)
            var removeCallback = composer.rememberedValue()
            if (removeChanged || removeCallback === empty) {
                removeCallback = ProductCallback(remove, item, 2)
                composer.updateRememberedValue(removeCallback)
            }
            val onRemoveClick = removeCallback as () -> Unit
            composer.endReplaceGroup()
            // The button receives selectedIndex as given, the out-of-stock flag and the three
            // cached handlers.
            CartControls.AddToCartButton(selectedIndex, null, buttonSize, outOfStock, onIncrementClick, onDecrementClick, onRemoveClick, composer, 384, 2)
            // These two calls close the button row first and then the bar box, in reverse order of
            // their openings.
            composer.endNode()
            composer.endNode()
            // This closes the outer column, after the bar row and the bar box above it. The final
            // endNode() after the spacer closes the root box.
            composer.endNode()
            // BottomSpacer is emitted as a further child of the root box, after the outer column,
            // not inside the scrolling content.
            CommonUi.BottomSpacer(null, false, true, composer, 384, 3)
            composer.endNode()
        }
        // The result is always Unit on both paths, because all output goes through the composer.
        return Unit
    }
}
