/*
 * Implements the function type (AnimatedContentScope, target, Composer, changed), so an instance
 * can be passed where a composable content lambda is expected. On each call it reads the phone to
 * decide whether submit is allowed. It then builds a composable that calls AuthContent with the
 * step target and the nine states, and runs that composable directly with the given Composer.
 */
package app.signin

import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The sign-in sheet's step body (SignInSheetContent's AnimatedContent content): AuthContent for the step,
 * its nine states in AuthContent's order (busy, error, step, sign-in with code, phone, verification, code,
 * resend timer, name); the sheet's focus requesters and layout flags are not read.
 */
@Suppress("UNCHECKED_CAST")
class SignInForm(
    private val busy: MutableState<*>, private val error: MutableState<*>, private val step: MutableState<*>,
    private val signInWithCode: MutableState<*>, private val phone: MutableState<*>, private val verification: MutableState<*>,
    private val code: MutableState<*>, private val resendTimer: MutableState<*>, private val name: MutableState<*>,
    private val onSignIn: Function0<*>, private val onDismiss: Function1<*, *>, private val context: Context, private val view: View,
    private val focus: Any?, private val contentFocus: Any?, private val scope: CoroutineScope,
    private val fullScreen: Boolean, private val tablet: Boolean, private val dark: Boolean,
) : (AnimatedContentScope, Any?, Composer, Int) -> Unit {
    /**
     * The animated scope is not passed on, and the inner composable runs with changed 0 whatever
     * value arrives here.
     */
    override fun invoke(animated: AnimatedContentScope, target: Any?, composer: Composer, changed: Int) {
        // canSubmit is recomputed on every run as the phone length being exactly 10, so 9 or 11
        // characters disable submit. The cast throws if phone holds anything other than a String.
        val content: @Composable () -> Unit = {
            AuthContent(
                scope, view, { onSignIn() }, context, target, (phone.value as String).length == 10,
                busy as MutableState<Boolean>, error as MutableState<String?>, step as MutableState<Any?>,
                signInWithCode as MutableState<Boolean>, phone as MutableState<String>, verification as MutableState<Any?>,
                code as MutableState<String>, resendTimer as MutableState<Long>, name as MutableState<String>,
            )
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
