package checkout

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
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkout2.PaymentMethodsContent
import app.checkout2.PlaceOrderJob
import app.checkout2.WalletListContent
import app.orders.AppInitializer
import app.shop.PaymentTotal
import app.shop.Wallet
import app.ui.components.rupees
import cart.CartSummary
import kotlinx.coroutines.launch
import model.Order
import model.OrderLocation
import model.UserProfile
import state.CheckoutState
import theme.ThemeAccent
import theme.ThemeBorder
import theme.ThemeMuted
import theme.ThemeSurface
import theme.ThemeText

val ButtonFontWeight = FontWeight.SemiBold

/** Placing an order, and the payment list's pieces. */
object CheckoutActions {
    fun isProcessing(state: MutableState<Boolean>, processing: Boolean) {
        state.value = processing
    }

    /**
     * Builds the order (id cartId, the checkout's bill and lines, the address, the wallet credit) for the
     * refreshed profile and places it (PlaceOrderJob) in the checkout's scope; enabled means paying online.
     * An online choice is kept as the default payment for the next checkout.
     */
    fun placeOrder(
        view: View, enabled: Boolean, location: OrderLocation?, lat: Double, lng: Double, count: Int,
        prefs: SharedPreferences, cartId: MutableState<String>, profileState: MutableState<UserProfile?>,
        paymentMethod: MutableState<String?>, total: MutableState<Number?>, expanded: MutableState<Boolean>,
        selectedMethod: MutableState<String?>, selectedWallet: MutableState<String?>, wallets: MutableState<List<Wallet?>?>,
        context: Context, wallet: Wallet?, appInitializer: AppInitializer, checkout: CheckoutState,
        onSuccess: (String) -> Unit, orderCountState: MutableState<Int>, placedState: MutableState<Boolean>,
        errorMessage: MutableState<String?>, profile: UserProfile,
    ) {
        profileState.value = profile
        if (enabled) prefs.edit().putString("default_payment", paymentMethod.value).apply()
        val address = mapOf("label" to location?.label, "address" to location?.address, "lat" to lat, "lng" to lng)
        val order = Order(
            id = cartId.value, userId = profile.uid, status = model.DeliveryStatus.RECEIVED, total = total.value?.toDouble() ?: 0.0,
            walletUsed = checkout.walletUsed, walletId = profile.uid,
            details = checkout.details + mapOf("deliveryAddress" to address, "payment" to paymentMethod.value),
        )
        isProcessing(checkout.isLoading, true)
        checkout.expectedUsedCount.value = app.shop.WalletManager.usedCountFlow.value ?: 0
        checkout.scope.launch {
            PlaceOrderJob(
                order.walletUsed, view, enabled, context, cartId.value, order, profile, wallet, appInitializer,
                PaymentTotal(order.total), checkout, count, onSuccess, checkout.expectedUsedCount, errorMessage,
                checkout.isLoading, checkout.statusMessage, orderCountState, placedState,
            ).run()
        }
    }

    @Composable
    fun Divider() {
        Box(Modifier.fillMaxWidth().height(1.dp).background(ThemeBorder))
    }

    /** A payment method's row: a radio mark and its name. */
    @Composable
    fun PaymentMethodItem(wallet: Wallet, selected: Boolean, onSelect: () -> Unit) {
        val view = LocalView.current
        Row(
            Modifier.fillMaxWidth().clickable { view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY); onSelect() }
                .padding(horizontal = 14.dp, vertical = 13.dp),
            Arrangement.spacedBy(12.dp), Alignment.CenterVertically,
        ) {
            Box(Modifier.size(18.dp).clip(CircleShape).border(2.dp, if (selected) ThemeAccent else ThemeBorder, CircleShape).padding(4.dp)) {
                if (selected) Box(Modifier.size(10.dp).clip(CircleShape).background(ThemeAccent))
            }
            Text(wallet.name, color = ThemeText, fontSize = 14.sp, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
        }
    }

