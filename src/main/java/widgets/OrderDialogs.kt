/*
 * Shows a reorder confirmation as an AlertDialog, run through the (Composer, Int) form of its
 * composable lambda with the caller's composer and changed. Dismissing outside the dialog and "Not
 * now" both call onDismiss.
 */
package widgets

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import model.Order

/** Asks before an order's items go into the cart again: onReorder puts them there, onDismiss closes. */
fun OrderActionsDialog(order: Order, onReorder: () -> Any?, onDismiss: () -> Any?, composer: Composer, changed: Int) {
    // Order id "abcdef123" with 1 item reads "Put the 1 item of order #abcdef in your cart?"; 3
    // items read "items"; ids shorter than six show whole.
    val content: @Composable () -> Unit = {
        AlertDialog(
            onDismissRequest = { onDismiss() },
            title = { Text("Reorder?") },
            text = { Text("Put the ${order.itemCount()} item${if (order.itemCount() == 1) "" else "s"} of order #${order.id.take(6)} in your cart?") },
            confirmButton = { TextButton({ onReorder() }) { Text("Add to cart") } },
            dismissButton = { TextButton({ onDismiss() }) { Text("Not now") } },
        )
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
