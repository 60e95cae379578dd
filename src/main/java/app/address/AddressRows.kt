/*
 * Builds pieces of the address picker: a fixed list of delivery areas shown before any search, the
 * action tiles, and the saved-address rows. Tiles and rows only draw and report taps through the
 * handler the caller passes, and a row's selected state also comes from the caller, so the caller
 * alone decides which address is current.
 */
package app.address

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.DeliveryAddress
import app.shop.Place
import app.theme.AppColors
import app.theme.IconMuted
import app.theme.TextPrimary
import app.theme.TextSecondary
import app.ui.pressScale

/** The areas the shop delivers to, listed before the user has typed a search. */
internal val defaultSearchResults = listOf(
    Place("Lal Chowk", "Anantnag", 33.7311, 75.1487),
    Place("KP Road", "Anantnag", 33.7334, 75.1525),
    Place("Janglat Mandi", "Anantnag", 33.7390, 75.1500),
    Place("Sarnal", "Anantnag", 33.7450, 75.1440),
    Place("Khanabal", "Anantnag", 33.7190, 75.1380),
)


/** One of the picker's two action tiles. */
@Composable
internal fun AddressActionTile(icon: ImageVector, title: String, subtitle: String, modifier: Modifier, onClick: () -> Unit) {
    // The caller's modifier comes first, so its size and weight apply outside; clip precedes
    // background so the fill is rounded, and pressScale precedes padding so the whole tile reacts
    // to the press.
    Column(
        modifier.clip(RoundedCornerShape(16.dp)).background(AppColors.background).pressScale(0.96f, onClick).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The icon has no description, as the title text says what the tile does.
        Icon(icon, null, Modifier.size(22.dp), tint = AppColors.primaryContainerColor)
        Text(title, color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Text(subtitle, color = TextSecondary, fontSize = 11.sp)
    }
}

/** A saved address in the picker; the current one is outlined and ticked. */
@Composable
internal fun AddressRowClickHandler(address: DeliveryAddress, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // One shape for both clip and border, so the outline follows the clipped corners.
    val shape = RoundedCornerShape(14.dp)
    // Outer padding sits outside the clip and border and spaces the rows; clickable comes after
    // the border and before the inner padding, so the whole outlined area takes the tap. The
    // border turns to the primary colour when selected.
    Row(
        modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp).clip(shape)
            .border(1.dp, if (selected) AppColors.primaryContainerColor else AppColors.outline, shape)
            .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Outlined.Place, null, Modifier.size(20.dp), tint = IconMuted)
        // weight(1f) gives the texts the width left over by the icons, so long text ellipsizes on
        // one line and the tick stays at the end.
        Column(Modifier.weight(1f)) {
            Text(address.shortLabel(), color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Null parts are dropped: only an address gives just the address, both give "address ·
            // name", and neither gives an empty line that the next line hides.
            val line = listOfNotNull(address.address, address.customerName).joinToString(" · ")
            if (line.isNotBlank()) Text(line, color = TextSecondary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // Only the selected row shows the tick, and it carries a description for screen readers.
        if (selected) Icon(Icons.Filled.CheckCircle, "Current address", Modifier.size(20.dp), tint = AppColors.primaryContainerColor)
    }
}
