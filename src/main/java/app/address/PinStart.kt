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
) {
    /** The compiled-defaults form: each bit of mask set takes that parameter's default. */
    constructor(lat: Double?, lng: Double?, line: String?, locateOnOpen: Boolean, isNew: Boolean, mask: Int) : this(
        if (mask and 1 != 0) null else lat,
        if (mask and 2 != 0) null else lng,
        if (mask and 4 != 0) null else line,
        if (mask and 8 != 0) false else locateOnOpen,
        if (mask and 16 != 0) false else isNew,
    )
}
