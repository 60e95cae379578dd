/*
 * Lays out the profile page on the background colour: a details block, shown only when details is
 * non-null, followed by the settings rows.
 */
package app.location

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.orders.DeliveryDetails
import app.theme.AppColors

/**
 * The page the header's profile button opens (cart/CartBannerContent kind 3): once checkout has loaded them, the
 * delivery details (name, number, the address's label with "Change", which edits it), then the settings rows
 * (theme.SettingsContent; signing out closes the page).
 */
@Composable
fun LocationSheet(details: DeliveryDetails?, label: String, onDismiss: () -> Unit, onEdit: () -> Unit, onConfirm: () -> Unit) {
    Column(Modifier.background(AppColors.background)) {
        // While details is null, only the settings rows are drawn, with no status-bar padding from
        // this column.
        if (details != null) {
            Column(Modifier.fillMaxWidth().statusBarsPadding().padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // A blank name falls back to the phone number, so the title is never empty when a
                // number exists.
                Text(details.name.ifBlank { details.phone }, color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                Text(details.phone, color = AppColors.textSecondary, fontSize = 13.sp)
                // SpaceBetween pushes the label to the start of the row and Change to its end.
                Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                    Text(label, color = AppColors.textPrimary, fontSize = 14.sp)
                    Text("Change", Modifier.clickable(onClick = onEdit), color = AppColors.primaryContainerColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
        // onDismiss goes to the settings rows as their way to close the page.
        theme.SettingsContent(onDismiss)
    }
}
