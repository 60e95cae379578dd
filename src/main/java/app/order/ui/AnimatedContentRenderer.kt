/*
 * Supplies three content lambdas for AnimatedContent, each drawing the current target value in
 * white: an icon, one line of text, or a count. Being AnimatedContentScope extensions, they fit
 * the content slot directly.
 */
package app.order.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object AnimatedContentRenderer {
    @JvmField
    val iconContent: @Composable AnimatedContentScope.(ImageVector) -> Unit = { icon ->
        Icon(icon, null, Modifier.size(17.dp), tint = Color.White)
    }

    @JvmField
    val textContent: @Composable AnimatedContentScope.(String) -> Unit = { text ->
        Text(text, color = Color.White, fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }

    @JvmField
    val counterContent: @Composable AnimatedContentScope.(Int) -> Unit = { count ->
        Text(count.toString(), color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold, lineHeight = 18.sp)
    }
}
