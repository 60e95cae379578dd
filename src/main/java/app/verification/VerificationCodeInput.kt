/*
 * Shows the sign-in code step: which number the code went to, a numeric code field, a resend
 * countdown and a way back to change the number. Typed text goes through a UiLambda filter before
 * it reaches onChange or onComplete. A TimedPoller updates a remembered clock value, and reading
 * that value makes the countdown recompose.
 */
package app.verification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import app.signin.TimedPoller
import app.signin.UiLambda
import app.theme.AppColors

/**
 * The code field: digits only, at most six, a full code handed to onComplete (UiLambda kind 0);
 * resend once resendAt has passed (the countdown ticks through TimedPoller), or back to the number.
 */
@Composable
fun VerificationCodeInput(
    phone: String,
    code: String,
    onChange: (String) -> Unit,
    onComplete: (String) -> Unit,
    resendAt: Long,
    onResend: () -> Unit,
    onBack: () -> Unit,
    enabled: Boolean,
) {
    // The clock starts at the time of first composition; the poller moves it on after that.
    val now = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Keyed on resendAt, so a new resend time restarts the ticking.
    LaunchedEffect(resendAt) { TimedPoller(resendAt, now)(this) }
    // The filter is rebuilt only when either callback changes, so one filter object lasts across
    // recompositions.
    val filter = remember(onChange, onComplete) { UiLambda(0, onChange, onComplete) }
    Column(Modifier.fillMaxWidth()) {
        Text("Sent to +91 $phone", color = AppColors.textSecondary, fontSize = 14.sp)
        OutlinedTextField(
            code,
            { filter(it) },
            Modifier.fillMaxWidth(),
            enabled = enabled,
            label = { Text("6-digit code") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
        )
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            // Adding 999 before dividing rounds up, so 1500 ms left shows 2s and 1 ms left shows
            // 1s; the resend button appears only once no time is left.
            val secondsLeft = (resendAt - now.longValue + 999) / 1000
            if (secondsLeft > 0) Text("Resend code in ${secondsLeft}s", color = AppColors.textMuted, fontSize = 13.sp)
            else TextButton(onResend, enabled = enabled) { Text("Resend code") }
            TextButton(onBack, enabled = enabled) { Text("Change number") }
        }
    }
}
