/*
 * Runs an order cancellation as a suspend function object. It awaits cancelOrder, treats a null
 * message as success, and reports through the given states and callbacks.
 */
package app.order.ui

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.runtime.MutableState
import app.orders.AppInitializer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import model.Order

/**
 * The cancel flow's work (LaunchActionLambda launches it): cancels the order (byMistake picks the
 * reason); loading ends, then a haptic tick and onDone, or the error shown.
 */
class CancelOrderCoroutine(
    private val orders: AppInitializer, private val order: Order, private val byMistake: Boolean, private val view: View,
    private val onDone: () -> Any?, private val error: MutableState<Any?>, private val loading: MutableState<Any?>, continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val message = orders.cancelOrder(order, byMistake)
        // loading is cleared before branching, so it ends on both success and failure.
        loading.value = false
        if (message != null) {
            error.value = message
        } else {
            // On success the error state is left as it was.
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            onDone()
        }
    }
}
