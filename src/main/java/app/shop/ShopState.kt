/*
 * Bundles the store's status: whether it is open and why it is closed, high demand, night-charge
 * settings, whether ordering is live, and the current ShopRules. A companion invoke maps a second
 * set of parameter names onto these fields.
 */
package app.shop

data class ShopState(
        val isOpen: Boolean,
        val closeReason: String,
        val highDemand: Boolean,
        val nightChargeMode: String,
        val nightChargePerKm: Double,
        val nightChargeMin: Double,
        val rules: ShopRules,
        val isLive: Boolean,
) {
    /**
     * Named calls using storeOpen and storeCloseReason resolve to this invoke and map onto isOpen
     * and closeReason.
     */
    companion object {
        /** ShopState under the names RemoteConfigHandler gives it; orderingOpen is isLive. */
        operator fun invoke(
            storeOpen: Boolean, storeCloseReason: String, highDemand: Boolean, nightChargeMode: String,
            nightChargePerKm: Double, nightChargeMin: Double, rules: ShopRules, orderingOpen: Boolean,
        ) = ShopState(
            isOpen = storeOpen, closeReason = storeCloseReason, highDemand = highDemand,
            nightChargeMode = nightChargeMode, nightChargePerKm = nightChargePerKm,
            nightChargeMin = nightChargeMin, rules = rules, isLive = orderingOpen,
        )
    }
}

