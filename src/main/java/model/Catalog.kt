// The grocery files' names for the catalog models.
package model

/**
 * Aliases only: these names and the app.model types are one type each.
 */
typealias Product = app.model.Product
typealias Category = app.model.Category

/** What a product card's second line shows: the pack size. */
val Product.subtitle: String get() = unit

/** A shelf of products: its name, its products (entries) and how many they are. */
data class Section(val id: String, val name: String, val entries: List<Any?>, val count: Int)

/** An order's lines as the order-review list reads them. */
data class OrderState(val items: List<Line> = emptyList()) {
    /**
     * A line refers to its product by productId and carries its own id and unit count.
     */
    data class Line(val id: String, val productId: String, val quantity: Int)
}
