/*
 * Starts the full app on a catalogue of two categories and two products loaded into Firestore. It
 * checks the home feed's category section and product cards. It also checks that tapping a
 * category chip narrows the feed to that category.
 */
package app.home

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import app.MainActivity
import app.model.OrderLocation
import app.store.AddressStore
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @Before
    fun loadCatalog() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Dairy sorts before Snacks. Only milk has a unit, so 500 ml can only come from its card.
        FirebaseFirestore.getInstance().loadJson(
            """{"categories": {"dairy": {"name": "Dairy", "sortOrder": 1}, "snacks": {"name": "Snacks", "sortOrder": 2}},
                "products": {"p1": {"name": "Amul Milk", "category": "Dairy", "price": "30", "unit": "500 ml"},
                             "p2": {"name": "Potato Chips", "category": "Snacks", "price": "20"}}}"""
        )
    }

    private fun SkikoComposeUiTest.startApp() {
        // With an address there is no location prompt over the feed.
        AddressStore.current.value = OrderLocation(label = "Home", lat = 33.75, lng = 75.15)
        val activity: ComponentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }
    }

    @Test
    fun sectionsShowTheirProducts() = runDesktopComposeUiTest(411, 891) {
        startApp()
        onNodeWithText("Shop by category").assertExists()
        // The count is exact, so one Dairy label more or fewer fails the test.
        onAllNodesWithText("Dairy").assertCountEquals(3)
        // onFirst accepts more than one node with the name, but still fails when there is none.
        onAllNodesWithText("Amul Milk").onFirst().assertExists()
        onNodeWithText("500 ml").assertExists()
        onAllNodesWithText("Potato Chips").onFirst().assertExists()
    }

    @Test
    fun aCategoryChipFiltersTheFeed() = runDesktopComposeUiTest(411, 891) {
        startApp()
        // The first node reading Snacks is tapped. Afterwards the Dairy product and the Shop by
        // category section must be gone, while the Snacks product stays.
        onAllNodesWithText("Snacks").onFirst().performClick()
        onAllNodesWithText("Potato Chips").onFirst().assertExists()
        onNodeWithText("Amul Milk").assertDoesNotExist()
        onNodeWithText("Shop by category").assertDoesNotExist()
    }
}
