/*
 * Renders one of two composable bodies chosen by ordinal, written directly against the Composer.
 * Ordinal 0 ignores its argument and emits a shimmering column of six placeholder rows. Any other
 * ordinal casts the argument to OrderPhoto, then either hands it to PhotoContent.render or shows a
 * fixed drawable with a color-matrix filter inside a centered box. Every layout node follows one
 * sequence: build the measure policy, read the compound key hash and local map, materialize the
 * modifier, open a reusable node, create or reuse it, then set policy, locals, key hash and
 * modifier before its children.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.order.ui

import android.graphics.ColorMatrixColorFilter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.rows.RowWidgets
import app.skeleton.Skeleton
import java.util.Arrays
import runtime.NodeUpdate
import nodes.NodeSetters
import layout.RowWeight
import layout.RowPolicy
import layout.ColumnPolicy
import layout.BoxPolicy
import runtime.ComposeHelpers
import com.dashit.app.R

/**
 * Mode 0 draws six skeleton rows as a list item; mode 1 draws an order photo, or a
 * grayscale placeholder image when there is none.
 */
internal class SheetContent(
    @JvmField val ordinal: Int,
) : (Any?, Composer, Int) -> Unit {
    /**
     * Called as a composable lambda: ordinal picks the body, arg is read only in the photo branch,
     * and changed carries the caller's bits that decide whether the body may be skipped.
     */
    override operator fun invoke(
        arg: Any?,
        composer: Composer,
        changed: Int,
    ): Unit {
        if (ordinal == 0) {
            // Only bit 0 and bit 0x10 are tested because arg is unused here: with bit 0 clear and
            // 0x10 set, for example changed = 0x10, a skipping composer jumps to the group end and
            // keeps its previous output.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val modifier = Modifier
                // The shimmer modifier goes on the outer column only; each row below materializes
                // the plain Modifier, so all six rows sit under the column's effect.
                val columnModifier = Skeleton.shimmer(modifier)
                val columnSpacing = Arrangement.spacedBy(18.dp)
                val columnAlignment = Alignment.Start
                // Children are 18dp apart and start-aligned; the same alignment is reused for the
                // text column inside each row.
                val columnPolicy = ColumnPolicy.measurePolicy(columnSpacing, columnAlignment, composer, 6)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                val columnFactory = NodeSetters.constructor
                // createNode runs only while the composer is inserting, on the first composition
                // of this slot; on later passes useNode picks up the existing node so the setters
                // below update it in place.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, columnPolicy)
                NodeUpdate.set(composer, NodeSetters.setLocalMap, columnLocals)
                val columnSetHash = NodeSetters.setKeyHash
                // The key hash is written only on insert or when the slot's stored value differs
                // from the current compound key hash, so an unchanged hash causes no update.
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    ComposeHelpers.applyCompositeKeyHash(columnHash, composer, columnHash, columnSetHash)
                }
                NodeUpdate.set(composer, NodeSetters.setModifier, columnMaterialized)
                // The fixed key lets the composer match the six-row block across recompositions;
                // the endReplaceGroup after the loop closes it.
                composer.startReplaceGroup(-742721594)
                // Each of the six rows nests a text column inside it. Every node is opened with
                // startReusableNode() and paired with an endNode() below, innermost first.
                for (row in 0 until 6) {
                    val rowAlignment = Alignment.CenterVertically
                    val gap = 12f
                    // Rows center their children vertically with a 12dp gap; gap is reused below
                    // as a size, so changing it also changes the thumbnail's third argument and
                    // the first text line's height.
                    val rowPolicy = RowPolicy.measurePolicy(Arrangement.spacedBy(gap.dp), rowAlignment, composer, 54)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(modifier)
                    val nodeFactory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdate.set(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = NodeSetters.setLocalMap
                    NodeUpdate.set(composer, setLocals, rowLocals)
                    val setHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        ComposeHelpers.applyCompositeKeyHash(rowHash, composer, rowHash, setHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    NodeUpdate.set(composer, setModifier, rowMaterialized)
                    val thumbSize = 56f
                    // A 56 by 56 placeholder at the start of the row, before the text column that
                    // takes the remaining width.
                    Skeleton.placeholderBlock(Dp(thumbSize), thumbSize, gap, null, composer, 438, 8)
                    val textModifier = RowWeight.remainingWidth()
                    val textPolicy = ColumnPolicy.measurePolicy(Arrangement.spacedBy(7.dp), columnAlignment, composer, 6)
                    val textHash = composer.compoundKeyHash
                    val textLocals = composer.currentCompositionLocalMap
                    val textMaterialized = composer.materialize(textModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdate.set(composer, setMeasurePolicy, textPolicy)
                    NodeUpdate.set(composer, setLocals, textLocals)
                    if (composer.inserting || composer.rememberedValue() != textHash) {
                        ComposeHelpers.applyCompositeKeyHash(textHash, composer, textHash, setHash)
                    }
                    NodeUpdate.set(composer, setModifier, textMaterialized)
                    // Two stacked lines, 150 by 12 and then 90 by 10, 7dp apart inside the
                    // weighted text column.
                    Skeleton.placeholderBlock(Dp(150f), gap, 0.0f, null, composer, 54, 12)
                    val shortWidth = Dp(90f)
                    val lineHeight = 10f
                    Skeleton.placeholderBlock(shortWidth, lineHeight, 0.0f, null, composer, 54, 12)
                    // This pairs with the text column's startReusableNode(), and the next endNode() pairs with the
                    // row's.
                    composer.endNode()
                    // After the text column closes, a 72 by 32 block sits at the end of the row
                    // and receives lineHeight 10 as its third argument.
                    Skeleton.placeholderBlock(Dp(72f), 32f, lineHeight, null, composer, 438, 8)
                    composer.endNode()
                }
                // This pairs with startReplaceGroup(-742721594), and the endNode() after it pairs with the outer
                // column's startReusableNode().
                composer.endReplaceGroup()
                composer.endNode()
            }
        } else {
            // Any ordinal other than 0 treats arg as a nullable OrderPhoto; a non-null arg of
            // another type fails this cast with a ClassCastException.
            val photo = arg as OrderPhoto?
            var dirty = changed
            // When the caller leaves the arg bits (mask 6) empty, composer.changed(photo) fills
            // them: 4 if the photo differs from the stored one, 2 if it matches.
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (composer.changed(photo)) 4 else 2)
            }
            // Skipping needs bits 0x2 and 0x10 with bit 0 clear: changed = 0x10 with an unchanged
            // photo gives 0x12, which equals 18 and skips; a changed photo gives 0x14, masked to
            // 0x10, and the body runs.
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val fill: Modifier = Modifier.fillMaxSize()
                // Each branch has its own replace-group key, so switching between a photo and the
                // placeholder replaces the content instead of reusing the other branch's slots.
                if (photo != null) {
                    composer.startReplaceGroup(-1329086877)
                    // Forwards only the photo's change bits (mask 0xe), ORed with 0x30, together
                    // with the full-size modifier.
                    PhotoContent.render(photo, fill, false, composer, (dirty and 0xe) or 0x30)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1328964582)
                    val modifier = Modifier
                    // The box takes the full-size modifier through boxMaterialized and centers its
                    // content.
                    val boxPolicy = BoxPolicy.measurePolicy(Alignment.Center, false)
                    val boxHash = composer.compoundKeyHash
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(fill)
                    val nodeFactory = NodeSetters.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdate.set(composer, NodeSetters.setMeasurePolicy, boxPolicy)
                    NodeUpdate.set(composer, NodeSetters.setLocalMap, boxLocals)
                    val setHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        ComposeHelpers.applyCompositeKeyHash(boxHash, composer, boxHash, setHash)
                    }
                    NodeUpdate.set(composer, NodeSetters.setModifier, boxMaterialized)
                    // The modifier passed on below is built from the plain Modifier, sized to 88dp
                    // and clipped to a 24dp rounded shape, while fill stays on the box.
                    val painter = RowWidgets.drawablePainter(R.drawable.hub_logo, composer)
                    val contentScale = ContentScale.Crop
                    // Grayscale color matrix (saturation 0).
                    val matrix = floatArrayOf(
                        1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f,
                        0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
                    )
                    // The literal values above are all overwritten: the fill zeroes the 20 entries
                    // and the four diagonal entries become 1, giving an identity matrix before the
                    // weights are written.
                    Arrays.fill(matrix, 0, 20, 0.0f)
                    matrix[0] = 1.0f
                    matrix[12] = 1.0f
                    matrix[6] = 1.0f
                    matrix[18] = 1.0f
                    // desaturation is 1 - 0 = 1, so the weights stay 0.213, 0.715 and 0.072, which
                    // sum to 1.0.
                    val desaturation = 1 - 0.0f
                    val redWeight = 0.213f * desaturation
                    val greenWeight = 0.715f * desaturation
                    val blueWeight = desaturation * 0.072f
                    // Indices 0-2, 5-7 and 10-12 all get the same three weights, so the red, green
                    // and blue outputs are equal; pure red input gives 0.213 in each channel.
                    // Index 18 keeps alpha at 1, and the offsets stay 0.
                    matrix[0] = redWeight + 0.0f
                    matrix[1] = greenWeight
                    matrix[2] = blueWeight
                    matrix[5] = redWeight
                    matrix[6] = greenWeight + 0.0f
                    matrix[7] = blueWeight
                    matrix[10] = redWeight
                    matrix[11] = greenWeight
                    matrix[12] = blueWeight + 0.0f
                    val colorFilter = e0.x_2(ColorMatrixColorFilter(matrix))
                    colorFilter.b = matrix
                    g.a_2.c(
                        painter,
                        null,
                        modifier.size(88.dp).clip(RoundedCornerShape(24.dp)),
                        null,
                        contentScale,
                        0.0f,
                        colorFilter,
                        composer,
                        24624,
                        40,
                    )
                    // Closes the box node; the placeholder branch's replace group ends right
                    // after.
                    composer.endNode()
                    composer.endReplaceGroup()
                }
            }
        }
    }

    companion object {
        /**
         * Shared instance for ordinal 0, the skeleton list body.
         */
        @JvmField
        val rowContent: SheetContent = SheetContent(0)

        /**
         * Shared instance for ordinal 1, the photo body; any ordinal other than 0 takes the same
         * branch.
         */
        @JvmField
        val sheetContent: SheetContent = SheetContent(1)
    }
}