    /** A wallet's tile in the grid: its initial over its name, outlined when selected. */
    @Composable
    fun WalletItem(wallet: Wallet, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
        Column(
            modifier.clip(RoundedCornerShape(12.dp)).border(1.dp, if (selected) ThemeAccent else ThemeBorder, RoundedCornerShape(12.dp))
                .clickable(onClick = onClick).padding(vertical = 10.dp),
            Arrangement.spacedBy(4.dp), Alignment.CenterHorizontally,
        ) {
            Box(Modifier.size(28.dp).clip(CircleShape).background(ThemeSurface), Alignment.Center) {
                Text(wallet.name.take(1), color = ThemeText, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
            Text(wallet.name, color = ThemeMuted, fontSize = 11.sp, textAlign = TextAlign.Center, maxLines = 1)
        }
    }
}

@Composable
private fun Card(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(ThemeSurface).border(1.dp, ThemeBorder, RoundedCornerShape(16.dp))
            .padding(14.dp),
        Arrangement.spacedBy(8.dp),
    ) {
        Text(title, color = ThemeText, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        content()
    }
}

@Composable
private fun Line(label: String, amount: String, bold: Boolean = false) {
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal
    Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
        Text(label, color = if (bold) ThemeText else ThemeMuted, fontSize = 13.sp, fontWeight = weight)
        Text(amount, color = ThemeText, fontSize = 13.sp, fontWeight = weight)
    }
}

/** The order's count and how it is paid: the methods, and under "Wallets, Pay Later, EMI" the wallets. */
@Composable
fun OrderDetailsCard(summary: CartSummary) = Card("Order details") {
    val view = LocalView.current
    val checkout = summary.checkout
    val onSelect: (Wallet) -> Unit = { checkout.selected.value = it.id }
    Text("${summary.totals.itemCount} items · Pay with", color = ThemeMuted, fontSize = 13.sp)
    PaymentMethodsContent(checkout.methods.value, checkout.payLater, checkout.expanded, checkout.selected.value, view, onSelect)
    if (checkout.expanded.value) WalletListContent(checkout.wallets.value.orEmpty().filterNotNull(), checkout.selected.value, view, onSelect)
}

/** The lines, then the item total, the delivery fee, the coupon and the wallet credit. */
@Composable
fun OrderItemsCard(summary: CartSummary) = Card("Items") {
    for (line in summary.items) {
        Line("${line.product.name} × ${line.quantity}", rupees((line.product.price?.toDoubleOrNull() ?: 0.0) * line.quantity))
    }
    val totals = summary.totals
    Line("Item total", rupees(totals.total))
    Line("Delivery fee", if (totals.deliveryFee > 0) rupees(totals.deliveryFee) else "FREE")
    totals.coupon?.let { Line("Coupon ${it.code}", "-" + rupees(totals.discount)) }
    if (summary.walletCredit > 0) Line("Wallet credit", "-" + rupees(summary.walletCredit.toDouble()))
}

/** Where the order goes: the address, and the label it is saved under (one of labels). */
@Composable
fun DeliveryAddressCard(labels: List<*>, label: String, address: String, onSelect: (String) -> Unit) = Card("Delivering to") {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (option in labels.map { it.toString() }) {
            val chosen = option == label
            Text(
                option,
                Modifier.clip(RoundedCornerShape(20.dp)).background(if (chosen) ThemeAccent else ThemeSurface)
                    .border(1.dp, if (chosen) ThemeAccent else ThemeBorder, RoundedCornerShape(20.dp))
                    .clickable { onSelect(option) }.padding(horizontal = 12.dp, vertical = 6.dp),
                color = if (chosen) androidx.compose.ui.graphics.Color.White else ThemeText, fontSize = 13.sp,
            )
        }
    }
    Text(address, color = ThemeText, fontSize = 14.sp)
}

/** The charges on top of the items (handling, the night charge at night, the shop's extra charge) and what to pay. */
@Composable
fun TotalsCard(
    total: Double, itemCount: Int, handlingFee: Double, nightCharge: Double, night: Boolean, extraCharge: Double,
    extraChargeLabel: String,
) = Card("Bill") {
    Line("Handling fee", rupees(handlingFee))
    if (night && nightCharge > 0) Line("Night charge", rupees(nightCharge))
    if (extraCharge > 0) Line(extraChargeLabel, rupees(extraCharge))
    CheckoutActions.Divider()
    Line("To pay ($itemCount items)", rupees(total), bold = true)
}
