/*
 * Defines the catalog and address data classes. Every field has a default, so an instance can be
 * built with no arguments.
 */
package app.model

import app.shop.hasOwnImage

/** One pack size of a product, with its price and MRP. */
data class ProductUnit(val id: String? = null, val label: String = "", val price: Double = 0.0, val mrp: Double? = null)

/**
 * A catalog product. price and mrp are text as stored; unit is the default pack's label and units
 * the packs to pick from. A product that is not available is out of stock.
 */
data class Product(
    @JvmField val id: String = "",
    val name: String = "",
    val category: String = "",
    val description: String? = null,
    val imageUrl: String = "",
    val price: String? = null,
    val mrp: String? = null,
    val unit: String = "",
    val isAvailable: Boolean = true,
    val deliveryTime: String? = null,
    val units: List<ProductUnit> = emptyList(),
) {
    /**
     * The stock and image checks are plain negations: isOutOfStock of isAvailable, and hasNoImage
     * of hasOwnImage.
     */
    fun isOutOfStock() = !isAvailable
    fun hasNoImage() = !hasOwnImage(this)
    val url: String get() = imageUrl
}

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
    /**
     * latitude and longitude read the same values as lat and lng, which both default to 0.0 when
     * no position is given.
     */
    val latitude: Double get() = lat
    val longitude: Double get() = lng

    /** The label, else the address line, for one-line display. */
    fun shortLabel(): String = label.ifBlank { address ?: "" }.ifBlank { "Set delivery location" }
}

/**
 * Address and DeliveryAddress are the same type as OrderLocation, so values pass between them
 * without conversion.
 */
typealias Address = OrderLocation
typealias DeliveryAddress = OrderLocation

/** A placed order. */
typealias Order = model.Order

/** A picked value, as lists hand it to their callbacks. */
data class Selection(val value: Any?)

/** A product as an entry of a list, and as a line (tile) of a list row. */
typealias OrderEntry = Product
/**
 * OrderLine, like OrderEntry, is just Product.
 */
typealias OrderLine = Product
