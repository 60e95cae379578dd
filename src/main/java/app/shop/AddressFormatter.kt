/*
 * Builds the line shown under a place's name from an Android Address.
 */
package app.shop

import android.location.Address

/** The line under a place's name: its street, area and town, each once. */
object AddressFormatter {
    /**
     * Drops blank parts and any part equal to featureName, then duplicates, so a street and a
     * locality that are the same show once. With nothing left the result is null, not an empty
     * string.
     */
    fun format(address: Address): String? =
        listOfNotNull(address.thoroughfare, address.subLocality, address.locality)
            .filter { it.isNotBlank() && it != address.featureName }
            .distinct()
            .joinToString(", ")
            .ifBlank { null }
}
