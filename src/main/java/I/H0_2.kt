package I

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Short name for material3 Text with an explicit composer, as the low-level files call it: the
 * arguments they set (text, modifier, colour, size, weight, letter spacing); the rest keep Text's defaults.
 */
object H0_2 {
    @JvmStatic fun b(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: Any?, letterSpacing: Any, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            Text(text, modifier ?: Modifier, color, fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing as? TextUnit ?: TextUnit.Unspecified)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
