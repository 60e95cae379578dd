/*
 * Starts a Google sign-in attempt: it raises the loading flag, clears the error and launches
 * CheckJob on scope with the context, view, success callback and the request, error and loading
 * holders.
 */
package app.signin

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SignInWithGoogleAction(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val context: Context,
    private val view: View,
    private val onSuccess: () -> Unit,
    private val requestState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        // Ignored while a sign-in is already running.
        if (!loadingState.value) {
            // The flag is raised synchronously, before the launch, which is what makes the guard
            // above hold for repeated taps until something resets it.
            loadingState.value = true
            errorState.value = null
            scope.launch {
                CheckJob(
                    context,
                    view,
                    onSuccess,
                    requestState,
                    errorState,
                    loadingState,
                )
            }
        }
    }
}
