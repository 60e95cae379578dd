/*
 * Bundles every input of an order placement into a callable that takes a UserProfile, so it can be
 * passed along as a callback that fires once a profile is available. When invoked, it clears the
 * loading flag and forwards all held values, plus the received profile, to
 * CheckoutActions.placeOrder. The mutable states are shared with the caller, so changes made
 * between construction and invocation reach placeOrder. Plain values such as lat, lng and count
 * stay as they were at construction.
 */
package app.checkout2

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.compose.runtime.MutableState
import app.orders.AppInitializer
import app.shop.Wallet
import checkout.CheckoutActions
import model.OrderLocation
import model.UserProfile
import state.CheckoutState

    class PaymentProfileAction(
        private val isLoading: MutableState<Boolean>,
        private val view: View,
        private val enabled: Boolean,
        private val location: OrderLocation?,
        private val lat: Double,
        private val lng: Double,
        private val count: Int,
        private val prefs: SharedPreferences,
        private val cartId: MutableState<String>,
        private val profileState: MutableState<UserProfile?>,
        private val paymentMethod: MutableState<String?>,
        private val total: MutableState<Number?>,
        private val expanded: MutableState<Boolean>,
        private val selectedMethod: MutableState<String?>,
        private val selectedWallet: MutableState<String?>,
        private val wallets: MutableState<List<Wallet?>?>,
        private val context: Context,
        private val wallet: Wallet?,
        private val appInitializer: AppInitializer,
        private val checkout: CheckoutState,
        private val onSuccess: (String) -> Unit,
        private val orderCountState: MutableState<Int>,
        private val placedState: MutableState<Boolean>,
        private val errorMessage: MutableState<String?>,
    ) : (UserProfile) -> Unit {
        override fun invoke(
            updated: UserProfile,
        ) {
            // The loading flag is cleared before the placement call starts, not after it returns.
            isLoading.value = false
            // The profile handed in to invoke goes to placeOrder as profile, not whatever
            // profileState currently holds.
            CheckoutActions.placeOrder(
    view = view,
    enabled = enabled,
    location = location,
    lat = lat,
    lng = lng,
    count = count,
    prefs = prefs,
    cartId = cartId,
    profileState = profileState,
    paymentMethod = paymentMethod,
    total = total,
    expanded = expanded,
    selectedMethod = selectedMethod,
    selectedWallet = selectedWallet,
    wallets = wallets,
    context = context,
    wallet = wallet,
    appInitializer = appInitializer,
    checkout = checkout,
    onSuccess = onSuccess,
    orderCountState = orderCountState,
    placedState = placedState,
    errorMessage = errorMessage,
    profile = updated,
            )
        }
    }
