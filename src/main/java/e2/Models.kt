// Short names for the app's models and the fields the low-level files read.
package e2

typealias AddressState = app.model.Order
typealias OrderItem = app.model.Product
typealias k_2 = app.model.Product
typealias d_2 = app.model.Category
typealias i_2 = app.model.Product
typealias b_2 = app.model.Category

val k_2.a: String get() = id
val k_2.k: String get() = imageUrl
val k_2.t: String get() = name
fun k_2.b(): Boolean = isAvailable
val d_2.a: String get() = id
