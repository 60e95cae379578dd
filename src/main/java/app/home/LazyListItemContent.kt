/*
 * Draws one lazy-list slot as product cards. It folds the scope and index checks into the caller's
 * change flags so that unchanged slots can be skipped. Each card gets four callbacks: a select
 * action over state and three host actions over the CartStore. Each callback is cached in its own
 * replace group and rebuilt when the item or host instance changes. The row branch creates or
 * reuses its layout node itself, sets the measure policy, local map, key hash and modifier, then
 * emits one card per product and pads short rows with spacers. indexByKey turns a product id into
 * the position shown on the card.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.home

import runtime.GroupEnds
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import B5.Components
import androidx.compose.animation.core.tween
import runtime.ComposeHelpers
import app.model.Product
import app.grocery.ItemHostAction
import kotlin.jvm.internal.Lambda
import app.state.CartStore
import runtime.NodeUpdate
import nodes.NodeSetters
import layout.Spacers
import layout.RowWeight
import layout.RowPolicy

/**
 * Content for one lazy list slot. Kind 0 draws a single Product card; any other kind draws a row
 * from a List<Product>.
 */
class LazyListItemContent(
    @JvmField val items: List<*>,
    @JvmField val indexByKey: Map<String, Int>,
    @JvmField val host: CartStore,
    @JvmField val state: MutableState<*>,
    @JvmField val kind: Int,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * p4 carries the caller's change flags; the result is only what gets emitted into the
     * composer.
     */
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        val scope = p1
        val index = p2
        val composer = p3
        // Fold the scope and index change checks into the caller's change flags
        var dirty = p4
        // Each check runs only when the caller left its two-bit field at zero. A scope check gives
        // 4 when composer.changed reports a change, else 2. An index check gives 32 or 16.
        if ((p4 and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or p4
        }
        if ((p4 and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Bit 0x80 of the skip mask can only come from p4, because the checks above set just 2, 4,
        // 16 or 32. Example: p4 = 0 with the scope unchanged and the index changed gives dirty = 2
        // or 32 = 34, and 34 and 0x93 = 2. That is not 146, so the body runs.
        when (kind) {
            0 -> {
                // The body is skipped only when the masked flags equal 146 (0x92: bits 0x80, 0x10
                // and 0x02 set, bit 0x01 clear) and composer.skipping holds.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The cast throws if items holds anything other than a Product at this
                    // index when kind is 0.
                    val item = items[index] as Product
                    composer.startReplaceGroup(-1894229948)
                    // An id missing from indexByKey gives position 0.
                    val position = indexByKey[item.id] ?: 0
                    // The single card gets a fixed 118 dp width, unlike the row cells, which take
                    // their width from RowWeight.
                    val mod = Modifier.width(118.dp)

                    composer.startReplaceGroup(-1169473724)
                    val itemChanged = composer.changedInstance(item)
                    var select = composer.rememberedValue()
                    val empty = Composer.Empty
                    // The callback is rebuilt only when composer.changedInstance(item) reports a change or the
                    // value read back equals Composer.Empty. Otherwise the earlier instance is passed
                    // again.
                    if (itemChanged || select == empty) {
                        // This branch passes 1 here and 6, 7, 8 to the host actions, while the row
                        // branch passes 0 and 3, 4, 5.
                        select = ItemStateAction(item, state, 1)
                        composer.updateRememberedValue(select)
                    }
                    val onSelect = select as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1169471392)
                    // The non-short-circuit or makes both changedInstance calls run every time,
                    // which keeps the composer's comparison slots in the same order on each pass.
                    val primaryChanged = composer.changedInstance(host) or composer.changedInstance(item)
                    var primary = composer.rememberedValue()
                    if (primaryChanged || primary == empty) {
                        primary = ItemHostAction(host, item, 6)
                        composer.updateRememberedValue(primary)
                    }
                    val primaryAction = primary as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1169468992)
                    val secondaryChanged = composer.changedInstance(host) or composer.changedInstance(item)
                    var secondary = composer.rememberedValue()
                    if (secondaryChanged || secondary == empty) {
                        secondary = ItemHostAction(host, item, 7)
                        composer.updateRememberedValue(secondary)
                    }
                    val secondaryAction = secondary as () -> Unit
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-1169466577)
                    val tertiaryChanged = composer.changedInstance(host) or composer.changedInstance(item)
                    var tertiary = composer.rememberedValue()
                    if (tertiaryChanged || tertiary == empty) {
                        tertiary = ItemHostAction(host, item, 8)
                        composer.updateRememberedValue(tertiary)
                    }
                    val tertiaryAction = tertiary as () -> Unit
                    composer.endReplaceGroup()

                    Components.ItemCard(item, position, mod, onSelect, primaryAction, secondaryAction, tertiaryAction, composer, 384)
                    // Closes the group opened before position was read.
                    composer.endReplaceGroup()
                }
            }
            else -> {
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Any kind other than 0 expects each element to be a list of Product.
                    val bundle = items[index] as List<Product>
                    composer.startReplaceGroup(-1554341929)
                    // animateItem animates only placement over 260 ms, since both fade specs are
                    // null. The row then fills the width with 16 dp horizontal and 5 dp vertical
                    // padding.
                    val mod = with(scope) { Modifier.animateItem(null, tween(260), null) }.fillMaxWidth(1.0f).padding(
                        16.dp,
                        5.dp,
                    )
                    // Cells in the row are spaced 8 dp apart and aligned to the top.
                    val handle = RowPolicy.measurePolicy(Arrangement.spacedBy(8.dp), Alignment.Top, composer, 6)
                    // The key hash, local map and materialized modifier are read before the node
                    // starts, at the row's own position in the composition.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(mod)
                    val constructor = NodeSetters.constructor
                    composer.startReusableNode()
                    // When composer.inserting is set, the row node is built with constructor; otherwise
                    // composer.useNode() runs instead.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and local map are applied to the node that was just
                    // created or reused, before its key hash and modifier.
                    NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, handle)
                    NodeUpdate.set(composer, NodeSetters.setLocalMap, localMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only when composer.inserting is set or the value read back
                    // differs from compositeKeyHash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeHelpers.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    NodeUpdate.set(composer, NodeSetters.setModifier, materialized)

                    composer.startReplaceGroup(-1341866682)
                    // One card is emitted per product, with no cap on the bundle size.
                    for (item in bundle) {
                        val position = indexByKey[item.id] ?: 0
                        val cellModifier = RowWeight.remainingWidth()

                        // The same group keys repeat on each iteration, so the remembered
                        // callbacks line up only as long as the bundle keeps its order.
                        composer.startReplaceGroup(-597650426)
                        val itemChanged = composer.changedInstance(item)
                        var select = composer.rememberedValue()
                        val empty = Composer.Empty
                        if (itemChanged || select == empty) {
                            select = ItemStateAction(item, state, 0)
                            composer.updateRememberedValue(select)
                        }
                        val onSelect = select as () -> Unit
                        composer.endReplaceGroup()

                        composer.startReplaceGroup(-597648222)
                        val primaryChanged = composer.changedInstance(host) or composer.changedInstance(item)
                        var primary = composer.rememberedValue()
                        if (primaryChanged || primary == empty) {
                            primary = ItemHostAction(host, item, 3)
                            composer.updateRememberedValue(primary)
                        }
                        val primaryAction = primary as () -> Unit
                        composer.endReplaceGroup()

                        composer.startReplaceGroup(-597645950)
                        val secondaryChanged = composer.changedInstance(host) or composer.changedInstance(item)
                        var secondary = composer.rememberedValue()
                        if (secondaryChanged || secondary == empty) {
                            secondary = ItemHostAction(host, item, 4)
                            composer.updateRememberedValue(secondary)
                        }
                        val secondaryAction = secondary as () -> Unit
                        composer.endReplaceGroup()

                        composer.startReplaceGroup(-597643663)
                        val tertiaryChanged = composer.changedInstance(host) or composer.changedInstance(item)
                        var tertiary = composer.rememberedValue()
                        if (tertiaryChanged || tertiary == empty) {
                            tertiary = ItemHostAction(host, item, 5)
                            composer.updateRememberedValue(tertiary)
                        }
                        val tertiaryAction = tertiary as () -> Unit
                        composer.endReplaceGroup()

                        Components.ItemCard(item, position, cellModifier, onSelect, primaryAction, secondaryAction, tertiaryAction, composer, 0)
                    }
                    composer.endReplaceGroup()

                    // Pad the row with spacers up to three cells
                    composer.startReplaceGroup(-1341846105)
                    // Example: 2 products give 1 spacer and an empty bundle gives 3. With more
                    // than 3 products the count is negative and no spacer is added.
                    val emptySlots = 3 - bundle.size
                    for (i in 0 until emptySlots) {
                        Spacers.spacer(composer, RowWeight.remainingWidth())
                    }
                    GroupEnds.endGroups(composer, false, true, false)
                }
            }
        }
    }
}
