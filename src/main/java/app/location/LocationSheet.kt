package app.location

import androidx.compose.runtime.Composable
import app.orders.DeliveryDetails

/**
 * The page the header's profile button opens (cart/CartBannerContent kind 3): for now its settings rows
 * (theme.SettingsContent); the checkout issue completes the delivery details.
 */
@Composable
fun LocationSheet(details: DeliveryDetails?, label: String, onDismiss: () -> Unit, onEdit: () -> Unit, onConfirm: () -> Unit) {
    theme.SettingsContent()
}
