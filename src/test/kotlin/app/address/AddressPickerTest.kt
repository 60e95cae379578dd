/*
 * Robolectric tests of the address picker and of the staggered list's alpha lambda. The picker
 * test saves two locations, starts MainActivity, opens the saved-address sheet by tapping Work and
 * picks Home. It then checks the current address, the haptic and that the sheet closed. @After
 * resets the stores so the tests don't share state.
 */
package app.address

import android.view.HapticFeedbackConstants
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import app.MainActivity
import app.location.LocationStore
import app.model.OrderLocation
import app.store.AddressStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AddressPickerTest {
    @Test
    fun pickingASavedAddressMakesItCurrent() = runDesktopComposeUiTest(411, 891) {
        val home = OrderLocation("loc-1", "", "Home", "House 12", null, 33.7311, 75.1487)
        val work = OrderLocation("loc-2", "", "Work", "KP Road", null, 33.7334, 75.1525)
        // Saved before the activity starts, so the picker already lists both.
        LocationStore.save(home)
        LocationStore.save(work)
        val activity: ComponentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }

        onNodeWithText("Work").performClick()
        onNodeWithText("SAVED ADDRESSES").assertExists()
        onNodeWithText("Home").performClick()
        waitForIdle()

        assertEquals(home, AddressStore.current.value)
        // The pick fires a VIRTUAL_KEY haptic on the window's decor view.
        assertEquals(HapticFeedbackConstants.VIRTUAL_KEY, shadowOf(activity.window.decorView).lastHapticFeedbackPerformed())
        onNodeWithText("SAVED ADDRESSES").assertDoesNotExist()
        onNodeWithText("Home").assertExists()
    }

    @Test
    fun everyItemOfAStaggeredListEndsFullyShown() {
        val layer = GraphicsLayerScope()
        // With 13 and 1f, the layer must end at alpha 1 with no vertical offset, within the
        // tolerances below.
        StaggeredAlphaLambda(13, 1f).invoke(layer)
        assertEquals(1f, layer.alpha, 1e-6f)
        assertEquals(0f, layer.translationY, 1e-4f)
    }

    @After
    fun clear() {
        LocationStore.saved.value = emptyList()
        AddressStore.state.value = null
    }
}
