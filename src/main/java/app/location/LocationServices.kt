/*
 * Keeps the confirmed addresses, reads one device fix and turns a point into a one-line address.
 * Saving to LocationStore also selects the address in AddressStore.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import app.model.OrderLocation
import app.shop.AddressFormatter
import app.shop.CurrentLocationFetcher
import app.store.AddressStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

/** The addresses the user has confirmed, newest first; saving one also makes it the current address. */
object LocationStore {
    val saved = MutableStateFlow<List<OrderLocation>>(emptyList())

    fun save(location: OrderLocation) {
        // The new address goes first, and any entry that AddressStore.isSameAddress matches is
        // dropped. Saving an existing address therefore moves it to the front instead of
        // duplicating it: [A, B] after saving B' becomes [B', A].
        saved.value = listOf(location) + saved.value.filterNot { AddressStore.isSameAddress(it, location) }
        AddressStore.select(location)
    }
}

/** The device's position. */
object LocationProvider {
    /** One fix from GPS, else the network provider; null without location permission or an enabled provider. */
    suspend fun currentLocation(context: Context): Location? {
        // Either fine or coarse permission is enough.
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS is preferred; the network provider is used only when GPS is disabled.
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { manager.isProviderEnabled(it) }
        // Both checks come before any fetch, so without permission or an enabled provider the
        // fetcher is never created.
        if (!granted || provider == null) return null
        return CurrentLocationFetcher(manager, provider, context).fetch()
    }
}

/** Looks up the one-line address at a point (place name, then street and area); null when the geocoder knows none. */
fun ReverseGeocode(context: Context, lat: Double, lng: Double): suspend CoroutineScope.() -> String? = {
    @Suppress("DEPRECATION")
    runCatching { Geocoder(context, Locale.ENGLISH).getFromLocation(lat, lng, 1) }.getOrNull()?.firstOrNull()
        ?.let { listOfNotNull(it.featureName, AddressFormatter.format(it)).joinToString(", ") }
        ?.ifBlank { null }
}
