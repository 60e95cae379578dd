/*
 * Provides the sign-in screen's Compose widgets and the click handlers that start its jobs. Every
 * handler keeps the same guard: do nothing while busy is true, otherwise set busy, clear error,
 * and launch a job in the given scope that receives busy and error. SubmitPhoneAction and
 * ResendCodeAction return lambdas that capture their arguments, so canSubmit is fixed at the
 * moment the lambda is built, not when it is clicked. StepCallback and SignInModeCallback both
 * delegate to ConsentAction and differ only in the sign-in flag they hand it.
 */
package app.signin

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.BrandColor

/** The sign-in screen's widgets and its code check. */
internal object LoginComponents {
    @Composable
    fun GoogleSignInButton(onClick: () -> Unit, enabled: Boolean) {
        // Full width and 50 dp tall, the same size as AuthButton, so the stacked buttons line up.
        OutlinedButton(onClick, Modifier.fillMaxWidth().height(50.dp), enabled) {
            Text("Continue with Google", fontWeight = FontWeight.SemiBold)
        }
    }

    @Composable
    fun LabeledTextField(
        value: String,
        label: String,
        onValueChange: (String) -> Unit,
        placeholder: String? = null,
        keyboardOptions: KeyboardOptions,
    ) {
        // placeholder is shown through the field's prefix slot. Null gives no prefix. singleLine
        // stops Enter from adding line breaks.
        OutlinedTextField(
            value,
            onValueChange,
            Modifier.fillMaxWidth(),
            label = { Text(label) },
            prefix = placeholder?.let { { Text(it) } },
            keyboardOptions = keyboardOptions,
            singleLine = true,
        )
    }

    @Composable
    fun AuthButton(text: String, enabled: Boolean, busy: Boolean, onClick: () -> Unit) {
        // busy does not disable the button. Only enabled decides whether it takes clicks, and the
        // handlers' own busy check is what stops repeated taps.
        Button(
            onClick,
            Modifier.fillMaxWidth().height(50.dp),
            enabled,
            colors = ButtonDefaults.buttonColors(containerColor = BrandColor),
        ) {
            // While busy, the label is replaced by a 20 dp white spinner with a 2 dp stroke. The
            // 50 dp height and full width stay the same, so the layout does not jump.
            if (busy) CircularProgressIndicator(Modifier.size(20.dp), Color.White, 2.dp)
            else Text(text, fontWeight = FontWeight.SemiBold)
        }
    }

    /** Leaves phone sign-in for the Google step. */
    @Composable
    fun SecondaryButton(enabled: Boolean, onClick: () -> Unit) {
        // The label never changes. Callers block the button by passing enabled as false.
        TextButton(onClick, enabled = enabled) { Text("Use Google instead") }
    }

    /**
     * Reads the flag the same way as the package-level getFlag.
     */
    fun getFlag(state: MutableState<Boolean>): Boolean = state.value

    /** Checks the code against the session in verification, unless a check is running. */
    @Suppress("UNCHECKED_CAST")
    fun verifyCode(
        scope: CoroutineScope,
        verification: MutableState<Any?>,
        busy: MutableState<Boolean>,
        error: MutableState<String?>,
        view: View,
        signInWithCode: MutableState<Boolean>,
        phone: MutableState<String>,
        onDone: () -> Unit,
        step: MutableState<Any?>,
        codeState: MutableState<String>,
        code: String,
    ) {
        // A tap while busy is ignored. busy is set before launching, so a second tap arriving
        // before the coroutine starts is ignored too.
        if (busy.value) return
        busy.value = true
        // Clears the previous error before the new attempt.
        error.value = null
        scope.launch {
            // verification's value is cast to String inside the coroutine, so it must hold a
            // String by then. A null value makes the cast throw. The code state is handed on as
            // nullable through an unchecked cast.
            ValidateSubmitJob(verification.value as String, code, view, signInWithCode, phone, onDone, step, error, codeState as MutableState<String?>, busy)
        }
    }
}

