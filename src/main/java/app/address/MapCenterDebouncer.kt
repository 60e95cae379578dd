/*
 * Debounces calls to a(). Each call marks loading, cancels any pending job and starts a new one,
 * so only the last call in a burst survives its 280 ms wait. That job stores the map's current
 * center. When the center moved past a threshold, or no address is known yet, it also starts
 * address resolution through B5.f_2.r.
 */
package app.address

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

internal class MapCenterDebouncer(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val map: MapView,
    private val centerState: MutableState<GeoPoint>,
    private val addressState: MutableState<String>,
    private val searchState: MutableState<String>,
    private val pinState: MutableState<Any?>,
    private val context: Context,
) : z5.a_2 {
    /**
     * The pending delayed job, replaced on every call.
     */
    private var job: Job? = null

    override fun a() {
        if (!loadingState.value) loadingState.value = true
        job?.cancel()

        job = scope.launch {
            delay(280)
            loadingState.value = false

            val c = map.mapCenter as GeoPoint
            // Read before the write below so the move check compares against the previous center.
            val oldC = centerState.value

            val moved = e3.f_2.F(oldC.latitude, oldC.longitude, c.latitude, c.longitude) > 0.005

            centerState.value = GeoPoint(c.latitude, c.longitude)

            // Resolve the address again only after a real move or while none is known.
            if (moved || addressState.value.isBlank()) {
                B5.f_2.r(
                    scope,
                    searchState,
                    pinState,
                    context,
                    addressState,
                    centerState.value,
                )
            }
        }
    }
}
