/*
 * Runs the whole app with three seeded products and one stored search term. It types a query into
 * the search layer, submits it, and checks the result count and the saved history.
 */
package app.search

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runDesktopComposeUiTest
import app.MainActivity
import app.model.OrderLocation
import app.shop.SearchHistory
import app.store.AddressStore
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SearchLayerTest {
    @Test
    fun submittingATermShowsItsResultsAndKeepsTheTerm() = runDesktopComposeUiTest(411, 891) {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        FirebaseFirestore.getInstance().loadJson(
            """{"products": {"p1": {"name": "Amul Milk", "category": "Dairy", "price": "30"},
                             "p2": {"name": "Milk Bread", "category": "Bakery", "price": "40"},
                             "p3": {"name": "Namkeen", "category": "Snacks", "description": "with milk solids", "price": "20"}}}"""
        )
        // A restart: the saved history is in the preferences, not yet in memory.
        app.getSharedPreferences("dashit_search", 0).edit().putString("terms", "tea").commit()
        // Both are reset, so a term that is kept afterwards can only have been read back from the
        // preferences.
        SearchHistory.prefs = null
        SearchHistory.terms.value = emptyList()
        AddressStore.current.value = OrderLocation(label = "Home", lat = 33.75, lng = 75.15)
        val activity: ComponentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }

        onNodeWithContentDescription("Search").performClick()
        // Types into the only node that accepts text input.
        onNode(hasSetTextAction()).performTextInput("mil")
        // The suggestion row offers a search for exactly the typed text, in curly quotes.
        onNodeWithText("Search for \u201cmil\u201d").performClick()
        // There are three results: Amul Milk and Milk Bread match by name, and Namkeen matches
        // through its description.
        onNodeWithText("3 results for \u201cmil\u201d").assertExists()
        // Terms are stored newest first, one per line: the new mil ahead of the restored tea.
        assertEquals("mil\ntea", app.getSharedPreferences("dashit_search", 0).getString("terms", null))
    }
}
