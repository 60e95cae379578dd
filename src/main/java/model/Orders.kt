/*
 * Reads and writes a placed order and its tracking as stored maps: Order.from and CourierInfo.from
 * fill missing or mistyped fields with defaults, and toData writes the order's fields back.
 * DeliveryStatus parses the stored status text and turns a status into a progress fraction. The
 * change window reads the clock and ShopStore's current rules, so its answer moves over time.
 */
package model

import app.model.OrderLocation
import java.util.Date

typealias OrderStatus = DeliveryStatus
typealias TrackingUpdate = CourierInfo
/**
 * Order lines are the cart's CartItem, so the cart and stored orders share one line type.
 */
typealias OrderItem = app.state.CartItem

/** An order's status, in the order an order goes through them; status is the text stored on the order. */
enum class DeliveryStatus(val status: String) {
    /**
     * Declared in the order a delivery progresses; the texts are what toData stores and what of
     * matches.
     */
    RECEIVED("Received"),
    PACKING("Packing"),
    OUT_FOR_DELIVERY("Out for delivery"),
    DELIVERED("Delivered"),
    CANCELLED("Cancelled");

    fun label(deliveryType: String?): String = status

    /** How far along the order is, 0 to 1; on the way it moves with the share of the route covered. */
    fun progress(percent: Double?): Double = when (this) {
        RECEIVED -> 0.15
        PACKING -> 0.4
        // Runs from 0.55 to 1.0 with the route share: 40 gives 0.55 + 0.45 × 0.4 = 0.73, null
        // stays at 0.55, and nothing clamps values over 100.
        OUT_FOR_DELIVERY -> 0.55 + 0.45 * (percent ?: 0.0) / 100
        DELIVERED -> 1.0
        CANCELLED -> 0.0
    }

    fun isFinal(): Boolean = this == DELIVERED || this == CANCELLED

    fun isFinished(): Boolean = isFinal()

    companion object {
        /** The status a stored text names (case and spacing aside); anything else is a received order. */
        fun of(text: String?): DeliveryStatus {
            // Only letters, lowercased, are compared, so "Out for delivery", "OUT_FOR_DELIVERY"
            // and "outForDelivery" all become outfordelivery.
            val key = text.orEmpty().filter { it.isLetter() }.lowercase()
            // A key can match either the stored text or the constant's name; null, empty or
            // unknown text gives RECEIVED.
            return entries.firstOrNull { it.status.filter(Char::isLetter).lowercase() == key || it.name.replace("_", "").lowercase() == key }
                ?: RECEIVED
        }
    }
}

/** The rider's live update (orders/{id}/tracking/live). */
data class CourierInfo(
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val remainingSeconds: Int? = null,
    val etaMinutes: Int? = null,
    val distanceLabel: String? = null,
    val statusNote: String? = null,
    val progressPercent: Double? = null,
) {
    companion object {
        /**
         * Any Number type converts; missing or mistyped coordinates become 0.0 and the other
         * fields null.
         */
        fun from(data: Map<String, Any?>) = CourierInfo(
            (data["lat"] as? Number)?.toDouble() ?: 0.0,
            (data["lng"] as? Number)?.toDouble() ?: 0.0,
            (data["remainingSeconds"] as? Number)?.toInt(),
            (data["etaMinutes"] as? Number)?.toInt(),
            data["distanceLabel"] as? String,
            data["statusNote"] as? String,
            (data["progressPercent"] as? Number)?.toDouble(),
        )
    }
}


/**
 * A placed order (orders/{id}). createdAt is in epoch milliseconds; walletUsed is the wallet coins
 * the order takes, charged to wallets/{walletId} once (walletCharged). Items are cart lines.
 */
