/*
 * Defines a home-feed rail's data, with empty defaults, and gives the home view model and the cart
 * store second names.
 */
package app.feed

import app.model.Product

/** One titled rail of the home feed: a category's products. */
data class FilterItem(
    val categoryId: String = "",
    val categoryName: String = "",
    val items: List<Product> = emptyList(),
)

typealias NavigatorSink = app.state.HomeViewModel
typealias ShopActions = app.state.CartStore
