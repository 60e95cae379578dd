package B3

import androidx.compose.ui.unit.sp

/** Short name for Int.sp. */
object b_2 {
    @JvmStatic fun H(value: Int) = value.sp
}