/** The header above the card: the brand mark, breathing with the animated value. */
@Composable
internal fun AuthHeader(height: Dp, anim: State<Float>) {
    // The box takes the full width at the height the caller gives and centres the icon in it.
    Box(Modifier.fillMaxWidth().height(height), contentAlignment = Alignment.Center) {
        // With LoginScreen's glow running from 0 to 1, the scale goes from 1.0 to 1.06, so the 72
        // dp icon breathes between 72 and about 76.3 dp.
        Icon(Icons.Filled.ShoppingCart, null, Modifier.size(72.dp).scale(1f + 0.06f * anim.value), tint = Color.White)
    }
}

@Composable
internal fun AuthTitle(text: String) {
    // The title is 22 sp, bold, in the theme's primary text colour.
    Text(text, color = AppColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
}

/** Sends a code to the number (or saves it, without code sign-in), unless a call is running. */
@Suppress("UNCHECKED_CAST")
internal fun SubmitPhoneAction(
    view: View,
    canSubmit: Boolean,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    signInWithCode: MutableState<Boolean>,
    phone: MutableState<String>,
    onSignIn: () -> Unit,
    step: MutableState<Any?>,
    verification: MutableState<Any?>,
    code: MutableState<String>,
    resendTimer: MutableState<Long>,
): () -> Unit = {
    if (canSubmit && !busy.value) {
        // busy is set when the lambda runs on click, not when it is built, so a click while it is
        // still true does nothing.
        busy.value = true
        // Clears the previous error before the send.
        error.value = null
        // The AuthSubmitCoroutine instance is itself the coroutine body, passed as launch's block.
        // step and verification are narrowed by unchecked casts to the types it takes.
        scope.launch(
            block = AuthSubmitCoroutine(
                view, signInWithCode, phone, onSignIn, step as MutableState<AuthStep>,
                verification as MutableState<String?>, code, resendTimer, error, busy,
            ),
        )
    }
}

/** Asks for a new code: the first send's job, as StatusSync, unless a call is running. */
@Suppress("UNCHECKED_CAST")
internal fun ResendCodeAction(
    canSubmit: Boolean,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    view: View,
    signInWithCode: MutableState<Boolean>,
    phone: MutableState<String>,
    onSignIn: () -> Unit,
    step: MutableState<Any?>,
    verification: MutableState<Any?>,
    code: MutableState<String>,
    resendTimer: MutableState<Long>,
): () -> Unit = {
    if (canSubmit && !busy.value) {
        // Same guard as the first send: a resend is ignored while any call is running.
        busy.value = true
        error.value = null
        scope.launch {
            // Builds a fresh StatusSync from the same states as the first send and calls sync. The
            // code state is handed on as nullable, and onSignIn is wrapped in a new lambda.
            StatusSync(
                view, signInWithCode, phone, canSubmit, { onSignIn() }, step as MutableState<SignInUiState>,
                verification as MutableState<String?>, code as MutableState<String?>, resendTimer, error, busy,
            ).sync()
        }
    }
}

/** Back from the code step to the phone step (ConsentAction's kind 0). */
@Suppress("UNCHECKED_CAST")
internal fun StepCallback(step: MutableState<Any?>, error: MutableState<String?>, kind: Int): () -> Unit =
    ConsentAction({}, step as MutableState<ConsentState>, error, mutableStateOf(false))

/** From phone sign-in to the Google step (ConsentAction's kind 0). */
@Suppress("UNCHECKED_CAST")
internal fun SignInModeCallback(signInWithCode: MutableState<Boolean>, error: MutableState<String?>, step: MutableState<Any?>, kind: Int): () -> Unit =
    ConsentAction({}, step as MutableState<ConsentState>, error, signInWithCode)

/** Verifies the code as typed. */
internal fun VerifyButtonAction(
    code: MutableState<String>,
    verification: MutableState<Any?>,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    signInWithCode: MutableState<Boolean>,
    phone: MutableState<String>,
    step: MutableState<Any?>,
    onSignIn: () -> Unit,
    view: View,
    scope: CoroutineScope,
): () -> Unit = {
    VerifyCodeAction(verification, busy, error, signInWithCode, phone, step, code, onSignIn, view, scope)(code.value)
}
