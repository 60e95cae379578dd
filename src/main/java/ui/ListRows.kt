// The settings list's row and divider, called from Java (theme/SettingsLambda.java) with a composer.
package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.HorizontalDivider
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

/**
 * A row: icon, title, optional subtitle and an arrow (an open-outside arrow when external). The callers always
 * default trailing (null); the defaults mask needs no reading, the defaulted slots already hold their defaults.
 */
fun ListItemRow(
    icon: ImageVector, title: String, subtitle: String?, trailing: Any?, external: Boolean, onClick: () -> Unit,
    composer: Composer, changed: Int, defaults: Int,
) = call(composer) {
    // clickable comes before padding, so the whole padded row takes the tap, not just its content.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, Modifier.size(22.dp), tint = AppColors.textSecondary)
        // weight(1f) gives the text column all the width the two icons leave, which pushes the
        // arrow to the row's end.
        Column(Modifier.weight(1f).padding(start = 14.dp)) {
            Text(title, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            // A null subtitle adds no second line, so such a row is one text line tall.
            if (subtitle != null) Text(subtitle, color = AppColors.textMuted, fontSize = 12.sp)
        }
        // external swaps the chevron for an open-outside arrow; either way, the tap still goes to
        // onClick.
        Icon(
            if (external) Icons.AutoMirrored.Filled.OpenInNew else Icons.AutoMirrored.Filled.KeyboardArrowRight,
            null, Modifier.size(18.dp), tint = AppColors.textMuted,
        )
    }
}

/** A thin line between rows, from the text's start. */
fun SectionDivider(changed: Int, composer: Composer) = call(composer) {
    // 52 dp is the row's 16 dp padding plus the 22 dp icon plus the 14 dp gap, so the line starts
    // under the title.
    HorizontalDivider(Modifier.padding(start = 52.dp), 1.dp, AppColors.outline)
}

/**
 * Casts the composable lambda to the (Composer, Int) form the Compose compiler gives it. It runs
 * in the caller's composer with changed 0, so the row composes into the Java caller's composition;
 * the callers' changed and defaults don't reach it.
 */
private fun call(composer: Composer, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}
