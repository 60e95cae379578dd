package app.grocery

/** The order-results row (GroceryCategoryContent kind 2, its four-argument form). */
typealias GroceryAdapter = GroceryCategoryContent
