/*
 * Feeds store settings to the shop through Firestore documents and checks the header text, the
 * minutes estimate and how out-of-range values are handled. Each case loads a JSON settings
 * document into the Firestore test instance. The running app's listener then picks it up, or the
 * read document goes straight to RemoteConfigHandler. Reset clears the address, removes the shop's
 * listener and empties the store, so the next test starts clean.
 */
package app.shop

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runDesktopComposeUiTest
import app.MainActivity
import app.model.OrderLocation
import app.night.nightEndHour
import app.night.nightStartHour
import app.store.AddressStore
import app.store.storeLat
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ShopSettingsTest {
    /**
     * Shared by every case, so all the worked minutes below use a 6 km radius, 4 packing minutes,
     * 20 km/h and a 2 minute buffer.
     */
    private val eta = """"deliveryRadiusKm": 6, "etaPackingMinutes": 4, "etaSpeedKmh": 20, "etaBufferMinutes": 2,
        "etaMinMinutes": 8, "highDemandMinutes": 20"""

    private fun settings(fields: String) = """{"settings": {"store": {$fields}}}"""

    /** Loads the settings document and hands it to the handler, as the live listener does. */
    private fun apply(fields: String) {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val db = FirebaseFirestore.getInstance()
        db.loadJson(settings(fields))
        RemoteConfigHandler().onEvent(db.collection("settings").document("store").get().result, null)
    }

    @After
    fun reset() {
        AddressStore.state.value = null
        ShopStore.source?.remove()
        FirebaseFirestore.getInstance().clear()
    }

    @Test
    fun headerShowsMinutesClosedOrNotHere() = runDesktopComposeUiTest(411, 891) {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val db = FirebaseFirestore.getInstance()
        db.loadJson(settings("$eta, \"isOpen\": true"))
        // About 3 km from the store.
        AddressStore.state.value = OrderLocation(label = "Home", lat = 33.77, lng = 75.17)
        val activity: ComponentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }
        onNodeWithText("15 minutes").assertExists()
        db.loadJson(settings("$eta, \"isOpen\": false"))
        waitForIdle()
        onNodeWithText("Closed now").assertExists()
        db.loadJson(settings("$eta, \"isOpen\": true"))
        AddressStore.state.value = OrderLocation(label = "Far", lat = 33.9, lng = 75.4)
        waitForIdle()
        onNodeWithText("Not here yet").assertExists()
    }

    @Test
    fun etaIsPackingTravelAndBufferAtLeastTheMinimumWithTheHighDemandFloor() {
        apply("$eta, \"highDemand\": false")
        // 3 km at 20 km/h is 9 minutes; with 4 for packing and 2 of buffer that gives 15.
        assertEquals(15, ShopStore.etaMinutes(3.0))
        // 0.5 km gives 4 + 1.5 + 2 = 7.5, which is raised to the 8 minute minimum.
        assertEquals(8, ShopStore.etaMinutes(0.5))
        // 6.5 km is past the 6 km radius, so there is no estimate.
        assertNull(ShopStore.etaMinutes(6.5))
        assertNull(ShopStore.etaMinutes(null))
        apply("$eta, \"highDemand\": true")
        // With high demand on, the 15 minutes for 3 km is lifted to the 20 minute floor.
        assertEquals(20, ShopStore.etaMinutes(3.0))
        // 5.9 km gives 4 + 17.7 + 2 = 23.7, already above the floor, and comes back as 24.
        assertEquals(24, ShopStore.etaMinutes(5.9))
    }

    @Test
    fun badSettingsFallBackOrAreCapped() {
        apply(""" "nightStartHour": 25, "nightEndHour": 5, "nightChargePerKm": -1, "storeLat": 91, "storeLng": 75,
            "etaSpeedKmh": 200, "deliveryRadiusKm": 80""")
        // An hour of 25, a negative charge and a latitude of 91 fall back to defaults (20, 6.0 and
        // the store's own latitude), while the speed and radius are capped at 80 and 50 rather
        // than dropped.
        assertEquals(20, nightStartHour)
        assertEquals(5, nightEndHour)
        assertEquals(33.748413, storeLat, 0.0)
        val state = ShopStore.shopState.value
        assertEquals(6.0, state.nightChargePerKm, 0.0)
        assertEquals(80.0, state.rules.etaSpeedKmh, 0.0)
        assertEquals(50.0, state.rules.deliveryRadiusKm, 0.0)
    }
}
