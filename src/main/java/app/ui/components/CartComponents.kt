/*
 * Builds the cart sheet's cards: the minimum-order banner, the item lines with steppers, the
 * coupon row, the bill and the checkout bar, plus a toast overlay. Each card only reads the
 * CartSummary, CartItem or Coupon it is given and reports taps through callbacks, so none of them
 * changes cart data itself. Animations are run by effect classes from app.checkout on Animatable
 * or state values the composables remember. Messages move through CartToasts: show sets the text
 * and moves the counter on, and every CartToastHost reacts to the counter's change.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cart.model.CartItem
import app.cart.model.CartSummary
import app.cart.model.Coupon
import app.checkout.DelayedPulseEffect
import app.checkout.OrderProgressBanner
import app.checkout.ScaleAnimationEffect
import app.checkout.TemporaryVisibilityEffect
import app.shop.resolve
import app.ui.pressScaleClick
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import delivery.MinOrderInfo
import kotlin.math.floor

/**
 * This is the same press-to-shrink click as pressScaleClick under the cart's name for it; 0.97,
 * for example, shrinks the node to 97% while pressed.
 */
fun Modifier.bounceClick(scale: Float, onClick: () -> Unit): Modifier = pressScaleClick(scale, onClick)

/** An amount in rupees; whole amounts without decimals. */
fun rupees(amount: Double): String = "\u20b9" + if (amount == floor(amount)) amount.toLong() else "%.2f".format(amount)

/**
 * One 14dp rounded shape is shared by every card and clips both the background and the content.
 */
private val Card = RoundedCornerShape(14.dp)

/** The minimum-order banner: what is left to add, with a bar that fills up, or that the order can be placed. */
@Composable
fun CartDeliveryBanner(summary: CartSummary) {
    // fill starts at 0 and is animated by DelayedPulseEffect once, when the banner enters
    // composition, and not again when a new summary arrives.
    val fill = remember { Animatable(0f) }
    LaunchedEffect(Unit) { DelayedPulseEffect(fill).run() }
    // The bar is fill times the share of the minimum reached, clamped to 0..1. With total 150,
    // minimum 300 and fill 1, it is 0.5. A minimum of 0 or less counts as a full share. Because it
    // is keyed on summary and reads fill inside derivedStateOf, the bar follows every animation
    // frame.
    val progress = remember(summary) {
        derivedStateOf { fill.value * if (summary.minOrder > 0) (summary.total / summary.minOrder).toFloat().coerceIn(0f, 1f) else 1f }
    }
    Box(Modifier.fillMaxWidth().clip(Card).background(AppColors.SurfaceVariant).padding(14.dp)) {
        // The content swaps with an animation once the total reaches the minimum; a total equal to
        // the minimum already counts as orderable.
        AnimatedContent(summary.total >= summary.minOrder, label = "min_order") { canOrder ->
            OrderProgressBanner(canOrder, "You can place your order", true, MinOrderInfo(summary.minOrder), summary.minOrder, summary, progress)
        }
    }
}

