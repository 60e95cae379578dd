/*
 * Holds the cart's amounts and derives the payable sum from them on each read.
 */
package model

import app.coupons.Coupon

/**
 * The cart's totals and bill: total is the item total (what coupons and the minimum order are
 * measured against), then the delivery and handling fees from the shop rules and the coupon's
 * discount.
 */
data class CartTotals(
    @JvmField val total: Double = 0.0,
    val itemCount: Int = 0,
    val deliveryFee: Double = 0.0,
    val handlingFee: Double = 0.0,
    val coupon: Coupon? = null,
    val discount: Double = 0.0,
    val minOrder: Double = 0.0,
) {
    /**
     * The same as total: the item sum before fees.
     */
    val subtotal: Double get() = total
    /**
     * Total 200, delivery 30, handling 5 and discount 20 give 215.
     */
    val toPay: Double get() = total + deliveryFee + handlingFee - discount
}
