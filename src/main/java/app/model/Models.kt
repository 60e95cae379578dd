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

/** A placed order. */
typealias Order = model.Order

/** A picked value, as lists hand it to their callbacks. */
data class Selection(val value: Any?)

/** A product as an entry of a list, and as a line (tile) of a list row. */
typealias OrderEntry = e2.Product
typealias OrderLine = e2.Product
