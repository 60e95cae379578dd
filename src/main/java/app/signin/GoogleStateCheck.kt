package app.signin

import androidx.compose.runtime.MutableState

import app.home.setFlag
import d2.AvailabilityCheck
import kotlinx.coroutines.CoroutineScope

// Unless [state] is already Google, runs the availability check with
// [loadingFlag] raised; when it fails, clears [resultFlag] and switches
// [state] to Google.
class GoogleStateCheck(
    private val state: MutableState<ConsentPlatformState>,
    private val loadingFlag: MutableState<Boolean>,
    private val resultFlag: MutableState<Boolean?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Once the state is Google, the check is skipped entirely.
        if (state.value == ConsentPlatformState.Google) return
        setFlag(loadingFlag, true)
        val reachable = AvailabilityCheck.check()
        // The loading flag is lowered before the result is acted on. A passing check leaves
        // resultFlag and state untouched.
        setFlag(loadingFlag, false)
        if (!reachable) {
            resultFlag.value = false
            state.value = ConsentPlatformState.Google
        }
    }
}
