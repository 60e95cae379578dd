package y

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Short names for rounded corner shapes. */
object e {
    @JvmStatic fun b(radius: Float) = RoundedCornerShape(radius.dp)
    @JvmStatic fun b(radius: Int) = RoundedCornerShape(radius.dp)
    @JvmStatic fun a() = RoundedCornerShape(50)
    /** Only the top corners rounded (the bottom ones are masked to their default, square). */
    @JvmStatic fun c(topStart: Float, topEnd: Float, bottomEnd: Float, mask: Int) = RoundedCornerShape(topStart.dp, topEnd.dp, 0.dp, 0.dp)
    @JvmStatic fun d() = CircleShape
}
