package app.location

import androidx.compose.runtime.Composable
import app.orders.DeliveryDetails

/** Declared for cart/CartBannerContent (kind 3); the addresses issue fills it. */
@Composable
fun LocationSheet(details: DeliveryDetails?, label: String, onDismiss: () -> Unit, onEdit: () -> Unit, onConfirm: () -> Unit) {
}
