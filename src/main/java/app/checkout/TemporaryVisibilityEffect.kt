package app.checkout

import android.view.View

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

/**
 * When [targetIndex] differs from [currentIndex], stores it in [currentIndex] and, if
 * [isEnabled] is set, sets [isVisible] to true and hides it again after 2600ms.
 */
class TemporaryVisibilityEffect(
    private val view: View,
    private val targetIndex: MutableState<Int>,
    private val currentIndex: MutableIntState,
    private val isEnabled: MutableState<Boolean>,
    private val isVisible: MutableState<Boolean>
) {
    suspend fun run() {
        val index = targetIndex.value
        if (index != currentIndex.intValue) {
            // The index is recorded even while disabled, so enabling later does not replay a
            // change that was already seen.
            currentIndex.intValue = targetIndex.value
            if (isEnabled.value) {
                isVisible.value = true
                // isVisible stays true for the full 2600ms.
                delay(2600)
                isVisible.value = false
            }
        }
    }
}
