/*
 * Holds one checkout's state as Compose mutable states, so screens that read them recompose when
 * they change. The payment choice is an id in selected, starting at cash on delivery. wallet()
 * resolves it against the wallet list first and then payLater.
 */
package viewmodel

import androidx.compose.runtime.mutableStateOf
import app.model.OrderLocation
import app.orders.AppInitializer
import app.shop.Wallet
import model.UserProfile
import state.CheckoutState

/**
 * One open checkout: where it delivers, the order id it will place, the payment choice (the methods, the
 * wallets under "Wallets, Pay Later, EMI", the selected id), and where placing reports (orders, checkout, onSuccess).
 */
class CheckoutViewModel(
    val location: OrderLocation,
    val orders: AppInitializer,
    val checkout: CheckoutState,
    val onSuccess: (String) -> Unit,
) {
    /**
     * Fixed for the view model's life: a time of 1000000 ms (base 36 "lfls") with random 4821
     * gives "ord_lfls4821".
     */
    val cartId = mutableStateOf("ord_" + System.currentTimeMillis().toString(36) + (1000..9999).random())
    val profile = mutableStateOf<UserProfile?>(null)
    /**
     * "cod" is CASH's id and sits in neither wallet list, so wallet() gives null while it is
     * chosen.
     */
    val selected = mutableStateOf<String?>("cod")
    val expanded = mutableStateOf(false)
    val total = mutableStateOf<Number?>(null)
    val orderCount = mutableStateOf(0)
    /**
     * wallet() uses orEmpty and it?.id, so a null list or null entries are skipped.
     */
    val wallets = mutableStateOf<List<Wallet?>?>(WALLETS)
    val payLater = listOf(Wallet("simpl", "Simpl Pay Later"), Wallet("emi", "Card EMI"))

    /** Cash on delivery when the rules allow it (CASH), then paying online (ONLINE); the sheet sets them. */
    val methods = mutableStateOf<List<Wallet>>(emptyList())

    /** The payment app picked, if a wallet is the selection. */
    fun wallet(): Wallet? = (wallets.value.orEmpty() + payLater).firstOrNull { it?.id == selected.value }

    companion object {
        val CASH = Wallet("cod", "Cash on delivery")
        val ONLINE = Wallet("online", "UPI, cards, net banking")
        val WALLETS = listOf(Wallet("paytm", "Paytm"), Wallet("phonepe", "PhonePe"), Wallet("amazonpay", "Amazon Pay"), Wallet("mobikwik", "MobiKwik"), Wallet("freecharge", "Freecharge"))
    }
}
