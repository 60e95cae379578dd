/*
 * Renders the order tracking screen in Compose. OrderTrackingScreen collects orders and rider
 * updates from an OrderStore and finds the order it follows. It shows a full-screen DeliveryMap
 * with an overlaid OrderStatusCard while that order is out for delivery or delivered, and the
 * scrolling OrderDetails layout otherwise. The screen owns the cancel and add-items state (dialog
 * and sheet flags, the in-flight flag and the last error) and passes it down as plain values and
 * click callbacks. DeliveryMap glides the rider marker between successive positions and forwards
 * lifecycle events to its remembered TrackingMapState.
 */
@file:JvmName("OrderTrackingKt")
package app.order.ui

import android.content.Context
import android.view.HapticFeedbackConstants
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.map.MapLambda
import com.google.android.gms.common.api.internal.F
import common.AddIcon
import common.rememberRouteState
import components.AddItemsSheet
import components.BackPressHandler
import components.CancelOrderDialog
import components.bounceClick
import config.AppConfig
import geo.Coordinates
import geo.lat
import geo.lng
import icons.BackIcon
import images.RemoteImage
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import model.Order
import model.OrderStatus
import model.Product
import model.TrackingUpdate
import placeholders.ProfileSkeleton
import store.OrderStore
import theme.ColorPalette

/**
 * Built from AppConfig when the top-level properties of OrderTrackingKt are first initialised, not
 * on each composition.
 */
val defaultLocation = Coordinates(AppConfig.defaultLatitude, AppConfig.defaultLongitude)

/**
 * Inline prompt offering to cancel, and to add items when onAdd is non-null. A null onAdd hides
 * the add button and switches both text lines to cancel-only wording, so callers pass null once
 * the add window has closed. While loading is true, the cancel label becomes an ellipsis and its
 * taps are dropped.
 */
