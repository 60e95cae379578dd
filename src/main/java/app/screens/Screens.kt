package app.screens

import androidx.compose.runtime.Composable
import app.model.Order
import app.model.Product
import app.order.ui.SelectorFunction

/** The app's capture-free selectors under the name the screens use; kind picks the body. */
@Suppress("UNCHECKED_CAST")
fun <P, R> CommonLambda(kind: Int): (P) -> R = SelectorFunction(kind) as (P) -> R

/** Declared for HomeScreen; the category issue fills it. */
@Composable
fun CategoryScreen(categoryId: String, products: List<Product>, onBack: () -> Unit) {
}

/** The sheet shown for a newly delivered order (ChoiceLambda kind 0: OrderComponents.ReorderSheet). */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun OrderReviewSheet(order: Order, onReorder: () -> Unit, onDismiss: () -> Unit) {
    androidx.compose.material3.ModalBottomSheet(onDismiss) {
        app.home.asContent<@Composable () -> Unit>(app.order.ui.ChoiceLambda(order, Y4.a_2(onReorder), Y4.a_2(onDismiss), 0, 0))()
    }
}
