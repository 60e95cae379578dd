/*
 * Runs material3 BottomSheetDefaults.DragHandle in a caller's composer, opting the file into the
 * experimental API it needs; the packed colour always applies.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package material

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** material3 BottomSheetDefaults.DragHandle with an explicit composer: the colour packed, mask bits taking the defaults. */
object DragHandleComposable {

    @JvmStatic fun dragHandle(modifier: Modifier?, width: Float, height: Float, shape: Shape?, color: Long, composer: Composer, changed: Int, mask: Int) {
        // Mask bits 1, 2, 4 and 8 swap modifier, width, height and shape for Modifier, 32 dp, 4 dp
        // and the theme's extraLarge shape; mask 6 keeps modifier and shape but draws 32 by 4 dp.
        val content: @Composable () -> Unit = {
            BottomSheetDefaults.DragHandle(
                (if (mask and 1 == 0) modifier else null) ?: Modifier,
                if (mask and 2 == 0) width.dp else 32.dp,
                if (mask and 4 == 0) height.dp else 4.dp,
                (if (mask and 8 == 0) shape else null) ?: androidx.compose.material3.MaterialTheme.shapes.extraLarge,
                Color(color.toULong()),
            )
        }
        // changed passes through here.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
