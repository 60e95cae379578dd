/*
 * Tests MapCenterDebouncer on a real osmdroid MapView. Each settleAt builds a fresh debouncer that
 * shares the centre and address states. The address stays unless the map moved more than five
 * metres or the address is empty.
 */
package app.address

import androidx.compose.runtime.mutableStateOf
import device.PlacesGeocoder
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MapCenterDebouncerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val map = MapView(context).apply {
        layout(0, 0, 400, 400)
        controller.setZoom(17.5)
    }
    private val start = GeoPoint(33.7471, 75.1432)
    private val center = mutableStateOf(start)
    private val address = mutableStateOf("Green Valley School")

    /** Centres the map at dLat degrees north of the start and waits for the debouncer and any lookup. */
    private fun settleAt(dLat: Double) = runBlocking {
        map.controller.setCenter(GeoPoint(start.latitude + dLat, start.longitude))
        // coroutineScope returns only after the children launched in it finish, so the asserts run
        // after the debounce and any lookup.
        coroutineScope {
            MapCenterDebouncer(this, mutableStateOf(false), map, center, address, mutableStateOf(""), mutableStateOf(false), context).a()
        }
    }

    @Test
    fun onlyAMoveOfMoreThanFiveMetresLooksTheAddressUpAgain() {
        PlacesGeocoder.places = emptyList()
        // 0.00003° of latitude is about 3.3 m at 111 km per degree, under five metres: the centre
        // updates, but the address stays.
        settleAt(0.00003) // about 3 m
        assertEquals("Green Valley School", address.value)
        assertEquals(start.latitude + 0.00003, center.value.latitude, 1e-6)

        settleAt(0.0005) // about 55 m: the geocoder knows nothing there
        assertEquals("Pinned location", address.value)
    }

    @Test
    fun anUnknownAddressIsLookedUpWithoutAMove() {
        // With no places known, any lookup ends in "Pinned location".
        PlacesGeocoder.places = emptyList()
        address.value = ""
        settleAt(0.0)
        assertEquals("Pinned location", address.value)
    }
}
