package chips

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/** A pill with the option's text; the selected one is filled. */
@Composable
fun OptionChip(text: String, selected: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(50)
    Text(
        text,
        Modifier.clip(shape).background(if (selected) AppColors.textPrimary else AppColors.surface)
            .border(1.dp, AppColors.outline, shape).clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 7.dp),
        color = if (selected) AppColors.surface else AppColors.textPrimary,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
    )
}
