/*
 * Suspend task that fetches the device's current location and ends the loading state whether or
 * not one was found. On success it animates the map there and moves the shared location marker
 * onto it, making the marker visible.
 */
package app.address

import android.content.Context
import androidx.compose.runtime.MutableState
import app.location.LocationProvider
import kotlinx.coroutines.CoroutineScope
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker

internal class LocateUserCoroutine(
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val mapState: MutableState<MapView?>,
    private val locationState: MutableState<Marker?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val loc = LocationProvider.currentLocation(context)
        // This runs before the null check, so a failed lookup still ends loading.
        loadingState.value = false
        if (loc == null) return

        val point = GeoPoint(loc.latitude, loc.longitude)
        mapState.value?.controller?.animateTo(point, 18.0, 650L)
        locationState.value?.let { marker ->
            marker.position = point
            marker.alpha = 1f
            mapState.value?.invalidate()
        }
    }
}
