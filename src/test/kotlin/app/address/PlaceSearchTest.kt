/*
 * Checks that place search keeps only geocoder results near the store and how it titles them.
 */
package app.address

import android.location.Address
import app.shop.PlaceSearch
import device.PlacesGeocoder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PlaceSearchTest {
    /**
     * Every place shares the locality and the English locale.
     */
    private fun place(name: String, street: String, lat: Double, lng: Double) = Address(Locale.ENGLISH).apply {
        featureName = name
        thoroughfare = street
        locality = "Anantnag"
        latitude = lat
        longitude = lng
    }

    @Test
    fun resultsLieInsideTheStoresBox() = runBlocking {
        // The store is at 33.748413, 75.150839: the box reaches 0.12 degrees north-south, 0.14 east-west.
        PlacesGeocoder.places = listOf(
            place("Sherbagh Park", "Sherbagh Road", 33.7352, 75.1461),
            place("Park View", "Airport Road", 33.9871, 74.7742),
            place("12", "Park Lane", 33.8600, 75.2800),
        )
        // Park View lies 0.24° north and 0.38° west, outside ±0.12 and ±0.14; "12" lies 0.11°
        // north and 0.13° east, inside; Sherbagh Park is about 0.01° off.
        val places = PlaceSearch("park", RuntimeEnvironment.getApplication()).search()
        // A name of digits gives way to the street.
        assertEquals(listOf("Sherbagh Park", "Park Lane"), places.map { it.title })
        // A subtitle joins the street and the locality.
        assertEquals("Sherbagh Road, Anantnag", places[0].subtitle)
    }
}
