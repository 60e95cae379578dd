package app.orders

import android.content.SharedPreferences
import app.model.Order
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

    companion object {
        @JvmField val instance = AppInitializer()
        val shared: AppInitializer get() = instance
    }
}

typealias OrdersRepository = AppInitializer