@Composable
fun CancelPrompt(
    loading: Boolean,
    onCancel: () -> Unit,
    onAdd: (() -> Unit)?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White.copy(alpha = 0.06f))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // The presence of onAdd is the only signal for which wording to use; there is no
            // separate flag.
            val titleText = if (onAdd != null) "Forgot something?" else "Changed your mind?"
            Text(
                text = titleText,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
            val descText = if (onAdd != null) "Add or cancel before packing" else "Cancel before packing"
            Text(
                text = descText,
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // The label and the tap guard below both read loading, so the cancel pill cannot start a
        // second cancel while one is in flight.
        val cancelLabel = if (loading) "…" else "Cancel"
        Text(
            text = cancelLabel,
            modifier = Modifier
                .height(34.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.08f))
                .bounceClick(0.95f) { if (!loading) onCancel() }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = ColorPalette.danger,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
        // The add button is composed only when a callback exists, so there is never a dead button.
        if (onAdd != null) {
            Row(
                modifier = Modifier
                    .height(34.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.primary)
                    .bounceClick(0.95f, onAdd)
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(AddIcon, null, Modifier.size(15.dp), tint = Color.White)
                Text(
                    text = "Add items",
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Top-level tracking screen. It chooses between the map layout and the details layout from the
 * current order's status, and it runs the cancel and add-items flows itself. Callers supply the
 * order id, the products offered by the add sheet, and the back action. The store defaults to the
 * OrderStore object.
 */
@Composable
fun OrderTrackingScreen(
    orderId: String,
    products: List<Product>,
    onBack: () -> Unit,
    store: OrderStore = OrderStore,
) {
    val view = LocalView.current
    val scope = rememberCoroutineScope()
    // Starts at orderId and is replaced by the id that AddItemsSheet reports, so after items are
    // added the screen follows the new order rather than the old one.
    var currentOrderId by remember { mutableStateOf(orderId) }
    val orders by store.orders.collectAsState()
    val riderUpdate by store.riderUpdate.collectAsState()
    // Stays null while the collected list has no order with this id. The details layout then shows
    // a skeleton, and both the dialog and the sheet stay closed.
    val order = orders.firstOrNull { it.id == currentOrderId }
    // Rider updates only belong to this screen while the store tracks the same order.
    val tracking = if (riderUpdate != null && order != null && store.activeOrder.value?.id == order.id) {
        riderUpdate
    } else {
        null
    }
    // Derived from the order and the filtered rider update. The same F value feeds both
    // DeliveryMap and OrderStatusCard, so the two read consistent values.
    val route = rememberRouteState(order, tracking)
    var showCancelDialog by remember { mutableStateOf(false) }
    var showAddSheet by remember { mutableStateOf(false) }
    // The in-flight flag and the last error live here rather than in the card, so both layouts
    // show the same progress and message across a status change.
    var cancelling by remember { mutableStateOf(false) }
    var cancelError by remember { mutableStateOf<String?>(null) }

    // System back leaves through the same onBack that the on-screen back buttons use.
    BackPressHandler { onBack() }

    // Keyed on the view. The flag is set on entry and cleared when the screen leaves composition,
    // so it does not stay set after navigating away.
    DisposableEffect(view) {
        view.keepScreenOn = true
        onDispose { view.keepScreenOn = false }
    }

    // Only opens the confirmation dialog after a haptic tick. The cancel request itself runs in
    // the dialog callbacks further down.
    val onCancelClick = {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        showCancelDialog = true
    }
    val onAddItemsClick = {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        showAddSheet = true
    }

    // Only these two statuses get the map. Every other status, and a missing order, falls through
    // to OrderDetails.
    if (order != null && (order.status == OrderStatus.OUT_FOR_DELIVERY || order.status == OrderStatus.DELIVERED)) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.pick(0xFFECEEF2, 0xFF050507)),
        ) {
            // Composed first inside the Box, so the top bar and the status card draw over the map.
            DeliveryMap(order, tracking, route)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(42.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.72f))
                        .bounceClick(0.9f) { onBack() }
                        .semantics { role = Role.Button },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(BackIcon, null, Modifier.size(20.dp), tint = Color.White)
                }
                Spacer(Modifier.weight(1f))
                // The countdown pill is present only while rememberCancelSecondsLeft returns more
                // than zero, and it fades and scales in and out around that change.
                AnimatedVisibility(
                    visible = rememberCancelSecondsLeft(order) > 0,
                    enter = fadeIn() + scaleIn(initialScale = 0.9f),
                    exit = fadeOut() + scaleOut(targetScale = 0.9f),
                ) {
                    CancelCountdownPill(order)
                }
            }
            // Anchored to the bottom edge above the navigation bar, so the card floats over the
            // lower part of the map.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 20.dp),
            ) {
                OrderStatusCard(order, tracking, route, cancelling, cancelError, onCancelClick, onAddItemsClick)
            }
        }
    } else {
        OrderDetails(order, cancelling, cancelError, onBack, onCancelClick, onAddItemsClick)
    }

    // Requires a loaded order because both callbacks pass that order to cancelOrder.
    if (showCancelDialog && order != null) {
        CancelOrderDialog(
            {
                showCancelDialog = false
                scope.launch {
                    cancelling = true
                    cancelError = null
                    // The first dialog callback passes false here; the second runs the identical
                    // sequence with true.
                    val error = store.cancelOrder(order, false)
                    cancelling = false
                    if (error != null) {
                        cancelError = error
                    } else {
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        onBack()
                    }
                }
            },
            {
                showCancelDialog = false
                // Same steps as the first callback, differing only in the flag passed to
                // cancelOrder.
                scope.launch {
                    cancelling = true
                    cancelError = null
                    val error = store.cancelOrder(order, true)
                    cancelling = false
                    if (error != null) {
                        cancelError = error
                    } else {
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        onBack()
                    }
                }
            },
            { showCancelDialog = false },
        )
    }

    // The first callback receives the id of the order produced by adding items, switches tracking
    // to it and closes the sheet. The second only dismisses the sheet.
    if (showAddSheet && order != null) {
        AddItemsSheet(
            order,
            products,
            { newOrderId ->
                currentOrderId = newOrderId
                showAddSheet = false
            },
            { showAddSheet = false },
        )
    }
}

/**
 * Summary card used by both layouts. It shows the status title, the ETA and distance while out for
 * delivery, a progress bar, and the cancellation reason or delivery code. It also holds the cancel
 * prompt, any cancel error, and the item count, total and short id. Route-derived values come
 * first, and each falls back to the rider update and then to the order.
 */
