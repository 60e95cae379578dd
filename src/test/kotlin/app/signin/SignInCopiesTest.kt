/*
 * Exercises the second ways into sending and checking a sign-in code: the Resend button on the
 * login screen, and VerifyCodeHandler called straight with its states. Before each test the code
 * is pinned through a system property and the resend wait is set to zero, so the button works at
 * once. Afterwards the session is signed out and both values are put back.
 */
package app.signin

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runDesktopComposeUiTest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import signin.SignInService

/** The send and verify jobs' second copies: the resend (StatusSync) and VerifyCodeHandler's check. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SignInCopiesTest {
    @Before
    fun fixCode() {
        System.setProperty("dashit.signin.code", "123456")
        SignInService.resendAfterSeconds = 0
    }

    @After
    fun signOut() {
        SignInService.signOut()
        SignInService.resendAfterSeconds = 30
        System.clearProperty("dashit.signin.code")
    }

    @Test
    fun resendSendsANewCodeThatSignsIn() = runDesktopComposeUiTest(411, 891) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The stub activity keeps this content, and the next line hosts it in the test window.
        activity.setContent { LoginScreen(false) { activity.finish() } }
        setContent { activity.content!!() }
        onNodeWithText("Enter mobile number").performTextInput("9876543210")
        onNodeWithText("Send code").performClick()
        // A wrong code first, so that there is an error for the resend to clear.
        onNodeWithText("6-digit code").performTextInput("654321")
        onNodeWithText("Resend code").performClick()
        onNodeWithText("That code isn't right. Try again.").assertDoesNotExist()
        // The resent code is the pinned 123456, and entering it moves on to the name step.
        onNodeWithText("6-digit code").performTextInput("123456")
        onNodeWithText("Your name").assertExists()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theHandlersCheckSignsInOrClearsAWrongCode() {
        val phone = mutableStateOf("9876543210")
        // A session from sendCode, so the handler has a sent code to check against.
        val session = mutableStateOf(SignInService.sendCode("+919876543210"))
        val code = mutableStateOf("654321")
        val error = mutableStateOf<String?>(null)
        val busy = mutableStateOf(false)
        val step = mutableStateOf<Any?>(AuthStep.Code)
        var done = false
        val handler = VerifyCodeHandler(
            phone, code, error as MutableState<String>, busy, mutableStateOf(true) as MutableState<Int>,
            CoroutineScope(Dispatchers.Unconfined), session, android.view.View(org.robolectric.RuntimeEnvironment.getApplication()), true,
            { done = true }, step as MutableState<Any>,
        )
        // A wrong code sets the error message and empties the field so it can be typed again.
        handler("654321")
        assertEquals("That code isn't right. Try again.", error.value)
        assertEquals("", code.value)
        handler("123456")
        assertEquals(AuthStep.Name, step.value)
        // A correct code for a new user stops at the name step: busy is off again and the done
        // callback has not run.
        assertFalse(busy.value || done)
    }
}