/** The cart lines: image, name, pack, a - quantity + stepper and the line's price. */
@Composable
fun CartItemList(items: List<CartItem>, onIncrease: (CartItem) -> Unit, onDecrease: (CartItem) -> Unit) {
    // One card holds every line, drawn by a plain loop without lazy loading or keys; an empty list
    // leaves only the padded card.
    Column(Modifier.fillMaxWidth().clip(Card).background(AppColors.SurfaceVariant).padding(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        for (item in items) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(resolve(item.imageUrl), item.product.name, Modifier.size(48.dp).clip(RoundedCornerShape(10.dp)), ContentScale.Crop)
                Column(Modifier.weight(1f).padding(horizontal = 10.dp)) {
                    Text(item.product.name, color = AppColors.TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 2)
                    Text(item.product.unit, color = AppColors.TextMuted, fontSize = 12.sp)
                }
                // The stepper only reports taps, and what a decrease at quantity 1 does is up to
                // onDecrease.
                Row(Modifier.clip(RoundedCornerShape(8.dp)).background(AppColors.Brand), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Remove, "Decrease", Modifier.clickable { onDecrease(item) }.padding(6.dp).size(16.dp), tint = Color.White)
                    Text("${item.quantity}", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    Icon(Icons.Filled.Add, "Increase", Modifier.clickable { onIncrease(item) }.padding(6.dp).size(16.dp), tint = Color.White)
                }
                // The line price is the unit price times the quantity, and a price that is missing
                // or not a number counts as 0. rupees drops decimals from whole amounts, so "45" ×
                // 3 shows ₹135 while 12.5 shows ₹12.50.
                Text(
                    rupees((item.product.price?.toDoubleOrNull() ?: 0.0) * item.quantity), Modifier.padding(start = 10.dp),
                    color = AppColors.TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/** The coupon row: apply the best offer, or the applied coupon with what it saves and Remove. */
@Composable
fun CouponSection(coupon: Coupon?, subtotal: Double, onApply: () -> Unit, onRemove: () -> Unit) {
    // pop is the offer icon's scale; it starts at 1 so the icon is full size before any coupon is
    // applied.
    val pop = remember { Animatable(1f) }
    // Keyed on the coupon code, so applying a coupon or switching to another one snaps the icon to
    // 0.6 and then runs ScaleAnimationEffect. When the coupon is removed, the effect restarts with
    // nothing to run.
    LaunchedEffect(coupon?.code) {
        if (coupon != null) {
            pop.snapTo(0.6f)
            ScaleAnimationEffect(pop).run()
        }
    }
    Row(Modifier.fillMaxWidth().clip(Card).background(AppColors.SurfaceVariant).padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.LocalOffer, null, Modifier.size(22.dp).scale(pop.value), tint = AppColors.Brand)
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(
                if (coupon == null) "Coupons for you" else "${coupon.code} applied",
                color = AppColors.TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
            )
            // The cases are checked in order. Below the coupon's minimum, the missing amount is
            // shown: subtotal 250 against a minimum of 300 gives "Add ₹50 more to use it".
            // Otherwise a positive discount is shown, and a zero discount falls back to the
            // coupon's title.
            Text(
                when {
                    coupon == null -> "Save more on this order"
                    subtotal < coupon.minimumTotal -> "Add ${rupees(coupon.minimumTotal - subtotal)} more to use it"
                    coupon.discountFor(subtotal) > 0 -> "You save ${rupees(coupon.discountFor(subtotal))}"
                    else -> coupon.title
                },
                color = AppColors.TextMuted, fontSize = 12.sp,
            )
        }
        // One button applies the best coupon when none is set and removes the applied coupon
        // otherwise, and its label follows the same choice.
        Text(
            if (coupon == null) "Apply best" else "Remove",
            Modifier.clip(RoundedCornerShape(8.dp)).clickable(onClick = if (coupon == null) onApply else onRemove).padding(8.dp),
            color = AppColors.Brand, fontSize = 13.sp, fontWeight = FontWeight.Bold,
        )
    }
}

/** The bill: item total, delivery and handling fees, the coupon's discount and what is left to pay. */
@Composable
fun BillSummary(summary: CartSummary) {
    Column(Modifier.fillMaxWidth().clip(Card).background(AppColors.SurfaceVariant).padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Bill details", color = AppColors.TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        BillRow("Item total", rupees(summary.total))
        // A fee of 0 or less reads FREE instead of ₹0.
        BillRow("Delivery fee", if (summary.deliveryFee > 0) rupees(summary.deliveryFee) else "FREE")
        BillRow("Handling fee", rupees(summary.handlingFee))
        // The discount row appears only for a positive discount, with the minus put before the
        // rupee sign, for example -₹40.
        if (summary.discount > 0) BillRow("Coupon discount", "-" + rupees(summary.discount))
        Box(Modifier.fillMaxWidth().height(1.dp).background(AppColors.Divider))
        // The amount to pay is taken as given from summary.toPay and is not summed from the rows
        // above.
        BillRow("To pay", rupees(summary.toPay), true)
    }
}

/**
 * Draws one bill line with the label on the left and the amount on the right; bold sets both in
 * bold, as for the To pay line.
 */
@Composable
private fun BillRow(label: String, amount: String, bold: Boolean = false) {
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal
    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
        Text(label, color = AppColors.TextSecondary, fontSize = 13.sp, fontWeight = weight)
        Text(amount, color = AppColors.TextPrimary, fontSize = 13.sp, fontWeight = weight)
    }
}

/** The bottom bar: what is left to pay and the way to checkout. */
@Composable
fun CheckoutBar(summary: CartSummary, onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().background(AppColors.Surface).padding(16.dp)) {
        // bounceClick comes after clip and background, so the whole branded pill shrinks on press
        // and the whole pill takes the tap.
        Row(
            Modifier.fillMaxWidth().height(54.dp).clip(Card).background(AppColors.Brand).bounceClick(0.97f, onClick).padding(horizontal = 18.dp),
            Arrangement.SpaceBetween, Alignment.CenterVertically,
        ) {
            Column {
                Text(rupees(summary.toPay), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text("TOTAL", color = Color.White.copy(alpha = 0.8f), fontSize = 10.sp)
            }
            Text("Proceed to checkout", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/** The cart's short messages (CartToasts), each shown for a while; in the sheet they sit above the checkout bar. */
@Composable
fun BoxScope.CartToastHost(inSheet: Boolean) {
    val view = LocalView.current
    // seen starts at the counter's value when the host appears and is handed to the effect along
    // with the counter, so messages from before the host can be told apart from new ones.
    val seen = remember { mutableIntStateOf(CartToasts.index.value) }
    // enabled starts as inSheet and is set again whenever inSheet changes.
    val enabled = remember(inSheet) { mutableStateOf(inSheet) }
    val visible = remember { mutableStateOf(false) }
    // The effect is keyed on the counter's value, so every show restarts it, even when the same
    // text is shown twice in a row.
    LaunchedEffect(CartToasts.index.value) { TemporaryVisibilityEffect(view, CartToasts.index, seen, enabled, visible).run() }
    // Inside the sheet, the toast sits 96dp up so it clears the checkout bar; elsewhere it sits
    // 16dp above the bottom.
    AnimatedVisibility(visible.value, Modifier.align(Alignment.BottomCenter).padding(bottom = if (inSheet) 96.dp else 16.dp), enter = fadeIn(), exit = fadeOut()) {
        Text(
            CartToasts.text.value, Modifier.clip(RoundedCornerShape(20.dp)).background(AppColors.TextPrimary).padding(horizontal = 16.dp, vertical = 10.dp),
            color = AppColors.Surface, fontSize = 13.sp,
        )
    }
}

/** The latest cart message and a count that moves on with each one. */
object CartToasts {
    /**
     * Both values are global Compose state, so any composable that reads them recomposes on each
     * new message.
     */
    val text = mutableStateOf("")
    val index = mutableStateOf(0)

    fun show(message: String) {
        text.value = message
        // The counter is what the hosts key on, so it moves on even when the message text is
        // unchanged.
        index.value++
    }
}
