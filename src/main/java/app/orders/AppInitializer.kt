/*
 * Keeps the signed-in user's orders in memory from Firestore snapshots and derives the active and
 * newly delivered order from them. Snapshot handlers replace the id-keyed map or the tracking
 * update. A collector started in init recomputes the active order, its status label and the
 * pending celebration each time the map changes. Writes go through helper coroutines for placing
 * an order, cancelling it with a refund, and replacing it with added items. All state lives in one
 * companion instance, and creating it starts the listeners.
 */
package app.orders

import android.content.SharedPreferences
import app.model.Order
import app.setup.ServiceProvider
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import app.shop.PaymentResult
import app.shop.PushClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model.CourierInfo
import model.DeliveryStatus
import model.TrackingUpdate

/**
 * The signed-in user's orders (orders where userId is the user's uid, newest first), the active one
 * with its status and the rider's live update, and the latest delivered order not yet celebrated.
 * It follows the user from its creation (OrdersListenerStarter, TrackingListenerStarter).
 */
class AppInitializer {
    @JvmField val pendingOrder = MutableStateFlow<Order?>(null)
    val latestOrder: StateFlow<Order?> get() = pendingOrder
    val activeOrder = MutableStateFlow<Order?>(null)
    val activeOrderStatus = MutableStateFlow<String?>(null)
    var prefs: SharedPreferences? = null

    val firestore: FirebaseFirestore by lazy { ServiceProvider.firestore() }
    /**
     * SupervisorJob keeps one failed child, a listener starter or the collector, from cancelling
     * the others. Unconfined starts each coroutine on the calling thread until its first
     * suspension.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    val isLoadingFlag = MutableStateFlow(true)
    var cachedUid: String? = null
    var pendingRegistration: ListenerRegistration? = null
    var trackingRegistration: ListenerRegistration? = null
    /** The orders by id, newest first. */
    val usedCountChannel = MutableStateFlow<Map<String, Order>>(emptyMap())
    /**
     * Eagerly starts the mapping at once, so orders holds the latest list even with no collector.
     * The map's insertion order keeps the list newest first.
     */
    val orders: StateFlow<List<Order>> = usedCountChannel.map { it.values.toList() }.stateIn(scope, SharingStarted.Eagerly, emptyList())
    var lastOrderId: String? = null
    val trackingState = MutableStateFlow<TrackingUpdate?>(null)
    val riderUpdate: StateFlow<TrackingUpdate?> get() = trackingState
    val orderFlow: Flow<Order?> get() = activeOrder

    init {
        // The active order (the newest unfinished one) and the latest order follow the orders.
        scope.launch {
            usedCountChannel.collect { byId ->
                val list = byId.values.toList()
                // The list is newest first, so this picks the newest order whose status is not
                // finished, or null.
                setCurrentOrder(list.firstOrNull { !it.status.isFinished() })
                // Without prefs the celebrated set is empty. Only the newest order is checked, and
                // it is pending only when delivered and not yet celebrated.
                val celebrated = prefs?.getStringSet("celebrated_orders", emptySet()).orEmpty()
                pendingOrder.value = list.firstOrNull()?.takeIf { it.status == DeliveryStatus.DELIVERED && it.id !in celebrated }
            }
        }
        scope.launch { OrdersListenerStarter(this@AppInitializer).start() }
        scope.launch { TrackingListenerStarter(this@AppInitializer).start() }
    }

    fun setCurrentOrder(order: Order?) {
        activeOrder.value = order
        activeOrderStatus.value = order?.status?.label(order.deliveryType)
    }

    /** Adds id to the set of ids kept under key. */
    fun saveFlag(id: String, key: String) {
        val prefs = prefs ?: return
        // The set that getStringSet returns must not be modified, so + builds a new one. Adding an
        // id already present changes nothing, and with no prefs nothing is written.
        prefs.edit().putStringSet(key, prefs.getStringSet(key, emptySet())!! + id).apply()
    }

