/*
 * Wraps verification as a (String) -> Unit callback: it keeps the screen's state holders, scope,
 * view, flag and callbacks, and on each call forwards all of them to verifyCode.
 */
package app.signin

class VerifyCodeHandler(
    val phoneState: androidx.compose.runtime.MutableState<String>,
    val codeState: androidx.compose.runtime.MutableState<String>,
    val errorState: androidx.compose.runtime.MutableState<String>,
    val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    val countdownState: androidx.compose.runtime.MutableState<Int>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val tokenState: androidx.compose.runtime.MutableState<String>,
    val hostView: android.view.View,
    val enabled: kotlin.Boolean,
    val onVerified: (String) -> kotlin.Unit,
    val resultState: androidx.compose.runtime.MutableState<Any>
) : (String) -> Unit {
    /**
     * The received string goes last, after the stored fields, in verifyCode's parameter order.
     */
    override fun invoke(it: String) {
        verifyCode(phoneState, codeState, errorState, loadingState, countdownState, scope, tokenState, hostView, enabled, onVerified, resultState, it)
    }
}
