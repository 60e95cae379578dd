package B3

import androidx.compose.ui.unit.sp

/** Short names for sp sizes. */
object b_2 {
    @JvmStatic fun H(value: Int) = value.sp
    @JvmStatic fun G(value: Double) = value.sp
}
