/*
 * Draws the checkout bottom sheet in Compose: a header with a back button, then either an
 * order-placed confirmation or a scrolling column of order, item, address and totals cards above a
 * pinned footer with the pay button. Nearly all data arrives as parameters, and the MutableState
 * holders belong to the caller, so a write here (the address label) is seen by the caller and
 * recomposes this sheet. orderPlaced picks between the two modes. The remembered action from
 * CheckoutClickAction gets the same holders, including orderPlaced, isPlacingOrder and footerText.
 * Checks based on time read the clock or timestamp during composition.
 */
package app.checkout2

import android.content.Context
import android.content.SharedPreferences
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cart.CartSummary
import cart.DeliveryQuote
import checkout.ButtonFontWeight
import checkout.DeliveryAddressCard
import checkout.OrderDetailsCard
import checkout.OrderItemsCard
import checkout.TotalsCard
import config.deliveryEndHour
import config.deliveryStartHour
import navigation.Navigator
import store.SavedCard
import store.StoreState
import store.isLoaded
import store.pricing
import theme.ThemeAccent
import theme.ThemeBorder
import theme.ThemeGreen
import theme.ThemeMuted
import theme.ThemeNavy
import theme.ThemeProgress
import theme.ThemeSheet
import theme.ThemeSubtle
import theme.ThemeSurface
import theme.ThemeText
import ui.scaledClickable
import viewmodel.CheckoutViewModel
import kotlin.math.ceil

