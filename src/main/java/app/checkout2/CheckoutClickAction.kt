/*
 * Turns a checkout tap into an order request. The tap first passes a guard, then writes the bill
 * into viewModel.checkout and viewModel.total, sets isPlacingOrder and hands a
 * PaymentProfileAction to CheckoutRepository.refreshProfile. refreshProfile calls that action with
 * the user's profile only when someone is signed in; otherwise this method resets isPlacingOrder
 * and shows the sign-in notice. PaymentProfileAction receives the placing flag, the notice state
 * and orderPlaced, so it drives what follows.
 */
package app.checkout2

import android.content.Context
import android.content.SharedPreferences
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import app.checkout.CheckoutRepository
import cart.CartSummary
import cart.DeliveryQuote
import navigation.Navigator
import store.SavedCard
import viewmodel.CheckoutViewModel

/**
 * The checkout button. Before launch, while an order is being placed, and while the button says why no order
 * can go (quote), a tap does nothing. Otherwise it notes the bill the sheet shows (the lines, the charges, the
 * coupon and its discount, the wallet credit) and, with the signed-in user's details, places the order
 * (PaymentProfileAction), online unless cashOnDelivery. Signed out, the notice asks to sign in.
 */
class CheckoutClickAction(
    private val isSampling: Boolean,
    private val anchorView: View,
    private val noticeText: MutableState<String?>,
    private val isPlacingOrder: MutableState<Boolean>,
    private val couponState: MutableState<String?>,
    couponCode: MutableState<String>,
    private val cashOnDelivery: Boolean,
    private val cartSummary: CartSummary,
    private val handlingFee: Double,
    private val totalAmount: Double,
    private val itemCount: Int,
    private val prefs: SharedPreferences,
    private val offerState: MutableState<Double>,
    private val quoteState: MutableState<DeliveryQuote>,
    timestamp: MutableState<Long>,
    selectedPayment: MutableState<String>,
    private val footerText: MutableState<String>,
    private val addressLabel: MutableState<String>,
    private val context: Context,
    savedCard: SavedCard?,
    private val viewModel: CheckoutViewModel,
    navigator: Navigator,
    onAddressPicked: (Any?) -> Unit,
    contactState: MutableState<String>,
    bannerState: MutableState<Boolean>,
    private val orderPlaced: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Any of the three conditions returns before the haptic tick or any state change.
        if (isSampling || isPlacingOrder.value || !quoteState.value.canOrder) return
        anchorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        // Clears an earlier notice before the new attempt.
        noticeText.value = null
        footerText.value = "Placing order..."
        val totals = cartSummary.totals
        val checkout = viewModel.checkout
        // The selection is replaced by the summary's lines.
        checkout.selected.value = cartSummary.items
        checkout.walletUsed = cartSummary.walletCredit
        // A price that is null or not a number counts as 0.0: "45.50" gives 45.5, and "abc" gives
        // 0.0.
        checkout.details = mapOf(
            "items" to cartSummary.items.map {
                mapOf(
                    "productId" to it.productId, "name" to it.product.name, "unit" to it.product.unit, "imageUrl" to it.imageUrl,
                    "quantity" to it.quantity, "price" to (it.product.price?.toDoubleOrNull() ?: 0.0),
                )
            },
            "itemCount" to itemCount, "itemTotal" to totals.total, "deliveryFee" to totals.deliveryFee,
            "handlingFee" to handlingFee, "nightCharge" to cartSummary.nightCharge, "extraCharge" to quoteState.value.extraCharge,
            "coupon" to couponState.value, "discount" to offerState.value,
        )
        // Set before placing, so the action below reads this total through viewModel.total.
        viewModel.total.value = totalAmount
        // Set before refreshProfile, so a tap while the order is being placed returns at the
        // guard.
        isPlacingOrder.value = true
        // The saved location, with the label currently shown.
        val location = viewModel.location.copy(label = addressLabel.value)
        // The order number handed on is orderCount plus one, so 4 gives 5; online payment is the
        // opposite of cashOnDelivery.
        val placed = CheckoutRepository.refreshProfile(
            PaymentProfileAction(
                isPlacingOrder, anchorView, !cashOnDelivery, location, location.lat, location.lng, viewModel.orderCount.value + 1,
                prefs, viewModel.cartId, viewModel.profile, viewModel.selected, viewModel.total, viewModel.expanded,
                viewModel.selected, viewModel.selected, viewModel.wallets, context, viewModel.wallet(), viewModel.orders,
                checkout, viewModel.onSuccess, viewModel.orderCount, orderPlaced, noticeText,
            )
        )
        if (!placed) {
            // Lets the button work again, since nothing is being placed.
            isPlacingOrder.value = false
            noticeText.value = "Sign in to place your order."
        }
    }
}
