/*
 * Draws the two states of the checkout order banner inside an AnimatedContent: a prompt with the
 * amount still missing from threshold, a progress bar and an optional note, or a success row. The
 * missing amount is recomputed from threshold and cartState.total on each composition. The bar
 * width is read from progressFraction, so the caller can animate that State on its own, and
 * reading its value here recomposes the banner as it changes. Which branch is drawn depends only
 * on canOrder, which the caller must keep consistent with the amounts.
 */
package app.checkout

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.LocalShipping
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cart.CartState

import delivery.MinOrderInfo

import kotlin.math.ceil
import kotlin.math.floor

import theme.AccentColor
import theme.AmountColor
import theme.BannerTextColor
import theme.NoteTextColor
import theme.ProgressTrackColor
import theme.SuccessColor

// ── Order progress banner ─────────────────────────────────────────────────────

/**
 * Content of the order banner's AnimatedContent. While [canOrder] is false it shows
 * “Add ₹X more to place your order”, a progress bar and, if [showMinOrder], the
 * minimum-order note; otherwise a success row with [successMessage].
 */
@Composable
fun AnimatedContentScope.OrderProgressBanner(
    canOrder: Boolean,
    successMessage: String,
    showMinOrder: Boolean,
    minOrderInfo: MinOrderInfo,
    threshold: Double,
    cartState: CartState,
    progressFraction: State<Float>,
) {
    if (!canOrder) {
        // spacedBy adds 10dp only between children, so when the note is absent no gap is left
        // below the bar.
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Line 1: icon + "Add ₹X more…" text
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription marks the icon as decorative for accessibility
                // services; the text beside it carries the meaning.
                Icon(
                    imageVector = Icons.Outlined.LocalShipping,
                    contentDescription = null,
                    modifier = Modifier.size(17.dp),
                    tint = AccentColor,
                )

                // Only the amount span gets its own colour and weight; the words around it take
                // BannerTextColor and 13sp from this Text.
                Text(
                    text = buildAnnotatedString {
                        append("Add ")
                        withStyle(
                            SpanStyle(
                                color = AmountColor,
                                fontWeight = FontWeight.SemiBold,
                            )
                        ) {
                            // The amount rounds up so adding it reaches the threshold: 500 and a
                            // total of 349.5 show ₹151. The floor of 1 stops the text from showing
                            // ₹0 or a negative amount.
                            val needed = ceil(threshold - cartState.total).toInt().coerceAtLeast(1)
                            append("₹$needed")
                        }
                        // The suffix sits outside withStyle, so it drops back to the plain banner
                        // style.
                        append(" more to place your order")
                    },
                    color = BannerTextColor,
                    fontSize = 13.sp,
                )
            }

            // Line 2: progress bar
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .clip(CircleShape)
                    .background(ProgressTrackColor),
            ) {
                // The fill's width is progressFraction.value times the track width: at 0.7 the
                // accent bar covers 70% of the track. Clipping it to CircleShape rounds the moving
                // end too.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(progressFraction.value)
                        .fillMaxHeight()
                        .clip(CircleShape)
                        .background(AccentColor),
                )
            }

            // Line 3: min-order note
            if (showMinOrder) {
                // Whole amounts print without a decimal point: 199.0 goes through toLong and shows
                // ₹199, while 199.5 keeps Double's own text and shows ₹199.5.
                Text(
                    text = "We deliver orders of ₹" +
                            "${if (minOrderInfo.amount == floor(minOrderInfo.amount)) minOrderInfo.amount.toLong() else minOrderInfo.amount} or more.",
                    color = NoteTextColor,
                    fontSize = 12.sp,
                )
            }
        }
    } else {
        // ── Success state ────────────────────────────────────
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The success state swaps the shipping icon for a check icon of the same 17dp size, so
            // the row keeps its height across the transition.
            Icon(
                imageVector = Icons.Outlined.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(17.dp),
                tint = SuccessColor,
            )
            // successMessage is shown as given, with no amount formatting applied.
            Text(
                text = successMessage,
                color = SuccessColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
