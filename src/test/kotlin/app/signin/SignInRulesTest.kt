/*
 * Checks the two input filters of sign-in: the phone field keeps digits only, and the code field
 * keeps six digits and passes on only a complete code.
 */
package app.signin

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SignInRulesTest {
    @Test
    fun phoneFieldKeepsTenDigitsAndClearsTheError() {
        val phone = mutableStateOf("")
        val error = mutableStateOf<String?>("Enter a valid 10-digit mobile number")
        AuthFieldCallback(phone, error, 0)("+91 98-765 43210 7")
        // The digits 9198765432107 are cut to the first ten, so the country code stays in.
        assertEquals("9198765432", phone.value)
        assertNull(error.value)
    }

    @Test
    fun codeFieldKeepsSixDigitsAndHandsOnlyAFullCodeOn() {
        val typed = ArrayList<String>()
        val complete = ArrayList<String>()
        val filter = UiLambda(0, { s: String -> typed += s }, { s: String -> complete += s })
        filter("12a34")
        filter("1234567")
        assertEquals(listOf("1234", "123456"), typed)
        assertEquals(listOf("123456"), complete)
    }
}
