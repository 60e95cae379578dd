package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object CornerShapes {
    fun rounded(radius: Float) = RoundedCornerShape(radius.dp)
}
