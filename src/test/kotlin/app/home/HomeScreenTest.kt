/*
 * Starts the full app with no saved address and checks the home header: the title, the delivery
 * line and the search hint.
 */
package app.home

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runDesktopComposeUiTest
import app.MainActivity
import app.store.AddressStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @Test
    fun startShowsTheHomeHeader() = runDesktopComposeUiTest(411, 891) {
        // Cleared first because AddressStore keeps its value across tests, and this test needs no
        // address.
        AddressStore.current.value = null
        val activity: ComponentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }
        onNodeWithText("Swiftbag in").assertExists()
        // No address yet: the delivery line says the shop does not reach it.
        onNodeWithText("Not here yet").assertExists()
        onNodeWithText("Search \"milk, curd & paneer\"").assertExists()
    }
}
