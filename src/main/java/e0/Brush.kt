package e0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** Short name for a solid-colour brush from a packed colour. */
fun Y_2(color: Long) = SolidColor(Color(color.toULong()))
