/*
 * Builds the address picker as a lambda that runs in a BoxWithConstraintsScope: a dimming scrim,
 * and a card placed under an anchor rect. The card's scale and alpha, the scrim's alpha and the
 * staggered reveal of each section all follow one shared progress value from sheetProgress. Every
 * way out (scrim tap, close button, either action tile or a saved row) goes through closeSheet.
 * closeSheet sets the shared closing flag once and launches the spring back to 0, and onDismiss
 * runs only when that spring has finished. Saved rows come from addressesState, and the current
 * one is marked by comparing against AddressStore.
 */
package app.address

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.DeliveryAddress
import app.store.AddressStore
import app.theme.CloseButtonBackground
import app.theme.CloseIconTint
import app.theme.IconMuted
import app.theme.SheetBackground
import app.theme.SheetBorderBottom
import app.theme.TextPrimary
import app.theme.TextSecondary
import app.ui.pressScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Returns the content instead of emitting it, so maxWidth comes from the receiver scope. morph is
 * read from sheetProgress.value when the lambda runs, and every derived value is computed from it.
 * On a 360dp-wide screen sheetWidth is 360 − 32 = 328dp; on a 600dp screen it is capped at 400dp.
 */
internal fun addressPickerContent(
    anchorBounds: Rect?,
    density: Density,
    sheetProgress: Animatable<Float, AnimationVector1D>,
    scope: CoroutineScope,
    onDismiss: () -> Unit,
    closing: MutableState<Boolean>,
    onSearchAddress: () -> Unit,
    onSelectOnMap: () -> Unit,
    addressesState: MutableState<List<DeliveryAddress>>,
    view: View,
    currentAddressState: MutableState<DeliveryAddress?>,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val horizontalMargin = 16.dp
    val sheetWidth = (maxWidth - horizontalMargin * 2).coerceAtMost(400.dp)
    // The card sits just below the anchor, or at a fixed offset when there is none.
    val cardTop = if (anchorBounds != null && anchorBounds.bottom > 0f)
        with(density) { 8.dp.toPx() } + anchorBounds.bottom
    else
        with(density) { 110.dp.toPx() }
    // Horizontal position of the anchor inside the card, as a fraction of its width.
    val crossStartX =
        if (anchorBounds != null) {
            // Example at density 2: the anchor's left edge is 100px, 8dp is 16px, the margin is
            // 32px and sheetWidth is 656px, so (16 + 100 − 32) / 656 ≈ 0.128. The clamp pins
            // anchors beyond either card edge to that edge.
            with(density) {
                ((8.dp.toPx() + anchorBounds.left - horizontalMargin.toPx()) / sheetWidth.toPx()).coerceIn(0f, 1f)
            }
        } else 0.1f
    val morph = sheetProgress.value
    val scrimAlpha = morph.coerceIn(0f, 1f) * 0.45f
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = scrimAlpha))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { closeSheet(scope, closing, sheetProgress, onDismiss) },
            ),
    )

    val sheetShape = RoundedCornerShape(26.dp)

    Column(
        Modifier
            .offset { IntOffset(with(density) { horizontalMargin.roundToPx() }, cardTop.roundToInt()) }
            .width(sheetWidth)
            .graphicsLayer {
                // Scale runs from 0.9 at morph 0 to 1.0 at morph 1, so morph 0.5 gives 0.95. It is
                // not clamped, unlike alpha below.
                val scale = 0.9f + 0.1f * morph
                scaleX = scale
                scaleY = scale
                alpha = morph.coerceIn(0f, 1f)
                // Pivoting at crossStartX on the top edge makes the card grow out of the point
                // under the anchor, not from its centre.
                transformOrigin = TransformOrigin(crossStartX, 0f)
            }
            .shadow(24.dp, sheetShape)
            .clip(sheetShape)
            .background(SheetBackground)
            .border(1.dp, Brush.verticalGradient(listOf(Color(0x17FFFFFF), SheetBorderBottom)), sheetShape)
            // Swallows taps so they don't reach the scrim behind the card.
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            )
            .padding(bottom = 10.dp),
    ) {
        // The header is reveal step 0, so it is the first section to fade and slide in.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = horizontalMargin, top = 12.dp, end = 8.dp, bottom = 6.dp)
                .graphicsLayer(revealLayer(0, morph)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "Deliver to",
                modifier = Modifier.weight(1f),
                color = TextPrimary,
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold,
            )

            // The 40dp outer box carries the press handler around the 28dp circle, so the tap area
            // is larger than the drawn button.
            Box(
                Modifier
                    .size(40.dp)
                    .pressScale(0.85f) { closeSheet(scope, closing, sheetProgress, onDismiss) },
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(CloseButtonBackground),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Close",
                        modifier = Modifier
                            .size(14.dp),
                        tint = CloseIconTint,
                    )
                }
            }
        }

        // The tiles share step 1 and each has weight 1f, so they split the row width equally after
        // the 10dp gap.
        Row(
            Modifier
                .padding(horizontal = 12.dp)
                .graphicsLayer(revealLayer(1, morph)),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The caller's search action is invoked before closeSheet, so it starts while the card
            // is still animating out.
            AddressActionTile(
                Icons.Filled.Search,
                "Search address",
                "Type a street or landmark",
                Modifier.weight(1f),
                onClick = {
                    onSearchAddress()
                    closeSheet(scope, closing, sheetProgress, onDismiss)
                },
            )
            // Same ordering as the search tile: onSelectOnMap runs first, then the close animation
            // starts.
            AddressActionTile(
                Icons.Filled.Map,
                "Select on map",
                "Drop a pin at your door",
                Modifier.weight(1f),
                onClick = {
                    onSelectOnMap()
                    closeSheet(scope, closing, sheetProgress, onDismiss)
                },
            )
        }

        // Reveal step 2 places this heading between the tiles (step 1) and the list content (step
        // 3 onward).
        Text(
            text = "SAVED ADDRESSES",
            modifier = Modifier
                .padding(start = horizontalMargin, top = 18.dp, bottom = 4.dp)
                .graphicsLayer(revealLayer(2, morph)),
            color = TextSecondary,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 1.2.sp,
        )

        // When there are no saved addresses, a hint row takes step 3, the step the first saved row
        // would otherwise use.
        if (addressesState.value.isEmpty()) {
            Row(
                Modifier
                    .padding(horizontal = horizontalMargin, vertical = 12.dp)
                    .graphicsLayer(revealLayer(3, morph)),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.Bookmark,
                    contentDescription = null,
                    modifier = Modifier
                        .size(horizontalMargin),
                    tint = IconMuted,
                )
                Text(
                    text = "Addresses you confirm are kept here for next time.",
                    color = TextSecondary,
                    fontSize = 13.sp,
                )
            }
        } else {
            // Caps the list at 66 × 4.5 = 297dp and scrolls anything taller than that.
            Column(
                Modifier
                    .heightIn(max = (66 * 4.5f).dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                // isCurrent is false whenever currentAddressState.value is null. When it is not
                // null, the comparison uses AddressStore.currentAddress, not the state's own
                // value. If the store's value is null, no row is marked.
                addressesState.value.forEachIndexed { index, address ->
                    val isCurrent = if (currentAddressState.value != null) {
                        val current = AddressStore.currentAddress.value
                        if (current != null) AddressStore.isSameAddress(current, address) else false
                    } else false

                    // The reveal step is min(index, 6) + 3, so index 0 gets step 3 and every row
                    // from index 6 on gets step 9 and appears with the others. At progress 1, step
                    // 3 gives t = 1.5 − 0.24 = 1.26, which is clamped to 1.
                    AddressRowClickHandler(
                        address = address,
                        selected = isCurrent,
                        modifier = Modifier.graphicsLayer(revealLayer(minOf(index, 6) + 3, morph)),
                        onClick = {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            AddressStore.select(address)
                            closeSheet(scope, closing, sheetProgress, onDismiss)
                        },
                    )
                }
            }
        }
    }
}

/** Staggered fade/slide-in for the card's sections, driven by the sheet progress. */
private fun revealLayer(step: Int, progress: Float): GraphicsLayerScope.() -> Unit = {
    val t = (progress * 1.5f - step * 0.08f).coerceIn(0f, 1f)
    alpha = t
    translationY = (1f - t) * 10.dp.toPx()
}

/** Starts the close animation once; [onDismiss] runs when it has finished. */
private fun closeSheet(
    scope: CoroutineScope,
    closing: MutableState<Boolean>,
    sheetProgress: Animatable<Float, AnimationVector1D>,
    onDismiss: () -> Unit,
) {
    // The guard stops repeated taps during the close animation from launching more animations or
    // calling onDismiss more than once. closeSheet never resets closing, so the caller owns
    // resetting it.
    if (closing.value) return
    closing.value = true
    // animateSheetClosed springs progress to 0 with damping ratio 1 and stiffness 700, and only
    // then calls onDismiss inside the launched coroutine.
    scope.launch(block = animateSheetClosed(sheetProgress, onDismiss))
}
