package K0

import androidx.compose.ui.text.font.FontWeight

/** Short names for font weights. */
object k_2 {
    @JvmField val l: FontWeight = FontWeight.ExtraBold
}
