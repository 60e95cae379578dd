package e3

import androidx.compose.ui.text.font.FontWeight

/** Short names for font weights. */
object f_2 {
    @JvmStatic fun x() = FontWeight.SemiBold
    @JvmStatic fun A() = FontWeight.Bold
    @JvmStatic fun C() = FontWeight.Normal
}
