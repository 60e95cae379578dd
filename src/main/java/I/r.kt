package I

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** Short name for material3 Icon(imageVector, contentDescription, modifier, tint), with an explicit composer. */
object r {
    @JvmStatic fun a(icon: ImageVector, description: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, default: Int) {
        val content: @Composable () -> Unit = { Icon(icon, description, modifier, Color(tint.toULong())) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    @JvmStatic fun a(icon: ImageVector, description: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = { Icon(icon, description, modifier, tint) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
