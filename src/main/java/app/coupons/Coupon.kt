/*
 * Holds one coupon's terms and works out its discount. The companion keeps the coupons on offer in
 * one shared list.
 */
package app.coupons

/** A flat-amount coupon for orders of at least minimumTotal; some waive the delivery fee. */
data class Coupon(
    val id: String,
    val code: String,
    val title: String,
    val description: String,
    val discount: Double,
    @JvmField val minimumTotal: Double,
    val waivesDelivery: Boolean,
) {
    /** The amount off an item total: the discount, at most the total, and nothing below the minimum. */
    fun discountFor(total: Double): Double = if (total < minimumTotal) 0.0 else minOf(discount, total)

    companion object {
        /** The coupons on offer, as CouponsHandler last read them. */
        @JvmField var ALL: List<Coupon> = emptyList()
        // This is a second name for ALL: reading or writing it touches the same list, so a write
        // through either name is seen by both.
        var available: List<Coupon>
            get() = ALL
            set(value) { ALL = value }
    }
}
