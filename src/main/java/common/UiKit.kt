package common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BakeryDining
import androidx.compose.material.icons.filled.EggAlt
import androidx.compose.material.icons.filled.Face
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.pressScaleClick
import model.Section

/** border, the section chip, and category icons (kitchenIcon is built once and kept here). */
object UiKit {
    var kitchenIcon: ImageVector? = null
    fun bakeryIcon() = Icons.Filled.BakeryDining
    fun dairyIcon() = Icons.Filled.EggAlt
    fun personalCareIcon() = Icons.Filled.Face

    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape) = modifier.border(width.dp, Color(color.toULong()), shape)

    /** A section's chip: its name and count, outlined, filled while selected. */
    fun sectionChip(section: Section, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            val shape = RoundedCornerShape(16.dp)
            Text(
                "${section.name} · ${section.count}",
                Modifier.clip(shape).background(if (selected) AppColors.primaryContainerColor else AppColors.surface)
                    .border(1.dp, AppColors.outline, shape).pressScaleClick(0.95f, onClick).padding(horizontal = 12.dp, vertical = 6.dp),
                color = if (selected) AppColors.surface else AppColors.textPrimary,
                fontSize = 13.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
