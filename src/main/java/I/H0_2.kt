package I

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/** Short name for material3 Text, called with an explicit composer. */
object H0_2 {
    /**
     * Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
     * textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style); a set bit n of
     * default leaves argument n at Text's default. Only the arguments the callers set are handed on.
     */
    @JvmStatic fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: TextUnit, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: Any?, letterSpacing: Any?, textDecoration: Any?, textAlign: TextAlign?, lineHeight: Any?,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) {
        fun set(bit: Int) = default and (1 shl bit) == 0
        val content: @Composable () -> Unit = {
            Text(
                text,
                if (set(1) && modifier != null) modifier else Modifier,
                color = if (set(2)) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (set(3)) fontSize else TextUnit.Unspecified,
                fontWeight = if (set(5)) fontWeight else null,
                letterSpacing = if (set(7)) letterSpacing as TextUnit else TextUnit.Unspecified,
                textAlign = if (set(9)) textAlign else null,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** The same with a Compose colour, as the search files pass it. */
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
