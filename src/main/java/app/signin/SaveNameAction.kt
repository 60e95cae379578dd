/*
 * Starts saving the entered name. If the name is non-blank and no save is running, it marks
 * saving, clears the name error and launches SubmitJob on scope with the view, the callback and
 * all four state holders.
 */
package app.signin

import android.view.View
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveNameAction(
    private val scope: CoroutineScope,
    private val nameState: MutableState<String>,
    private val savingState: MutableState<Boolean>,
    private val nameErrorState: MutableState<String?>,
    private val view: View,
    private val onDone: () -> Unit,
    private val nameSavedState: MutableState<Boolean>,
    private val saveErrorState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        if (!nameState.value.isBlank() && !savingState.value) {
            // The flag is set before the launch, so a second call made before anything resets it
            // returns without starting another job.
            savingState.value = true
            nameErrorState.value = null
            scope.launch {
                SubmitJob(
                    view,
                    onDone,
                    nameState,
                    nameErrorState,
                    nameSavedState,
                    saveErrorState,
                    savingState,
                )
            }
        }
    }
}
