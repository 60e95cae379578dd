/*
 * Renders the body of the sign-in screen for the current step, picking one of four layouts by the
 * step enum's ordinal: a Google sign-in button, mobile number entry, code verification, and name
 * entry. Every piece of screen state is a MutableState owned by the caller. Each branch reads the
 * values it needs during composition, so edits recompose this body. Each branch also builds
 * remembered callback objects that write back into those same holders. Buttons are disabled while
 * busy is true, and the Google and name-save actions shown here check their busy flag again before
 * launching a coroutine on scope.
 */
package app.signin

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ColorPalette
import app.verification.VerificationCodeInput
import kotlinx.coroutines.CoroutineScope

/** The step-specific body of the sign-in screen. */
@Composable
internal fun AuthContent(
    scope: CoroutineScope,
    view: View,
    onSignIn: () -> Unit,
    context: Context,
    step: Any?,
    canSubmitPhone: Boolean,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    stepState: MutableState<Any?>,
    signInWithCode: MutableState<Boolean>,
    phoneInput: MutableState<String>,
    verificationState: MutableState<Any?>,
    codeInput: MutableState<String>,
    resendTimer: MutableState<Long>,
    nameInput: MutableState<String>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // step must be a non-null enum value, otherwise the cast throws. Its ordinal picks the
        // branch, and any ordinal above 3 reaches the else branch, which throws
        // NoWhenBranchMatchedException instead of drawing nothing.
        when ((step as Enum<*>).ordinal) {
            0 -> {
                // The secondary palette value is converted to ULong and used as a packed Compose
                // Color; the step 1 supporting text repeats the same styling.
                Text(
                    text = "Your account keeps your orders and addresses, on any phone.",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(ColorPalette.getSecondaryColor().toULong()),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
                // Reading busy here means that when loading ends, this branch recomposes and the
                // button is enabled again.
                val signInEnabled = !busy.value
                // Only the non-state inputs are keys, because the state holders are captured by
                // reference. The action is rebuilt only when scope, view, onSignIn or context
                // change; otherwise the same instance survives recomposition.
                val signIn = remember(scope, view, onSignIn, context) {
                    SignInWithGoogleAction(
                        scope = scope,
                        loadingState = busy,
                        errorState = error,
                        context = context,
                        view = view,
                        onSuccess = onSignIn,
                        requestState = stepState,
                    )
                }
                LoginComponents.GoogleSignInButton(
                    onClick = signIn,
                    enabled = signInEnabled,
                )
            }
            1 -> {
                // The supporting text comes from LoginComponents.getFlag on signInWithCode, while
                // the button label further down reads signInWithCode.value directly.
                val codeSent = LoginComponents.getFlag(signInWithCode)
                val supporting = if (codeSent) {
                    "We'll text you a code to sign in. The delivery person can also call this number about your order."
                } else {
                    "So the delivery person can call you. We only call about your order."
                }
                Text(
                    text = supporting,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(ColorPalette.getSecondaryColor().toULong()),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                )
                LoginComponents.LabeledTextField(
                    value = phoneInput.value,
                    label = "Enter mobile number",
                    onValueChange = remember {
                        // Kind 0 keeps only digits, at most 10 of them, and clears error on every
                        // edit. The unkeyed remember keeps this first instance, so it stays tied
                        // to the phoneInput and error holders passed on the first composition.
                        AuthFieldCallback(
                            textState = phoneInput,
                            errorState = error,
                            kind = 0,
                        )
                    },
                    placeholder = "+91",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                )
                val buttonAction = if (signInWithCode.value) "Send code" else "Save and continue"
                // Submitting needs both the caller's canSubmitPhone verdict and no request in
                // flight.
                val submitEnabled = canSubmitPhone && !busy.value
                LoginComponents.AuthButton(
                    text = buttonAction,
                    enabled = submitEnabled,
                    busy = busy.value,
                    onClick = remember(view, canSubmitPhone, scope, onSignIn) {
                        // canSubmitPhone is passed by value, not as state, so it has to be a
                        // remember key. Without it, the action would keep the verdict from when it
                        // was first built.
                        SubmitPhoneAction(
                            view,
                            canSubmitPhone,
                            scope,
                            busy,
                            error,
                            signInWithCode,
                            phoneInput,
                            onSignIn,
                            stepState,
                            verificationState,
                            codeInput,
                            resendTimer,
                        )
                    },
                )
                // The secondary mode-switch button appears only in code mode; its callback is
                // remembered once, built with 0 as its last argument.
                if (signInWithCode.value) {
                    val switchEnabled = !busy.value
                    val switchAction = remember {
                        SignInModeCallback(signInWithCode, error, stepState, 0)
                    }
                    LoginComponents.SecondaryButton(switchEnabled, switchAction)
                }
            }
            2 -> {
                val phone = phoneInput.value
                val code = codeInput.value
                val onCodeChange = remember {
                    AuthFieldCallback(
                        textState = codeInput,
                        errorState = error,
                        kind = 1,
                    )
                }
                // VerificationCodeInput receives this as its completion callback. It is keyed like
                // the Verify button's action below and gets the same busy, error, step, phone,
                // code and verification holders.
                val onCodeComplete = remember(scope, view, onSignIn) {
                    VerifyCodeAction(
                        verificationState = verificationState,
                        busyState = busy,
                        errorState = error,
                        signInWithCodeState = signInWithCode,
                        phoneState = phoneInput,
                        stepState = stepState,
                        codeState = codeInput,
                        onDone = onSignIn,
                        view = view,
                        scope = scope,
                    )
                }
                val timer = resendTimer.value
                // Like the submit action, the resend action captures canSubmitPhone by value, so
                // it is a key here as well.
                val onResend = remember(canSubmitPhone, scope, view, onSignIn) {
                    ResendCodeAction(
                        canSubmitPhone,
                        scope,
                        busy,
                        error,
                        view,
                        signInWithCode,
                        phoneInput,
                        onSignIn,
                        stepState,
                        verificationState,
                        codeInput,
                        resendTimer,
                    )
                }
                val onStepBack = remember { StepCallback(stepState, error, 0) }
                VerificationCodeInput(
                    phone,
                    code,
                    onCodeChange,
                    onCodeComplete,
                    timer,
                    onResend,
                    onStepBack,
                    !busy.value,
                )
                // The code must be exactly six characters long. Kind 1 stores the code unfiltered
                // and uncapped, so both "12345" (5 characters) and "1234567" (7 characters) leave
                // Verify disabled.
                val verifyEnabled = codeInput.value.length == 6 && !busy.value
                LoginComponents.AuthButton(
                    text = "Verify",
                    enabled = verifyEnabled,
                    busy = busy.value,
                    onClick = remember(scope, view, onSignIn) {
                        VerifyButtonAction(
                            codeInput,
                            verificationState,
                            busy,
                            error,
                            signInWithCode,
                            phoneInput,
                            stepState,
                            onSignIn,
                            view,
                            scope,
                        )
                    },
                )
            }
            3 -> {
                LoginComponents.LabeledTextField(
                    value = nameInput.value,
                    label = "Your name",
                    onValueChange = remember {
                        // Kind 2 stores the name cut to 60 characters and clears error; the
                        // keyboard options below capitalise each word.
                        AuthFieldCallback(
                            textState = nameInput,
                            errorState = error,
                            kind = 2,
                        )
                    },
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                )
                // isBlank treats whitespace-only input as empty, so "   " keeps Save disabled.
                // SaveNameAction repeats this check, together with the busy check, before it
                // launches.
                val saveEnabled = !nameInput.value.isBlank() && !busy.value
                LoginComponents.AuthButton(
                    text = "Save and continue",
                    enabled = saveEnabled,
                    busy = busy.value,
                    onClick = remember(scope, view, onSignIn) {
                        // The busy, error, signInWithCode and stepState holders go into the
                        // savingState, nameErrorState, nameSavedState and saveErrorState slots
                        // respectively.
                        SaveNameAction(
                            scope = scope,
                            nameState = nameInput,
                            savingState = busy,
                            nameErrorState = error,
                            view = view,
                            onDone = onSignIn,
                            nameSavedState = signInWithCode,
                            saveErrorState = stepState,
                        )
                    },
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