@Composable
fun OrderStatusCard(
    order: Order,
    tracking: TrackingUpdate?,
    route: F,
    cancelling: Boolean,
    cancelError: String?,
    onCancel: () -> Unit,
    onAddItems: () -> Unit,
) {
    val status = order.status
    val cancelSecondsLeft = rememberCancelSecondsLeft(order)
    // Takes the first non-null of the route call, the rider update's etaMinutes and the order's
    // etaMinutes, and shows 8 when all of them are null.
    val eta = route.b(tracking?.remainingSeconds) ?: tracking?.etaMinutes ?: order.etaMinutes ?: 8
    val shape = RoundedCornerShape(24.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(18.dp, shape, clip = false)
            .clip(shape)
            .background(ColorPalette.surface)
            .border(1.dp, Color.White.copy(alpha = 0.1f), shape)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(statusIcon(status), null, Modifier.size(18.dp), tint = ColorPalette.accent)
            Spacer(modifier = Modifier.width(8.dp))
            // Picking up takes priority over the status label, whatever the status is.
            val title = if (order.isPickingUp()) "Picking up your order" else status.label(order.deliveryType)
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The ETA text appears only while out for delivery, even though eta is computed for
            // every status.
            if (status == OrderStatus.OUT_FOR_DELIVERY) {
                Text(
                    text = "ETA $eta MINS",
                    color = ColorPalette.accent,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
            }
        }

        // Under 40 shows "Arriving now". Under 1000 rounds to the nearest 10 m, so 347 becomes
        // 34.7, then 35, then "350 m away". From 1000 up, it shows kilometres with one decimal, so
        // 2340 becomes "2.3 km away". String.format uses the default locale for the decimal
        // separator.
        val distance = route.d
        var distanceText: String? = if (distance != null) {
            if (distance < 40.0) {
                "Arriving now"
            } else if (distance < 1000.0) {
                "${(distance / 10).roundToInt() * 10} m away"
            } else {
                String.format("%.1f km away", distance / 1000)
            }
        } else {
            null
        }
        // With no route distance, this uses the rider update's distance label when it is not
        // blank, and otherwise its status note. A blank label therefore falls through to the note.
        if (distanceText == null) {
            distanceText = tracking?.distanceLabel?.takeUnless { it.isBlank() } ?: tracking?.statusNote
        }
        // The distance line is limited to out-for-delivery orders, even when a text was found for
        // another status.
        if (status == OrderStatus.OUT_FOR_DELIVERY && distanceText != null) {
            Text(
                text = distanceText,
                color = Color.White.copy(alpha = 0.75f),
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
            )
        }

        // Share of the route already covered, in percent.
        val totalDistance = route.e
        // A total of zero or less skips the division. With 300 left of 1200, this gives (1 - 0.25)
        // * 100 = 75. A remaining value larger than the total goes negative and is clamped to 0.
        var progressPercent: Double? = if (totalDistance != null && distance != null && !(totalDistance <= 0.0)) {
            ((1 - distance / totalDistance) * 100).coerceIn(0.0, 100.0)
        } else {
            null
        }
        // The route-based percent wins, and the rider update's own percent is used only when that
        // could not be computed.
        if (progressPercent == null) {
            progressPercent = tracking?.progressPercent
        }
        StatusProgress(status, status.progress(progressPercent), 0)

        // A cancelled order gets a danger-tinted panel that shows the order's reason, or a fixed
        // sentence when there is none.
        if (status == OrderStatus.CANCELLED) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(ColorPalette.danger.copy(alpha = 0.12f))
                    .border(1.dp, ColorPalette.danger.copy(alpha = 0.3f), RoundedCornerShape(14.dp))
                    .padding(12.dp),
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                    Text(
                        text = "CANCELLATION REASON",
                        color = ColorPalette.danger,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.5.sp,
                    )
                    Text(
                        text = order.cancellationReason() ?: "This order was cancelled and will not be delivered.",
                        color = Color.White,
                        fontSize = 13.5.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
        }

        // The delivery code shows only for non-final statuses and only when the code is non-null
        // and non-empty.
        if (!status.isFinal()) {
            val otp = order.deliveryOtp
            if (!otp.isNullOrEmpty()) {
                DeliveryCodeCard(otp)
            }
        }

        // The prompt is passed a null add callback once the add window has closed, which switches
        // it to its cancel-only form.
        AnimatedVisibility(
            visible = cancelSecondsLeft > 0,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            CancelPrompt(cancelling, onCancel, if (order.addWindowClosed()) null else onAddItems)
        }

        // Stays visible until the next cancel attempt clears cancelError at its start.
        if (cancelError != null) {
            Text(text = cancelError, color = ColorPalette.danger, fontSize = 12.5.sp)
        }

        CardDivider()

        Row(verticalAlignment = Alignment.CenterVertically) {
            // One item reads "1 item", and any other count adds an "s". toInt truncates the total,
            // so 249.9 shows as ₹249.
            val count = order.itemCount()
            Text(
                text = "$count item${if (count == 1) "" else "s"} • ₹${order.total.toInt()}",
                modifier = Modifier.weight(1f),
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.5.sp,
            )
            // take(6) shows the first six characters, or the whole id when it is shorter.
            Text(
                text = "#" + order.id.take(6),
                color = Color.White.copy(alpha = 0.45f),
                fontSize = 12.sp,
                fontFamily = FontFamily.Monospace,
            )
        }
    }
}

