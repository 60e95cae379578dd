package app.shop

data class ShopRules(
        val minOrderValue: Double,
        val handlingFee: Double,
        val deliveryRadiusKm: Double,
        val deliverySmallBelow: Double,
        val deliverySmallPercent: Double,
        val deliveryMidFee: Double,
        val deliveryLowFrom: Double,
        val deliveryLowFee: Double,
        val freeDeliveryOrders: Int,
        val codEnabled: Boolean,
        val codAtNight: Boolean,
        val extraChargeOn: Boolean,
        val extraChargeAmount: Double,
        val extraChargeLabel: String,
        val walletWelcomeAmount: Int,
        val walletMaxPerOrder: Int,
        val etaPackingMinutes: Double,
        val etaSpeedKmh: Double,
        val etaBufferMinutes: Double,
        val etaMinMinutes: Double,
        val highDemandMinutes: Int,
        val orderChangeSeconds: Int,
) {
    /**
     * A radius of zero or less disables the distance limit, so every distance counts as within
     * range.
     */
    /** Cart amount from which delivery costs the low fee. */
    val freeDeliveryThreshold: Int get() = deliveryLowFrom.toInt()
    val itemCount: Int get() = freeDeliveryThreshold
    val deliveryFee: Int get() = deliveryMidFee.toInt()

    fun isWithinRadius(km: Double) = deliveryRadiusKm <= 0 || km <= deliveryRadiusKm

    fun computeDeliveryFee(km: Double): Double = when {
        km <= 0 -> 0.0
        // Percent of the distance, rounded half up to a whole amount: 5 km at 40 gives 2.0, so the
        // fee is 2.
        km < deliverySmallBelow -> Math.round(km * deliverySmallPercent / 100).toDouble()
        km < deliveryLowFrom -> deliveryMidFee
        else -> deliveryLowFee
    }
}