/** Content of the checkout bottom sheet. */
@Composable
internal fun CheckoutSheet(
    anchorView: View,
    onDismiss: () -> Unit,
    orderPlaced: MutableState<Boolean>,
    cartSummary: CartSummary,
    cartItems: List<*>,
    deliveryAddress: String,
    totalAmount: Double,
    itemCount: Int,
    handlingFee: Double,
    surcharge: Double,
    addressLabel: MutableState<String>,
    timestamp: MutableState<Long>,
    quoteState: MutableState<DeliveryQuote>,
    storeState: State<StoreState>,
    noticeText: MutableState<String?>,
    belowMinimum: Boolean,
    outOfZone: Boolean,
    couponState: MutableState<String?>,
    offerState: MutableState<Double>,
    cashOnDelivery: Boolean,
    selectedPayment: MutableState<String>,
    prefs: SharedPreferences,
    contactState: MutableState<String>,
    context: Context,
    savedCard: SavedCard?,
    viewModel: CheckoutViewModel,
    navigator: Navigator,
    onAddressPicked: (Any?) -> Unit,
    isPlacingOrder: MutableState<Boolean>,
    couponCode: MutableState<String>,
    footerText: MutableState<String>,
    bannerState: MutableState<Boolean>
) {
    // Fills 92 percent of the height the parent allows; the weight(1f) body below depends on this
    // bounded height to share space with the footer.
    Column(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .fillMaxHeight(fraction = 0.92f)
            .background(color = ThemeSheet)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(space = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Remembered with anchorView and onDismiss as keys, so recompositions reuse one
                // lambda until either key changes; it plays the key-press haptic on the anchor
                // view before calling onDismiss.
                val onBackClick: () -> Unit = remember(anchorView, onDismiss) {
                    {
                        anchorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        onDismiss()
                    }
                }
                Box(
                    modifier = Modifier
                        .size(size = 32.dp)
                        .clip(shape = CircleShape)
                        .background(color = ThemeSurface)
                        .border(width = 1.dp, color = ThemeBorder, shape = CircleShape)
                        .clickable(onClick = onBackClick),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Back",
                        modifier = Modifier.size(size = 18.dp),
                        tint = ThemeText
                    )
                }
                Text(
                    text = "Checkout",
                    color = ThemeText,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // One-dp divider under the header, drawn in both modes.
        Box(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .height(height = 1.dp)
                .background(color = ThemeBorder)
        )
        // When true, the confirmation replaces the card column and the pay footer, so the pay
        // button is not composed at all after an order is placed.
        if (orderPlaced.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(all = 24.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(space = 12.dp)
                ) {
                    // Check badge: 72 dp circle, green fill at 15 percent alpha and a solid green
                    // ring.
                    Box(
                        modifier = Modifier
                            .size(size = 72.dp)
                            .clip(shape = CircleShape)
                            .background(color = ThemeGreen.copy(alpha = 0.15f))
                            .border(width = 2.dp, color = ThemeGreen, shape = CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(size = 40.dp),
                            tint = ThemeGreen
                        )
                    }
                    Text(
                        text = "Order Placed!",
                        color = ThemeText,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        text = "We'll show your arrival time once a rider picks it up",
                        color = ThemeMuted,
                        fontSize = 14.sp
                    )
                    Text(
                        text = "Fulfilled from Cartly Central Dark Store",
                        color = ThemeSubtle,
                        fontSize = 12.5.sp
                    )
                }
            }
        } else {
            // Remembered only inside this branch, so the scroll position is dropped once
            // orderPlaced turns true and starts at the top if the branch is composed again.
            val scrollState = rememberScrollState()
            // weight(1f) gives the cards whatever height the footer leaves, so the footer stays at
            // the bottom while the cards scroll; padding after verticalScroll scrolls with the
            // content.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
                    .padding(all = 16.dp),
                verticalArrangement = Arrangement.spacedBy(space = 14.dp)
            ) {
                OrderDetailsCard(cartSummary)
                OrderItemsCard(cartSummary)
                // Keyed only on anchorView; it plays a haptic and writes the picked label into the
                // shared addressLabel holder, and the card gets the current value and this
                // callback.
                val onLabelSelected: (String) -> Unit = remember(anchorView) {
                    { label ->
                        anchorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        addressLabel.value = label
                    }
                }
                DeliveryAddressCard(
                    cartItems,
                    addressLabel.value,
                    deliveryAddress,
                    onLabelSelected
                )
                // Hour of day in IST (UTC+5:30)
                val hour = ((timestamp.value + 19800000L) / 3600000L % 24).toInt()
                // The hour above adds 19800000 ms (5.5 h) to the epoch-millisecond timestamp, and
                // integer division drops the minutes: timestamp 0 gives 19800000 / 3600000 = 5,
                // then 5 % 24 = 5. timestamp is a state holder, so a new value from the caller
                // recomputes the hour.
                val startHour = deliveryStartHour
                val endHour = deliveryEndHour
                // The delivery window may wrap around midnight
                val isOpenNow = if (startHour == endHour) {
                    // Equal start and end hours count as closed, not as open all day.
                    false
                } else if (startHour > endHour) {
                    // Window wraps past midnight: with start 22 and end 6, hours 23 and 5 are
                    // open, and 6 and 10 are closed.
                    hour >= startHour || hour < endHour
                } else {
                    // Plain window with an exclusive end: with start 10 and end 22, hours 10 and
                    // 21 are open, and 22 is closed.
                    startHour <= hour && hour < endHour
                }
                // A null label becomes empty. Trimming comes before take(40), so leading spaces
                // don't use up the 40 characters, and a blank label ends up empty and gets the
                // default text below.
                val extraChargeLabel = (storeState.value.pricing.extraChargeLabel ?: "").trim().take(40)
                // Arguments are positional, so their order must match TotalsCard's parameters; the
                // extra charge comes from the current quote held in quoteState.
                TotalsCard(
                    totalAmount,
                    itemCount,
                    handlingFee,
                    surcharge,
                    isOpenNow,
                    quoteState.value.extraCharge,
                    if (extraChargeLabel.isEmpty()) "Extra delivery charge" else extraChargeLabel
                )
                // Adds space below the last card inside the scrolling area, on top of the column's
                // 16 dp padding.
                Spacer(modifier = Modifier.height(height = 12.dp))
            }
            // The footer comes after the weighted body in the same column, so it stays visible
            // however far the cards scroll.
            Column(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .background(color = ThemeSheet)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .height(height = 1.dp)
                        .background(color = ThemeBorder)
                )
                // Copied to a local because a MutableState value can't be smart-cast to non-null;
                // an empty string is not null, so it still draws an empty Text.
                val notice = noticeText.value
                if (notice != null) {
                    Text(
                        text = notice,
                        modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp),
                        color = ThemeNavy,
                        fontSize = 13.sp
                    )
                }
                // Orders are not accepted before the launch time
                if (System.currentTimeMillis() < 1791174600000L) {
                    // Shown only while the current time is before the fixed epoch-millisecond
                    // constant. No state tracks the clock, so the banner goes away only at a later
                    // recomposition after that moment.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(fraction = 1f)
                            .padding(horizontal = 16.dp, vertical = 6.dp)
                            .clip(shape = RoundedCornerShape(size = 12.dp))
                            .background(color = ThemeNavy.copy(alpha = 0.12f))
                            .border(
                                width = 1.dp,
                                color = ThemeNavy.copy(alpha = 0.3f),
                                shape = RoundedCornerShape(size = 12.dp)
                            )
                            .padding(horizontal = 14.dp, vertical = 10.dp)
                    ) {
                        Text(
                            text = "🚀 Deliveries begin Monday, 5 Oct at 10:00 AM IST in Anantnag. Feel free to browse and prepare your cart!",
                            color = ThemeNavy,
                            fontSize = 12.5.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 17.sp
                        )
                    }
                }
                // Same comparison as the banner, evaluated on its own. It drives the button
                // colour, border, press scale and label, is passed to the click action and is one
                // of its remember keys.
                val isSampling = System.currentTimeMillis() < 1791174600000L
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .navigationBarsPadding()
                ) {
                    // First match wins: placing an order, then the pre-launch state, then ready
                    // (not below the minimum, in the zone and store loaded), and any other case
                    // gets a fixed grey.
                    val buttonColor = if (isPlacingOrder.value) {
                        ThemeProgress
                    } else if (isSampling) {
                        ThemeSurface
                    } else if (!belowMinimum && !outOfZone && storeState.value.isLoaded) {
                        ThemeAccent
                    } else {
                        Color(0xFF6B7280)
                    }
                    // The action is rebuilt whenever a listed key changes, for example isSampling
                    // after the clock passes the constant and the sheet recomposes; otherwise the
                    // same instance is reused.
                    val onCheckoutClick = remember(
                        isSampling, anchorView, couponState, offerState, quoteState, cashOnDelivery,
                        cartSummary, handlingFee, selectedPayment, totalAmount, itemCount, prefs,
                        contactState, context, savedCard, viewModel, navigator, onAddressPicked
                    ) {
                        CheckoutClickAction(
                            isSampling, anchorView, noticeText, isPlacingOrder, couponState, couponCode,
                            cashOnDelivery, cartSummary, handlingFee, totalAmount, itemCount, prefs,
                            offerState, quoteState, timestamp, selectedPayment, footerText, addressLabel,
                            context, savedCard, viewModel, navigator, onAddressPicked, contactState,
                            bannerState, orderPlaced
                        )
                    }
                    // 58 dp button. Only before launch does it get a 1 dp accent border; otherwise
                    // the width is 0 and the colour transparent. scaledClickable gets 1f before
                    // launch and 0.98f otherwise, and the click action is attached in every state,
                    // grey included.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(fraction = 1f)
                            .height(height = 58.dp)
                            .clip(shape = RoundedCornerShape(size = 16.dp))
                            .background(color = buttonColor)
                            .border(
                                width = if (isSampling) 1.dp else 0.dp,
                                color = if (isSampling) ThemeAccent.copy(alpha = 0.4f) else Color.Transparent,
                                shape = RoundedCornerShape(size = 16.dp)
                            )
                            .scaledClickable(if (isSampling) 1f else 0.98f, onCheckoutClick),
                        contentAlignment = Alignment.Center
                    ) {
                        // While an order is being placed, a spinner and footerText replace the
                        // label, whatever the other flags say.
                        if (isPlacingOrder.value) {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(space = 10.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(size = 20.dp),
                                    color = Color.White,
                                    strokeWidth = 2.5.dp
                                )
                                Text(
                                    text = footerText.value,
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = ButtonFontWeight
                                )
                            }
                        } else {
                            // First match wins. The shortfall is rounded up, so 49.2 shows ₹50.
                            // Totals are truncated by toInt, so 199.99 shows ₹199. The
                            // savedCard?.token check lets the compiler treat savedCard as non-null
                            // when it reads brand.
                            val zoneMessage = when {
                                isSampling -> "Orders open 5 Oct, 10 am"
                                !storeState.value.isLoaded -> "Checking today's charges…"
                                belowMinimum -> "Add ₹${ceil(quoteState.value.remainingToMinimum).toInt()} more to order"
                                outOfZone -> "We don't deliver here yet"
                                cashOnDelivery -> "Place order · ₹${totalAmount.toInt()} cash"
                                savedCard?.token != null -> "Pay ₹${totalAmount.toInt()} with ${savedCard.brand}"
                                else -> "Pay ₹${totalAmount.toInt()}"
                            }
                            // Accent text on the surface colour before launch, white on every
                            // other button colour.
                            Text(
                                text = zoneMessage,
                                color = if (isSampling) ThemeAccent else Color.White,
                                fontSize = 16.sp,
                                fontWeight = ButtonFontWeight
                            )
                        }
                    }
                }
            }
        }
    }
}
