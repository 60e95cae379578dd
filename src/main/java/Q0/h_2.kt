package Q0

import androidx.compose.ui.text.style.TextDecoration

/** Short names for text decorations. */
object h_2 {
    @JvmField val d: TextDecoration = TextDecoration.LineThrough
}