data class Order(
    val id: String = "",
    val userId: String = "",
    val status: DeliveryStatus = DeliveryStatus.RECEIVED,
    @JvmField val items: ArrayList<OrderItem> = ArrayList(),
    val total: Double = 0.0,
    val etaMinutes: Int? = null,
    val deliveryType: String? = null,
    val deliveryOtp: String? = null,
    val deliveryAddress: OrderLocation? = null,
    val walletUsed: Int = 0,
    val walletCharged: Any? = null,
    val walletId: String = userId,
    val createdAt: Long = 0L,
    val cancelReason: String? = null,
    val pickingUp: Boolean = false,
    /** The rest of the document as checkout writes it (address, bill, payment). */
    val details: Map<String, Any?> = emptyMap(),
) {
    val orderId: String get() = id

    /**
     * The pickingUp flag counts only while out for delivery; in any other status this reads false.
     */
    fun isPickingUp(): Boolean = pickingUp && status == DeliveryStatus.OUT_FOR_DELIVERY

    /** Why the store cancelled the order; null when it wasn't cancelled or the customer did it (their reasons, or a replacement). */
    fun cancellationReason(): String? = cancelReason?.takeIf {
        // A cancelled order with "Out of stock" returns that text; "Changed my mind", a reason
        // starting "Replaced by ", or any reason on an order that isn't cancelled gives null.
        status == DeliveryStatus.CANCELLED && it !in customerReasons && !it.startsWith("Replaced by ")
    }

    /** Seconds left to change the order (cancel or add items): only before packing, within the shop's window. */
    fun changeSecondsLeft(now: Long = System.currentTimeMillis()): Int {
        // Once packing starts, and in every later state, no change time is left.
        if (status != DeliveryStatus.RECEIVED) return 0
        val window = app.shop.ShopStore.shopState.value.rules.orderChangeSeconds
        // Both times are in ms, so integer division gives whole seconds: a 120 s window and an
        // order 45.9 s old leave 75. A future createdAt caps at the window, and an expired one at
        // 0.
        return (window - (now - createdAt) / 1000).coerceIn(0, window.toLong()).toInt()
    }

    fun addWindowClosed(): Boolean = changeSecondsLeft() <= 0

    /**
     * Counts units, not lines: lines of 3 and 1 give 4.
     */
    fun itemCount(): Int = items.sumOf { it.quantity }

    /** The fields as stored. */
    fun toData(): HashMap<String, Any?> = hashMapOf(
        "userId" to userId, "status" to status.status, "total" to total, "etaMinutes" to etaMinutes,
        "deliveryType" to deliveryType, "deliveryOtp" to deliveryOtp, "walletUsed" to walletUsed,
        "walletCharged" to walletCharged, "walletId" to walletId, "createdAt" to createdAt, "pickingUp" to pickingUp,
        "items" to items.map {
            // Stores the line fields that from reads back; id and details are not written, and
            // from takes the id separately.
            mapOf("productId" to it.productId, "name" to it.name, "unit" to it.unit, "price" to it.price,
                "quantity" to it.quantity, "imageUrl" to it.imageUrl)
        },
        "deliveryAddress" to deliveryAddress?.let {
            mapOf("id" to it.id, "label" to it.label, "address" to it.address, "lat" to it.lat, "lng" to it.lng)
        },
    )

    companion object {
        /** The reasons a customer gives when cancelling: a change of mind, an order placed by mistake. */
        val customerReasons = listOf("Changed my mind", "Ordered by mistake")

        fun from(id: String, data: Map<String, Any?>): Order {
            @Suppress("UNCHECKED_CAST")
            val items = (data["items"] as? List<Map<String, Any?>>).orEmpty().mapTo(ArrayList()) {
                val productId = it["productId"] as? String ?: ""
                // price is kept as text through toString, so a stored 2.5 becomes "2.5".
                val product = Product(
                    id = productId, name = it["name"] as? String ?: "", price = it["price"]?.toString(),
                    unit = it["unit"] as? String ?: "", imageUrl = it["imageUrl"] as? String ?: "",
                )
                // Quantity defaults to 1 when it is missing or not a number.
                OrderItem(productId, (it["quantity"] as? Number)?.toInt() ?: 1, product)
            }
            @Suppress("UNCHECKED_CAST")
            val address = (data["deliveryAddress"] as? Map<String, Any?>)?.let {
                OrderLocation(
                    id = it["id"] as? String ?: "", label = it["label"] as? String ?: "", address = it["address"] as? String,
                    lat = (it["lat"] as? Number)?.toDouble() ?: 0.0, lng = (it["lng"] as? Number)?.toDouble() ?: 0.0,
                )
            }
            // walletId falls back to this userId, matching the constructor's default.
            val userId = data["userId"] as? String ?: ""
            // A missing total becomes the sum of price × quantity over the lines. createdAt takes
            // epoch-ms numbers or java.util.Date, else 0. pickingUp is true only for a stored
            // boolean true, and details isn't read, so it stays empty.
            return Order(
                id = id,
                userId = userId,
                status = DeliveryStatus.of(data["status"] as? String),
                items = items,
                total = (data["total"] as? Number)?.toDouble() ?: items.sumOf { it.price * it.quantity },
                etaMinutes = (data["etaMinutes"] as? Number)?.toInt(),
                deliveryType = data["deliveryType"] as? String,
                deliveryOtp = data["deliveryOtp"]?.toString(),
                deliveryAddress = address,
                walletUsed = (data["walletUsed"] as? Number)?.toInt() ?: 0,
                walletCharged = data["walletCharged"],
                walletId = data["walletId"] as? String ?: userId,
                createdAt = when (val at = data["createdAt"]) {
                    is Number -> at.toLong()
                    is Date -> at.time
                    else -> 0L
                },
                cancelReason = data["cancelReason"] as? String,
                pickingUp = data["pickingUp"] == true,
            )
        }
    }
}