    fun onOrdersSnapshot(snapshot: QuerySnapshot?) {
        if (snapshot == null) return
        // A null snapshot keeps the current orders, and a document with no data is parsed from an
        // empty map. Sorting before associateByTo into a LinkedHashMap keeps the newest order
        // first in the map.
        val list = snapshot.documents.map { Order.from(it.id, it.data ?: emptyMap()) }.sortedByDescending { it.createdAt }
        usedCountChannel.value = list.associateByTo(LinkedHashMap()) { it.id }
    }

    fun onTrackingSnapshot(snapshot: DocumentSnapshot?) {
        // A null snapshot or a missing document sets the update to null.
        trackingState.value = snapshot?.takeIf { it.exists() }?.data?.let(CourierInfo::from)
    }

    /** Cancels the order (the reason the user picked) and gives back its wallet coins; null when done, else what went wrong. */
    suspend fun cancelOrder(order: Order, byMistake: Boolean): String? = try {
        // A mistaken order uses the customer reason at index 1, any other order index 0. The
        // refund step returns coins only when walletUsed is above 0.
        val reason = Order.customerReasons[if (byMistake) 1 else 0]
        with(OrderRefundCoroutine(this, order.id, reason, order.walletUsed > 0)) { coroutineScope { refund() } }
        null
    } catch (e: Exception) {
        e.message ?: "Couldn't cancel the order."
    }

    /** Places the order again with the items added, in place of the old one (ReplaceOrder); returns the new order. */
    suspend fun updateOrder(items: ArrayList<OrderItem>, order: Order): Order {
        val merged = ArrayList(order.items)
        for (item in items) {
            val at = merged.indexOfFirst { it.productId == item.productId }
            // A matching productId adds the quantities: 2 in the order plus 3 added gives 5. A new
            // product is appended to the list.
            if (at < 0) merged += item else merged[at] = merged[at].copy(quantity = merged[at].quantity + item.quantity)
        }
        // document() with no path makes a new auto id without writing anything. total adds only
        // the added items, so 300 plus 2 × 50 gives 400.
        val newOrder = order.copy(
            id = firestore.collection("orders").document().id, items = merged,
            total = order.total + items.sumOf { it.price * it.quantity },
        )
        ReplaceOrder(this, newOrder, newOrder.toData(), order).replace()
        return newOrder
    }

    /**
     * Writes orders/{id} (the order's details, the user's name and number, the status and its history, the amount
     * and the payment) with its wallet charge in one batch (SaveOrderWithWallet), tells the shop (PushClient) and
     * makes it the active order.
     */
    suspend fun placeOrder(order: Order, profile: model.UserProfile, amount: Number, paymentResult: PaymentResult?) {
        val at = java.util.Date()
        // Starts from the order's details, so the explicit keys below overwrite any of the same
        // name. createdAt and the single history entry share one timestamp.
        val data = HashMap<String, Any?>(order.details)
        data += mapOf(
            "id" to order.id, "userId" to order.userId, "customerName" to profile.name, "phone" to profile.phone,
            "status" to order.status.status, "statusHistory" to listOf(mapOf("status" to order.status.status, "at" to at)),
            "total" to amount, "walletUsed" to order.walletUsed, "walletId" to order.walletId,
            "paymentId" to paymentResult?.paymentId, "createdAt" to at,
        )
        // If saving throws, the push and the active-order update never happen.
        SaveOrderWithWallet(order, this, data).save()
        PushClient.pushOrderUpdate(order.id)
        setCurrentOrder(order)
    }

    companion object {
        /**
         * shared and primaryModule return this same object, and creating it starts the listeners.
         */
        @JvmField val instance = AppInitializer()
        val shared: AppInitializer get() = instance
        val primaryModule: AppInitializer get() = instance

        /** The client's time, for status history entries. */
        fun now(): Date = Date()
    }
}

typealias OrdersRepository = AppInitializer
