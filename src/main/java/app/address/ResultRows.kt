/*
 * Draws one tappable icon-and-text row and offers it through an object, both as an ordinary
 * composable and as a static call taking an explicit composer. Both forms end in ResultRow; the
 * static one also folds a defaults mask into the highlight flag.
 */
package app.address

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** A result row: icon, title and an optional subtitle; a tap picks it. */
@Composable
private fun ResultRow(icon: ImageVector, title: String, subtitle: String?, highlighted: Boolean, onClick: () -> Any?) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Row(
        Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 20.dp, vertical = 12.dp),
        Arrangement.spacedBy(12.dp),
        Alignment.CenterVertically,
    ) {
        // Highlighted rows tint the icon with the primary container colour, and other rows with
        // the muted colour.
        Icon(icon, null, Modifier.size(20.dp), if (highlighted) AppColors.primaryContainerColor else AppColors.textMuted)
        Column {
            Text(title, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            // A null, empty or spaces-only subtitle draws no second line.
            if (!subtitle.isNullOrBlank()) Text(subtitle, color = AppColors.textMuted, fontSize = 12.sp)
        }
    }
}

/** The address search's result rows: icon, title and an optional line under it. */
object ResultRows {
    /**
     * rowContent keeps this JVM name apart from the static overload below; strong defaults to
     * false.
     */
    @Composable
    @JvmName("rowContent")
    fun row(icon: ImageVector, title: String, subtitle: String?, strong: Boolean = false, onClick: () -> Unit) =
        ResultRow(icon, title, subtitle, strong, onClick)

    /** ResultRow with an explicit composer; bit 8 of defaults leaves highlighted false. */
    @JvmStatic fun row(icon: ImageVector, title: String, subtitle: String?, highlighted: Boolean, onClick: () -> Any?, composer: Composer, changed: Int, defaults: Int) {
        // Example: defaults 8 gives 8 and 8 = 8, not 0, so highlighted is false; defaults 0 keeps
        // the caller's flag.
        val content: @Composable () -> Unit = { ResultRow(icon, title, subtitle, highlighted && defaults and 8 == 0, onClick) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
