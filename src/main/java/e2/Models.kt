// The catalog's product model, and short names for the app's models and the fields the low-level files read.
package e2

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
    fun isOutOfStock() = !isAvailable
    fun hasNoImage() = !hasOwnImage(this)
    val url: String get() = imageUrl
}

typealias AddressState = app.model.Order
typealias OrderItem = Product
typealias k_2 = Product
typealias i_2 = Product
typealias d_2 = app.categories.Category
typealias b_2 = app.categories.Category

val k_2.a: String get() = id
val k_2.k: String get() = imageUrl
val k_2.t: String get() = name
fun k_2.b(): Boolean = isAvailable
val d_2.a: String get() = id
