/*
 * Gives the orders code its own names for cart item, totals, location and user profile types.
 */
package app.orders

typealias OrderItem = app.state.CartItem
typealias CartTotals = model.CartTotals
typealias OrderLocation = app.model.OrderLocation

/** What cart/CartBannerContent's page (kind 3) shows: CheckoutRepository.paymentState's value, the user's details. */
typealias DeliveryDetails = model.UserProfile