/**
 * Lists the order's items as rows with an image, name, unit and quantity, and the line total. The
 * heading reads "Being packed" for the PACKING status and "Your items" otherwise. The line total
 * is price times quantity truncated by toInt, so 2 at 49.5 gives ₹99.
 */
@Composable
fun OrderItemsList(order: Order) {
    val shape = RoundedCornerShape(20.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(Color.White.copy(alpha = 0.06f))
            .border(1.dp, Color.White.copy(alpha = 0.08f), shape)
            .padding(16.dp),
    ) {
        Text(
            text = if (order.status == OrderStatus.PACKING) "Being packed" else "Your items",
            modifier = Modifier.padding(bottom = 6.dp),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
        val items = order.items
        items.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RemoteImage(
                    item.imageUrl,
                    Modifier
                        .size(42.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color.White)
                        .padding(3.dp),
                    ContentScale.Crop,
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = item.name,
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    Text(
                        text = "${item.unit} · ×${item.quantity}",
                        color = Color.White.copy(alpha = 0.55f),
                        fontSize = 12.sp,
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = "₹" + (item.price * item.quantity).toInt(),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // Dividers go only between rows, so n items get n - 1 dividers and an empty list gets
            // none.
            if (index < items.lastIndex) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color.White.copy(alpha = 0.08f)),
                )
            }
        }
    }
}

/**
 * Large title and subtitle over a stage animation for the details layout. It branches on
 * status.ordinal, so reordering the OrderStatus constants changes which text each status gets.
 * Picking up overrides every status. Ordinal 4 shows the reason when one is given. Ordinals
 * without a branch show the status label and an empty subtitle, which hides the subtitle text.
 */
