/*
 * Names the cart item, totals and coupon types for the cart model package.
 */
package app.cart.model

typealias CartItem = app.state.CartItem
typealias CartSummary = model.CartTotals
typealias Coupon = app.coupons.Coupon
