/*
 * Holds and parses the set of catalog photos with clean backgrounds.
 */
package app.shop

import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray

/** The file names (no folder, no extension) of the catalog photos with clean backgrounds; the catalog sync fills it. */
val couponsStore = MutableStateFlow<Set<String>>(emptySet())

/** The clean-photo manifest, a JSON array of file names, as a set. */
fun parseCoupons(text: String): Set<String> {
    val names = JSONArray(text)
    // Reads each entry as a string and drops duplicates. Text that is not a JSON array makes the
    // constructor throw a JSONException.
    return (0 until names.length()).map { names.getString(it) }.toSet()
}
