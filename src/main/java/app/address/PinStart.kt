package app.address

/**
 * With all defaults, it gives no coordinates and no address, and neither locates nor marks the pin
 * as new.
 */
data class PinStart(
    val lat: Double? = null,
    val lng: Double? = null,
    val line: String? = null,
    val locateOnOpen: Boolean = false,
    val isNew: Boolean = false,
)
