/*
 * Sends the order items through the primary module and reports the result through the success
 * callback or the error state. A wrapper class exposes the call as a block that a coroutine can
 * launch.
 */
package app.order.ui

import android.view.View
import app.orders.AppInitializer
import androidx.compose.runtime.MutableState
import model.Order
import model.OrderItem

/** Envía la orden; si falla, guarda el mensaje de error y, en cualquier caso, termina la carga. */
suspend fun orderUpdate(
        items: ArrayList<OrderItem>,
        order: Order,
        view: View,
        onSuccess: (Order) -> Unit,
        errorMessage: MutableState<String?>,
        loading: MutableState<Boolean>
    ) {
        try {
            val updatedOrder = AppInitializer.primaryModule.updateOrder(items, order)
            onSuccess(updatedOrder)
        } catch (e: Exception) {
            // Cancellation is rethrown, so the coroutine stops normally and never shows as an
            // order error.
            if (e is kotlinx.coroutines.CancellationException) throw e
            errorMessage.value = e.message ?: "Couldn't update the order."
        } finally {
            // This runs after success, failure and cancellation alike, so loading always turns off
            // when the call ends.
            loading.value = false
        }
    }

/** orderUpdate as the block a coroutine launches (ExpandableListLambda starts it). */
class OrderUpdateContinuation(
    private val items: ArrayList<OrderItem>,
    private val order: Order,
    private val view: View,
    private val onSuccess: (Order) -> Unit,
    private val errorMessage: MutableState<String?>,
    private val loading: MutableState<Boolean>,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Each run sends the stored items and order again.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = orderUpdate(items, order, view, onSuccess, errorMessage, loading)
}
