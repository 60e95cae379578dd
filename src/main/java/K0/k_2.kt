package K0

import androidx.compose.ui.text.font.FontWeight

/** Short names for font weights: e Medium, f SemiBold. */
object k_2 {
    @JvmField val e = FontWeight.Medium
    @JvmField val f = FontWeight.SemiBold
}
