/*
 * Gives the feed's filter item and the cart store names on the product side.
 */
package app.products

typealias ProductSection = app.feed.FilterItem
typealias ProductActions = app.state.CartStore
