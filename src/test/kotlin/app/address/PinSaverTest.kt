/*
 * Tests PinSaver, which saves a pin through its callback, into LocationStore and as AddressStore's
 * current address. saver fills the states a pin is built from and collects each saved pin in
 * saved; @After resets both stores.
 */
package app.address

import android.view.View
import androidx.compose.runtime.mutableStateOf
import app.location.LocationStore
import app.model.OrderLocation
import app.store.AddressStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PinSaverTest {
    private val view = View(RuntimeEnvironment.getApplication())
    private val saved = mutableListOf<OrderLocation>()

    @After
    fun clear() {
        LocationStore.saved.value = emptyList()
        AddressStore.state.value = null
    }

    /**
     * enabled defaults to true; the blank text and the fixed point are the same in every test.
     */
    private fun saver(pinned: OrderLocation?, pinId: String, label: String, line: String, enabled: Boolean = true) = PinSaver(
        enabled, view, pinned, { saved += it }, mutableStateOf(pinId), mutableStateOf(label), mutableStateOf(line),
        mutableStateOf(" "), mutableStateOf(GeoPoint(33.7471, 75.1432)),
    )

    @Test
    fun savingAPinStoresItAsTheCurrentAddress() {
        // With no pinned address and an empty label, the pin gets "Pinned location", and the line
        // is trimmed to "House 12".
        saver(null, "", "", "  House 12 ").invoke()

        val pin = saved.single()
        assertEquals("Pinned location", pin.label)
        assertEquals("House 12", pin.address)
        assertNull(pin.customerName)
        assertEquals(33.7471, pin.lat, 0.0)
        assertEquals(listOf(pin), LocationStore.saved.value)
        assertEquals(pin, AddressStore.current.value)
    }

    @Test
    fun editingTheSelectedAddressKeepsItsLocationId() {
        val home = OrderLocation("loc-1", "u1", "Home", "House 12", null, 33.7311, 75.1487)
        LocationStore.save(home)

        // Pin id "u1", the same as home's second field, keeps loc-1; "u2" below gets a new id.
        saver(home, "u1", "Home", "House 14").invoke()
        saver(home, "u2", "Home", "House 16").invoke()

        assertEquals("loc-1", saved[0].locId)
        assertNotEquals("loc-1", saved[1].locId)
        // Newest first, and House 14 replaced House 12 under the same id, so two entries remain
        // rather than three.
        assertEquals(listOf("House 16", "House 14"), LocationStore.saved.value.map { it.address })
    }

    @Test
    fun aDisabledPinSavesNothing() {
        saver(null, "", "Home", "House 12", enabled = false).invoke()
        assertEquals(emptyList<OrderLocation>(), saved)
        assertNull(AddressStore.current.value)
    }
}
