// Short names for the app's models and the fields the low-level files read.
package e2

typealias ProductUnit = app.model.ProductUnit
typealias Product = app.model.Product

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
