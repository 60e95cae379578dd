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

/** Declared for HomeScreen; the orders issue fills it. */
@Composable
fun OrderReviewSheet(order: Order, onReorder: () -> Unit, onDismiss: () -> Unit) {
}
