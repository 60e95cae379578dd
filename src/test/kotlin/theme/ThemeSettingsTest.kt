/*
 * Checks the profile page's theme choice, its link and help rows and sign-out in the full app.
 * openSettings signs in a test user with no address and hosts the app under a UriHandler that
 * records every opened link. It then closes the location prompt and opens the profile page. The
 * tests tap its rows and read AppColors, the saved preference or the recorded links.
 */
package theme

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runDesktopComposeUiTest
import app.MainActivity
import app.theme.AppColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ThemeSettingsTest {
    /**
     * Links opened through the recording handler, in order.
     */
    private val opened = ArrayList<String>()

    /** Starts the app with a UriHandler that records links, closes the start's location prompt and opens the profile page. */
    private fun SkikoComposeUiTest.openSettings() {
        // A signed-in user (the profile button opens sign-in otherwise) with no address: the location prompt opens.
        app.store.AddressStore.current.value = null
        app.signInTestUser()
        val activity: ComponentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val links = object : UriHandler {
            override fun openUri(uri: String) {
                opened += uri
            }
        }
        setContent { CompositionLocalProvider(LocalUriHandler provides links) { activity.content!!() } }
        // Runs two seconds of the test clock so the prompt is on screen before its close control
        // is tapped.
        mainClock.advanceTimeBy(2000)
        onNodeWithContentDescription("Close sheet").performClick()
        onNodeWithContentDescription("Profile").performClick()
    }

    @Test
    fun thePaletteFollowsTheChosenMode() = runDesktopComposeUiTest(411, 891) {
        openSettings()
        // SYSTEM on a device without night mode.
        assertFalse(AppColors.isDark)
        onNodeWithText("Dark").performClick()
        waitForIdle()
        // Picking Dark swaps the palette's background right away.
        assertEquals(Color(0xFF0B0B0E), AppColors.background)
        onNodeWithText("Light").performClick()
        waitForIdle()
        assertEquals(Color(0xFFF5F6F8), AppColors.background)
    }

    @Test
    fun theChoiceIsSavedAndReadBackAtStart() = runDesktopComposeUiTest(411, 891) {
        openSettings()
        onNodeWithText("Dark").performClick()
        val prefs = ThemeHolder.context!!.getSharedPreferences("dashit_prefs", 0)
        // The choice is stored as a lowercase string under dashit_theme in dashit_prefs.
        assertEquals("dark", prefs.getString("dashit_theme", null))
        // A new process starts with SYSTEM; the new activity reads the saved choice.
        ThemeHolder.themeMode.value = ThemeMode.SYSTEM
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(ThemeMode.DARK, ThemeHolder.themeMode.value)
    }

    @Test
    @Config(qualifiers = "night")
    fun systemModeFollowsTheDeviceNightSetting() = runDesktopComposeUiTest(411, 891) {
        openSettings()
        assertTrue(AppColors.isDark)
    }

    @Test
    fun theRowsOpenTheirLinkAndHelp() = runDesktopComposeUiTest(411, 891) {
        openSettings()
        onNodeWithText("Privacy Policy").performClick()
        // The row hands its link to the UriHandler rather than opening it itself.
        assertEquals(listOf("https://acme.example/privacy/"), opened)
        onNodeWithText("Help & support").performClick()
        // The row's title and the help sheet's.
        assertEquals(2, onAllNodesWithText("Help & support").fetchSemanticsNodes().size)
        onNodeWithText("Email").performClick()
        // The help sheet's Email row opens a mailto link through the same handler.
        assertEquals("mailto:help@acme.example", opened.last())
    }

    @Test
    fun signingOutEndsTheSessionAndProfileOpensSignIn() = runDesktopComposeUiTest(411, 891) {
        openSettings()
        onNodeWithText("Sign out").performClick()
        waitForIdle()
        assertNull(app.auth.UserSession.currentUid())
        onNodeWithContentDescription("Profile").performClick()
        // Signed out, Profile opens the sign-in screen instead of the settings.
        onNodeWithText("Enter mobile number").assertExists()
        // Closes the sign-in sheet so the open flag does not carry into the next test.
        app.signin.signInOpen.value = false
    }
}
