package app.orders

import android.content.SharedPreferences
import app.model.Order
import app.setup.ServiceProvider
import app.shop.PaymentResult
import app.shop.PushClient
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The signed-in user's orders: the latest one and the active one with its status. */
class AppInitializer {
    @JvmField val pendingOrder = MutableStateFlow<Order?>(null)
    val latestOrder: StateFlow<Order?> get() = pendingOrder
    val activeOrder = MutableStateFlow<Order?>(null)
    val activeOrderStatus = MutableStateFlow<String?>(null)
    var prefs: SharedPreferences? = null

    fun setCurrentOrder(order: Order?) {
        activeOrder.value = order
    }

    /** Adds id to the set of ids kept under key. */
    fun saveFlag(id: String, key: String) {
        val prefs = prefs ?: return
        prefs.edit().putStringSet(key, prefs.getStringSet(key, emptySet())!! + id).apply()
    }

    val firestore: FirebaseFirestore get() = ServiceProvider.firestore()

    /**
     * Writes orders/{id} (the order's details, the user's name and number, the status and its history, the amount
     * and the payment) with its wallet charge in one batch (SaveOrderWithWallet), tells the shop (PushClient) and
     * makes it the active order.
     */
    suspend fun placeOrder(order: Order, profile: model.UserProfile, amount: Number, paymentResult: PaymentResult?) {
        val at = java.util.Date()
        val data = HashMap<String, Any?>(order.details)
        data += mapOf(
            "id" to order.id, "userId" to order.userId, "customerName" to profile.name, "phone" to profile.phone,
            "status" to order.status, "statusHistory" to listOf(mapOf("status" to order.status, "at" to at)),
            "total" to amount, "walletUsed" to order.walletUsed, "walletId" to order.walletId,
            "paymentId" to paymentResult?.paymentId, "createdAt" to at,
        )
        SaveOrderWithWallet(order, this, data).save()
        PushClient.pushOrderUpdate(order.id)
        setCurrentOrder(order)
    }

    companion object {
        @JvmField val instance = AppInitializer()
        val shared: AppInitializer get() = instance
    }
}

typealias OrdersRepository = AppInitializer
