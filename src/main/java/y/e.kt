package y

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Short names for rounded corner shapes. */
object e {
    @JvmStatic fun b(radius: Float) = RoundedCornerShape(radius.dp)
    @JvmStatic fun b(radius: Int) = RoundedCornerShape(radius.dp)
}
