package app.widgets

import androidx.compose.runtime.Composable

/** Declared for HomeScreen; the shop-status issue fills it. */
@Composable
fun FreeDeliveryChip(remaining: Int, onClick: () -> Unit) {
}

/** Declared for HomeScreen; the shop-status issue fills it. */
@Composable
fun FreeDeliveryDialog(remaining: Int, fee: Int, threshold: Int, unlocked: Boolean, onDismiss: () -> Unit, step: Int) {
}
