/*
 * Drives the login screen through the phone-and-code flow, both inside the full app from the
 * Profile button and on its own in a bare activity. Before each test the code is pinned through a
 * system property and the resend wait is set to zero. Afterwards phone sign-in is made available
 * again and both values are put back. The helpers host LoginScreen with a finish-on-done callback,
 * or type a number and tap Send code.
 */
package app.signin

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SkikoComposeUiTest
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runDesktopComposeUiTest
import app.MainActivity
import app.auth.UserSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import signin.SignInService

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Before
    fun fixCode() {
        System.setProperty("dashit.signin.code", "123456")
        // The resend countdown runs on the wall clock, which the test clock would spin through.
        SignInService.resendAfterSeconds = 0
    }

    @After
    fun signOut() {
        SignInService.phoneSignInAvailable = true
        SignInService.resendAfterSeconds = 30
        System.clearProperty("dashit.signin.code")
    }

    private fun SkikoComposeUiTest.showLogin(): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LoginScreen(false) { activity.finish() } }
        setContent { activity.content!!() }
        return activity
    }

    private fun SkikoComposeUiTest.sendCodeTo(phone: String) {
        onNodeWithText("Enter mobile number").performTextInput(phone)
        onNodeWithText("Send code").performClick()
    }

    @Test
    fun profileSignsInWithPhoneCodeAndName() = runDesktopComposeUiTest(411, 891) {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        setContent { activity.content!!() }
        // The location prompt's scrim takes the first tap.
        if (onAllNodesWithContentDescription("Close sheet").fetchSemanticsNodes().isNotEmpty()) {
            onNodeWithContentDescription("Close sheet").performClick()
        }
        onNodeWithContentDescription("Profile").performClick()
        sendCodeTo("9876543210")
        // The number is shown with the +91 prefix added.
        onNodeWithText("Sent to +91 9876543210").assertExists()
        onNodeWithText("6-digit code").performTextInput("123456")
        onNodeWithText("Your name").performTextInput("Asha")
        onNodeWithText("Save and continue").performClick()
        onNodeWithText("What's your name?").assertDoesNotExist()
        // The uid is built from the bare ten-digit number.
        assertEquals("user-9876543210", UserSession.currentUid())
        assertEquals("Asha", app.auth.AuthRepository.usedFlow.value?.name)
        // Signing out clears the session, so the uid is null again.
        runBlocking { clearSessionSuspend(activity) }
        assertNull(UserSession.currentUid())
    }

    @Test
    fun shortNumberAndWrongCodeShowErrors() = runDesktopComposeUiTest(411, 891) {
        showLogin()
        sendCodeTo("987654321")
        // Nine digits are refused before any code is sent.
        onNodeWithText("Enter a valid 10-digit mobile number").assertExists()
        // The field now shows the nine digits; one more makes a valid number.
        onNodeWithText("987654321").performTextInput("0")
        onNodeWithText("Send code").performClick()
        onNodeWithText("6-digit code").performTextInput("654321")
        onNodeWithText("That code isn't right. Try again.").assertExists()
        // The wrong code is wiped from the field.
        onNodeWithText("654321").assertDoesNotExist()
        onNodeWithText("Enter the code").assertExists()
    }

    @Test
    fun backStepsBackThenCloses() = runDesktopComposeUiTest(411, 891) {
        val activity = showLogin()
        sendCodeTo("9876543210")
        runOnUiThread { activity.pressBack() }
        // Back from the code step returns to the number step, and the next back goes to the first
        // page.
        onNodeWithText("Your mobile number").assertExists()
        runOnUiThread { activity.pressBack() }
        onNodeWithText("Log in or sign up").assertExists()
        runOnUiThread { activity.pressBack() }
        // With no back callback enabled on the first page, the stub activity finishes.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutPhoneSignInTheScreenFallsBackToGoogle() = runDesktopComposeUiTest(411, 891) {
        // With phone sign-in off, only Google is offered, and the test device has no Google
        // account.
        SignInService.phoneSignInAvailable = false
        showLogin()
        onNodeWithText("Continue with Google").performClick()
        onNodeWithText("No Google account on this device").assertExists()
    }
}
