package typography

import androidx.compose.ui.text.font.FontWeight

object Weights {
    val medium = FontWeight.Medium
    val bold = FontWeight.Bold
    val regular = FontWeight.Normal
}
