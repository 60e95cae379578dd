package app.shop

import android.location.Geocoder
import app.store.storeLat
import app.store.storeLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Geocode the typed query within a box around the store location, with
 * ", Anantnag" appended. Results are de-duplicated by title and subtitle.
 */
class PlaceSearch(
  private val query: String,
  private val context: android.content.Context,
) {
  suspend fun search(): List<Place> = withContext(Dispatchers.IO) {
    // No geocoder or a blank query returns an empty list without a lookup.
    if (!Geocoder.isPresent() || query.isBlank()) return@withContext emptyList()
    @Suppress("DEPRECATION")
    val hits = runCatching {
      // The search returns at most 8 hits inside ±0.12° latitude and ±0.14° longitude of the
      // store. For example, a store latitude of 33.75 gives a box from 33.63 to 33.87.
      Geocoder(context, Locale.ENGLISH).getFromLocationName(
        "$query, Anantnag", 8,
        storeLat - 0.12, storeLng - 0.14, storeLat + 0.12, storeLng + 0.14
      )
    }.getOrNull()
    (hits ?: emptyList())
      .mapNotNull { address ->
        // A feature name made only of digits, '+' and spaces falls back to the street.
        val name = address.featureName?.takeUnless { it.matches(Regex("^[0-9+ ]+$")) }
          ?: address.thoroughfare
          ?: return@mapNotNull null
        // The subtitle falls back to "Anantnag" when the formatter returns null.
        Place(name, AddressFormatter.format(address) ?: "Anantnag", address.latitude, address.longitude)
      }
      .distinctBy { it.title + it.subtitle }
  }
}
