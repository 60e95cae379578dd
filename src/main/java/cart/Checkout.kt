package cart

import app.state.CartItem
import model.CartTotals
import viewmodel.CheckoutViewModel

/**
 * What the checkout sheet shows of the order: the cart's lines and bill (coupon included), the night charge it
 * adds now, the wallet credit it takes, and the checkout whose payment choice it shows.
 */
data class CartSummary(
    val items: List<CartItem>,
    val totals: CartTotals,
    val nightCharge: Double,
    val walletCredit: Int,
    val checkout: CheckoutViewModel,
)

/** The delivery terms: the shop's extra charge, what is missing to the minimum order, and whether an order can go. */
data class DeliveryQuote(val extraCharge: Double, val remainingToMinimum: Double, val canOrder: Boolean)
