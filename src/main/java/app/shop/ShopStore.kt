package app.shop

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// Holds the current shop state and its rules, starting from built-in defaults.
object ShopStore {

    /**
     * Built-in defaults, with isLive false, are what readers see until the state is replaced.
     */
    private val _shopState: MutableStateFlow<ShopState> =
            MutableStateFlow(
                    ShopState(
                            isOpen = true,
                            closeReason = "",
                            highDemand = false,
                            nightChargeMode = "auto",
                            nightChargePerKm = 6.0,
                            nightChargeMin = 10.0,
                            isLive = false,
                            rules =
                                    ShopRules(
                                            minOrderValue = 100.0,
                                            handlingFee = 11.0,
                                            deliveryRadiusKm = 8.0,
                                            deliverySmallBelow = 180.0,
                                            deliverySmallPercent = 40.0,
                                            deliveryMidFee = 35.0,
                                            deliveryLowFrom = 300.0,
                                            deliveryLowFee = 25.0,
                                            freeDeliveryOrders = 5,
                                            codEnabled = true,
                                            codAtNight = false,
                                            extraChargeOn = false,
                                            extraChargeAmount = 20.0,
                                            extraChargeLabel = "",
                                            walletWelcomeAmount = 0,
                                            walletMaxPerOrder = 0,
                                            etaPackingMinutes = 3.0,
                                            etaSpeedKmh = 18.0,
                                            etaBufferMinutes = 3.0,
                                            etaMinMinutes = 8.0,
                                            highDemandMinutes = 18,
                                            orderChangeSeconds = 30,
                                    ),
                    ),
            )

    /**
     * Read-only view for observers; only this object can write _shopState.
     */
    val shopState: StateFlow<ShopState> = _shopState.asStateFlow()

    /**
     * Holds a Firestore listener registration; starts null.
     */
    var source: ListenerRegistration? = null

    /** The state as HomeScreen reads it (ShopStatusRepository.status). */
    val status: StateFlow<ShopState> get() = shopState

    /** The writable state, which RemoteConfigHandler replaces as a whole (as shopStore). */
    internal val writable: MutableStateFlow<ShopState> get() = _shopState

    /**
     * Minutes to deliver to a point zone km from the store: packing, travel at the ETA speed and
     * the buffer, at least the ETA minimum, rounded up, then the high-demand floor. Null when the
     * point is unknown or outside the delivery radius.
     */
    fun etaMinutes(zone: Double?): Int? {
        val rules = shopState.value.rules
        if (zone == null || !rules.isWithinRadius(zone)) return null
        val minutes = rules.etaPackingMinutes + zone / rules.etaSpeedKmh * 60 + rules.etaBufferMinutes
        return applyHighDemandMinimum(OrderQuote(Math.ceil(maxOf(rules.etaMinMinutes, minutes)).toInt()))
    }

    /**
     * Applies the shop-wide high-demand minimum to the quote's delivery-time estimate.
     * Result = max(estimate, highDemandMinutes) when highDemand is on, else the plain estimate.
     */
    fun applyHighDemandMinimum(quote: OrderQuote): Int? {
        // Precondition: quote.etaMinutes must be non-null, otherwise this throws
        // NullPointerException.
        val base = quote.etaMinutes!!
        // With the defaults, an estimate of 12 becomes 18 under high demand, while 25 stays 25.
        return if (shopState.value.highDemand)
                maxOf(base, shopState.value.rules.highDemandMinutes)
        else base
    }

}

/** A delivery estimate in minutes. */
data class OrderQuote(val etaMinutes: Int?)

typealias ShopStatusRepository = ShopStore

/** The state as RemoteConfigHandler writes it. */
internal val shopStore: MutableStateFlow<ShopState> get() = ShopStore.writable

/** The setting's number as a Double, or the default when it is missing or not a number. */
fun syncedDouble(doc: DocumentSnapshot, key: String, default: Double): Double =
    (doc.get(key) as? Number)?.toDouble() ?: default
