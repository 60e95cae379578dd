package app.shop

/**
 * Current shop status; rules carries the pricing and timing settings.
 */
data class ShopState(
        val isOpen: Boolean,
        val closeReason: String,
        val highDemand: Boolean,
        val nightChargeMode: String,
        val nightChargePerKm: Double,
        val nightChargeMin: Double,
        val rules: ShopRules,
        val isLive: Boolean,
)
