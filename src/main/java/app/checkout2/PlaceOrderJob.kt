/*
 * Runs one attempt to place an order, with an optional online payment before the order is saved.
 * On a retry it first rechecks the wallet usage count against the value the order was built with.
 * For online orders it then finds the hosting Activity and runs the payment, reporting progress
 * through statusMessage. After that it saves the order through the AppInitializer, clears the
 * checkout selection and updates the placed and count states. Every exit path clears the
 * processing flag, and failures end up in errorMessage for the UI.
 */
package app.checkout2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.MutableState
import app.orders.AppInitializer
import app.shop.PaymentException
import app.shop.PaymentResult
import app.shop.PaymentTotal
import app.shop.Wallet
import app.shop.WalletManager
import checkout.CheckoutActions
import com.dashit.app.data.OnlinePayment
import kotlinx.coroutines.delay
import model.Order
import model.UserProfile
import state.CheckoutState

class PlaceOrderJob(
        private val retryCount: Int,
        private val anchorView: View,
        private val online: Boolean,
        private val context: Context,
        private val cartId: String,
        private val cart: Order,
        private val profile: UserProfile,
        private val paymentMethod: Wallet?,
        private val payment: AppInitializer,
        private val total: PaymentTotal,
        private val checkout: CheckoutState,
        private val orderCount: Int,
        private val onSuccess: (String) -> Unit,
        private val expectedUsedCount: MutableState<Number>,
        private val errorMessage: MutableState<String?>,
        private val isLoading: MutableState<Boolean>,
        private val statusMessage: MutableState<String?>,
        private val orderCountState: MutableState<Int>,
        private val placedState: MutableState<Boolean>,
    ) {
        suspend fun run() {
        // Stop when the wallet balance no longer matches the one the order was built with.
        if (retryCount > 0) {
            // forceRefresh asks for a fresh value; a null result skips the comparison and lets the
            // attempt go on.
            val currentUsed = WalletManager.loadUsedCount(
    forceRefresh = true,
            )
            if (currentUsed != null && currentUsed != expectedUsedCount.value.toInt()) {
                errorMessage.value = "Your wallet balance has just changed. Check the total and place your order again."
                // This early return happens before the try block, so the finally below doesn't run
                // and the processing flag must be cleared here.
                CheckoutActions.isProcessing(isLoading, false)
                return
            }
        }
        var paymentResult: PaymentResult? = null
        if (online) {
            // Walk the wrapper chain to find the hosting activity.
            var current: Context = context
            var activity: Activity? = null
            // Contexts can be wrapped several layers deep. Each baseContext step peels off one
            // layer until an Activity is found, or a non-wrapper context ends the walk with
            // activity still null.
            while (current is ContextWrapper) {
                if (current is Activity) {
                    activity = current
                    break
                }
                current = current.baseContext
            }
            try {
                if (activity == null) {
                    throw PaymentException("Online payment isn't available right now. Choose cash on delivery.")
                }
                paymentResult = OnlinePayment.pay(
                 activity = activity,
                 cartId = cartId,
                 amountNpr = cart.total,
                 profile = profile,
                 wallet = paymentMethod,
                 onStatus = { it: String?
                  ->
                     statusMessage.value = it
                 }
                )
            } catch (problem: PaymentException) {
                errorMessage.value = problem.message
                CheckoutActions.isProcessing(isLoading, false)
                return
            }
            statusMessage.value = "Placing order..."
        }
        try {
            payment.placeOrder(cart, profile, total.amount, paymentResult)
            checkout.selected.value = emptyList()
            checkout.persist()
            orderCountState.value = orderCount
            placedState.value = true
            // Leaves 1.1 seconds for the placed state to show before onSuccess runs.
            delay(1_100L)
            onSuccess(cart.id)
        } catch (problem: Exception) {
            // Cancellation is rethrown so the coroutine still stops instead of being reported as
            // an order error.
            if (problem is kotlinx.coroutines.CancellationException) throw problem
            // A non-null paymentResult means the payment already went through, so the message
            // carries the payment id instead of asking for a plain retry.
            errorMessage.value = if (paymentResult != null) {
                "Your payment went through (${paymentResult.paymentId}), but the order couldn't be saved. Message us on WhatsApp with that payment ID and we'll sort it out."
            } else
                problem.message ?: "We couldn't reach the store to place your order. Check your connection and try again."
        } finally {
            CheckoutActions.isProcessing(isLoading, false)
        }
    }
    }
