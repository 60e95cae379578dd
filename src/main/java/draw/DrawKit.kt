/*
 * Forwards a shape clip to Compose's Modifier.clip and hands out Material's filled RamenDining
 * icon for the instant-food category.
 */
package draw

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RamenDining
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** clip, and the instant-food category icon. */
object DrawKit {
    fun clip(modifier: Modifier, shape: Shape) = modifier.clip(shape)
    fun instantFoodIcon() = Icons.Filled.RamenDining
}
