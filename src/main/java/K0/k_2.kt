package K0

import androidx.compose.ui.text.font.FontWeight

/** Short names for font weights. */
val FontWeight.Companion.f: FontWeight get() = k_2.f
val FontWeight.Companion.k: FontWeight get() = k_2.k

object k_2 {
    @JvmField val d = FontWeight.Normal
    @JvmField val e = FontWeight.Medium
    @JvmField val f = FontWeight.SemiBold
    @JvmField val k = FontWeight.Bold
    @JvmField val l = FontWeight.ExtraBold
}
