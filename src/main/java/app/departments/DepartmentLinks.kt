/*
 * Draws a department section's title as a small, bold, muted heading, padded 16dp at the start,
 * 14dp above and 4dp below. Only the title is read from the section.
 */
package app.departments

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.DepartmentSection
import app.theme.AppColors

/** A department group's heading. */
@Composable
fun DepartmentLinks(section: DepartmentSection, kind: Int) {
    Text(
        section.title,
        Modifier.padding(start = 16.dp, top = 14.dp, bottom = 4.dp),
        color = AppColors.textMuted,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
    )
}
