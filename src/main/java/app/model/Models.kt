package app.model

typealias Product = e2.Product
typealias Category = app.categories.Category

/** A delivery address, as saved and as carried by an order. */
data class OrderLocation(
    val locId: String? = null,
    val id: String = "",
    val label: String = "",
    val address: String? = null,
    val customerName: String? = null,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
) {
    val latitude: Double get() = lat
    val longitude: Double get() = lng

    /** The label, else the address line, for one-line display. */
    fun shortLabel(): String = label.ifBlank { address ?: "" }.ifBlank { "Set delivery location" }
}

typealias Address = OrderLocation
typealias DeliveryAddress = OrderLocation

/**
 * A placed order. total is what it charges; walletUsed the wallet credit it takes from wallets/{walletId}
 * (walletCharged set once taken); details the rest of its document as checkout writes it.
 */
data class Order(
    val id: String = "",
    val userId: String = "",
    val status: String = "",
    val total: Double = 0.0,
    val walletUsed: Int = 0,
    val walletCharged: Any? = null,
    val walletId: String = "",
    val details: Map<String, Any?> = emptyMap(),
) {
    val orderId: String get() = id
}

/** A picked value, as lists hand it to their callbacks. */
data class Selection(val value: Any?)
