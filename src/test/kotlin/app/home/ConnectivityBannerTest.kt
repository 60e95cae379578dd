/*
 * Renders the app with the shadow ConnectivityManager's default network off and checks for the
 * offline banner. It then turns the network on and checks that the banner is gone.
 */
package app.home

import android.net.ConnectivityManager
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
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ConnectivityBannerTest {
    @Test
    fun theBannerShowsWhileOfflineAndHidesWhenTheNetworkIsBack() = runDesktopComposeUiTest(411, 891) {
        AddressStore.current.value = null
        val activity: ComponentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val network = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        // Callbacks are enabled so the shadow reports network changes to the app. The network is
        // made inactive before content is set, so the banner shows from the first frame.
        network.setNetworkCallbacksEnabled(true)
        network.setDefaultNetworkActive(false)
        setContent { activity.content!!() }
        onNodeWithText("No internet connection").assertExists()
        network.setDefaultNetworkActive(true)
        // Lets the callback's state change recompose before the check.
        waitForIdle()
        onNodeWithText("No internet connection").assertDoesNotExist()
    }
}
