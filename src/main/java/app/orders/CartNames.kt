package app.orders

typealias OrderItem = app.state.CartItem
typealias CartTotals = model.CartTotals
typealias OrderLocation = app.model.OrderLocation

/** Declared for cart/CartBannerContent's page (kind 3): CheckoutRepository.paymentState's value; the checkout issue fills it. */
typealias DeliveryDetails = String