@Composable
fun StatusHeader(
    status: OrderStatus,
    pickingUp: Boolean,
    canCancel: Boolean,
    canAddItems: Boolean,
    cancelReason: String?,
) {
    val (title, subtitle) = if (pickingUp) {
        "Picking up your order" to "Your rider is collecting it from the store. The countdown starts when they set off."
    } else {
        when (status.ordinal) {
            // The subtitle narrows with the windows. Cancel and add both open gives the fullest
            // text, cancel alone drops the add wording, and with cancel closed only the packing
            // note remains.
            0 -> "Order received" to when {
                canCancel && canAddItems -> "You can still add items or cancel. Packing starts right after."
                canCancel -> "You can still cancel. Packing starts right after."
                else -> "The store is getting your items ready."
            }
            1 -> "Packing your order" to
                "Your items are being picked and packed. The map opens as soon as a rider is on the way."
            4 -> {
                val hasReason = !cancelReason.isNullOrBlank()
                val cancelTitle = if (hasReason) "Cancelled by the store" else "Order cancelled"
                val cancelText = if (hasReason) "Reason: $cancelReason" else "This order won't be delivered."
                cancelTitle to cancelText
            }
            else -> status.label(null) to ""
        }
    }
    // Only ordinals 0 and 1 map to a stage. Every other status passes null to StageAnimation.
    val stage = when (status.ordinal) {
        0 -> OrderStage.RECEIVED
        1 -> OrderStage.PACKING
        else -> null
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed 168 dp box keeps the text below from moving while Crossfade swaps animations
        // over 350 ms.
        Box(modifier = Modifier.size(168.dp), contentAlignment = Alignment.Center) {
            Crossfade(targetState = stage, animationSpec = tween(350), label = "stageIcon") { shownStage ->
                StageAnimation(shownStage)
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        Text(text = title, color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.ExtraBold)
        if (subtitle.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = subtitle,
                modifier = Modifier.padding(horizontal = 24.dp),
                color = Color.White.copy(alpha = 0.65f),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Fallback layout for orders not on the map and for an order that has not loaded yet. It has a top
 * bar with back, the short id and the countdown pill, over a scrolling body. A null order shows a
 * skeleton. Otherwise the body shows StatusHeader, OrderStatusCard and OrderItemsList.
 */
@Composable
fun OrderDetails(
    order: Order?,
    cancelling: Boolean,
    cancelError: String?,
    onBack: () -> Unit,
    onCancel: () -> Unit,
    onAddItems: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
            .statusBarsPadding(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.1f))
                    .bounceClick(0.9f) { onBack() }
                    .semantics { role = Role.Button },
                contentAlignment = Alignment.Center,
            ) {
                Icon(BackIcon, null, Modifier.size(20.dp), tint = Color.White)
            }
            // The two weighted spacers split the free width equally, which centres the order id
            // between the back button and the pill.
            Spacer(modifier = Modifier.weight(1f))
            if (order != null) {
                Text(
                    text = "Order #" + order.id.take(6),
                    color = Color.White.copy(alpha = 0.55f),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.Monospace,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            if (order != null) {
                AnimatedVisibility(
                    visible = rememberCancelSecondsLeft(order) > 0,
                    enter = fadeIn() + scaleIn(initialScale = 0.9f),
                    exit = fadeOut() + scaleOut(targetScale = 0.9f),
                ) {
                    CancelCountdownPill(order)
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(22.dp),
        ) {
            if (order == null) {
                Spacer(modifier = Modifier.height(40.dp))
                ProfileSkeleton(null)
            } else {
                // Drives the header's cancel wording from the same countdown that shows the pill.
                val cancelSecondsLeft = rememberCancelSecondsLeft(order)
                StatusHeader(
                    order.status,
                    order.isPickingUp(),
                    cancelSecondsLeft > 0,
                    !order.addWindowClosed(),
                    order.cancellationReason(),
                )
                // No rider update is passed, and a new F is built from an empty list, false and
                // nulls on each recomposition, so the card's values come from its fallbacks.
                OrderStatusCard(
                    order,
                    null,
                    F(emptyList(), false, null, null, null, null),
                    cancelling,
                    cancelError,
                    onCancel,
                    onAddItems,
                )
                OrderItemsList(order)
            }
        }
    }
}

/**
 * Hosts the map view and feeds it the route, the destination and an animated rider position. When
 * the target coordinates change, the marker interpolates linearly from the previous target to the
 * new one. The remembered TrackingMapState creates the view once, receives lifecycle events, and
 * redraws on every update pass.
 */
@Composable
fun DeliveryMap(
    order: Order?,
    tracking: TrackingUpdate?,
    route: F,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // The screen stays on while the map shows (MapLambda kind 6).
    val view = LocalView.current
    DisposableEffect(view) { MapLambda(view, 6).invoke(this) as DisposableEffectResult }
    // Remembered without keys, so the same instance that created the view also receives the
    // lifecycle events and the render calls.
    val mapState = remember { TrackingMapState() }
    val routePoints = route.c
    // Null when there is no order or no delivery address.
    val destination = order?.deliveryAddress?.let { Coordinates(it.lat, it.lng) }
    // The route value takes precedence, and the rider update's coordinates are used only when it
    // is null.
    val target = route.f ?: tracking?.let { Coordinates(it.lat, it.lng) }
    val markerProgress = remember { Animatable(1f) }
    // Both ends start at the first target, so the first frame draws the marker in place with no
    // glide.
    var fromPosition by remember { mutableStateOf(target) }
    var toPosition by remember { mutableStateOf(target) }

    // Keyed on the coordinate values, so a new target restarts the effect and cancels any running
    // animation. A target that arrives mid-glide starts from the previous target rather than from
    // the drawn position. A null target leaves the last positions as they are.
    LaunchedEffect(target?.lat, target?.lng) {
        if (target != null) {
            fromPosition = toPosition ?: target
            toPosition = target
            markerProgress.snapTo(0f)
            markerProgress.animateTo(1f)
        }
    }

    // Rider marker glides from the previous position to the latest one.
    val riderPosition = toPosition?.let { to ->
        val from = fromPosition
        // Linear in latitude and longitude. From (12.90, 77.60) to (12.92, 77.64) at t = 0.5, this
        // gives (12.91, 77.62).
        if (from != null) {
            val t = markerProgress.value.toDouble()
            Coordinates((to.lat - from.lat) * t + from.lat, (to.lng - from.lng) * t + from.lng)
        } else {
            to
        }
    }

    // Re-registers when the lifecycle owner changes and removes the observer on dispose, so the
    // map state gets no events after the screen leaves.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event -> mapState.onLifecycleEvent(event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val routeReady = route.b
    // The factory runs once to create the map view. update runs again whenever the state it reads
    // changes, including every frame of the marker animation, and passes everything to render.
    AndroidView(
        factory = { ctx -> mapState.createView(ctx) },
        modifier = Modifier.fillMaxSize(),
        update = { mapView ->
            mapState.render(mapView, routePoints, routeReady, destination, riderPosition, route, tracking, context)
        },
    )
}

/**
 * Multiplies by the display density, so 16 dp at density 2.75 gives 44 px.
 */
fun dpToPx(context: Context, dp: Float): Float =
    dp * context.resources.displayMetrics.density
