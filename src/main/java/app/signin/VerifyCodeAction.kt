/*
 * Adapts LoginComponents.verifyCode to a single-argument String callback, which AuthContent hands
 * to VerificationCodeInput as its completion handler. The state holders, the view, scope and
 * onDone are all fixed when the object is constructed. Only the code changes from call to call.
 */
package app.signin

import android.view.View
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Passes an entered code on to [LoginComponents.verifyCode] together with the screen state. */
internal class VerifyCodeAction(
    private val verificationState: MutableState<Any?>,
    private val busyState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val signInWithCodeState: MutableState<Boolean>,
    private val phoneState: MutableState<String>,
    private val stepState: MutableState<Any?>,
    private val codeState: MutableState<String>,
    private val onDone: () -> Unit,
    private val view: View,
    private val scope: CoroutineScope,
) : (String) -> Unit {
    /**
     * The incoming code is passed in addition to codeState, so verifyCode receives both the
     * argument and the holder.
     */
    override fun invoke(code: String) {
        LoginComponents.verifyCode(
            scope,
            verificationState,
            busyState,
            errorState,
            view,
            signInWithCodeState,
            phoneState,
            onDone,
            stepState,
            codeState,
            code,
        )
    }
}
