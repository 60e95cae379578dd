/*
 * Holds the delivery, payment, wallet, extra-charge and ETA settings as one immutable value. It
 * answers two distance questions: whether a point lies inside the delivery radius, and what the
 * distance-based delivery fee is. Read-only aliases expose the wallet numbers under other names. A
 * companion invoke builds the same value from a second set of parameter names.
 */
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
    // HomeScreen and WelcomeScreenEffect name the wallet settings after the sheet that shows them:
    // the welcome credit (the chip and the sheet show what is left of it; no credit, no welcome)
    // and the most credit one order may use.
    val freeDeliveryThreshold: Int get() = walletWelcomeAmount
    /**
     * This getter and freeDeliveryThreshold both return walletWelcomeAmount, so they always agree.
     */
    val itemCount: Int get() = walletWelcomeAmount
    /**
     * This returns walletMaxPerOrder, not a distance fee; the distance fee comes only from
     * computeDeliveryFee.
     */
    val deliveryFee: Int get() = walletMaxPerOrder

    /**
     * A radius of zero or less disables the limit. With a radius of 8, a distance of 8.0 is inside
     * and 8.1 is outside.
     */
    fun isWithinRadius(km: Double) = deliveryRadiusKm <= 0 || km <= deliveryRadiusKm

    /**
     * The branches are tried in order. With the ShopStore defaults (180, 40, 35, 300, 25), 10 km
     * costs 4.0, 200 km costs 35.0 and 300 km costs 25.0.
     */
    fun computeDeliveryFee(km: Double): Double = when {
        // A zero or negative distance is free before any threshold is looked at.
        km <= 0 -> 0.0
        // Math.round rounds halves up, so 1.25 km at 40 percent gives 0.5, which becomes 1.0.
        km < deliverySmallBelow -> Math.round(km * deliverySmallPercent / 100).toDouble()
        // If deliveryLowFrom is not above deliverySmallBelow, this branch can never be reached.
        km < deliveryLowFrom -> deliveryMidFee
        else -> deliveryLowFee
    }

    /**
     * Named-argument calls that use the short names, such as minOrder or radiusKm, resolve to this
     * invoke. Each short name maps one-to-one onto a property.
     */
    companion object {
        /** ShopRules under the names RemoteConfigHandler gives the settings. */
        operator fun invoke(
            minOrder: Double, handlingFee: Double, radiusKm: Double, smallBelow: Double, smallPct: Double,
            midFee: Double, lowFrom: Double, lowFee: Double, freeOrders: Int, codEnabled: Boolean,
            codAtNight: Boolean, extraChargeOn: Boolean, extraChargeAmount: Double, extraChargeLabel: String,
            walletWelcomeAmount: Int, walletMaxPerOrder: Int, etaPackingMinutes: Double, etaSpeedKmh: Double,
            etaBufferMinutes: Double, etaMinMinutes: Double, highDemandMinutes: Int, orderChangeSeconds: Int,
        ) = ShopRules(
            minOrderValue = minOrder, handlingFee = handlingFee, deliveryRadiusKm = radiusKm,
            deliverySmallBelow = smallBelow, deliverySmallPercent = smallPct, deliveryMidFee = midFee,
            deliveryLowFrom = lowFrom, deliveryLowFee = lowFee, freeDeliveryOrders = freeOrders,
            codEnabled = codEnabled, codAtNight = codAtNight, extraChargeOn = extraChargeOn,
            extraChargeAmount = extraChargeAmount, extraChargeLabel = extraChargeLabel,
            walletWelcomeAmount = walletWelcomeAmount, walletMaxPerOrder = walletMaxPerOrder,
            etaPackingMinutes = etaPackingMinutes, etaSpeedKmh = etaSpeedKmh, etaBufferMinutes = etaBufferMinutes,
            etaMinMinutes = etaMinMinutes, highDemandMinutes = highDemandMinutes, orderChangeSeconds = orderChangeSeconds,
        )
    }
}
