/*
 * Runs material3 Text in a caller's composer through two overloads. The first maps every argument,
 * honouring mask defaults and decoding packed colours and the overflow code. The second forwards
 * only a few arguments and lets Text default the rest.
 */
package material

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * material3 Text with an explicit composer, as the low-level files call it: colours are packed
 * longs, and an argument whose bit is set in mask takes Text's default.
 */
object TextComposable {
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: TextUnit, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Any?, decoration: TextDecoration?, align: TextAlign?, lineHeight: Any?,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) {
        // given(i) is true when bit i is clear: mask 6 sets bits 1 and 2, so modifier and colour
        // take defaults and the rest are used.
        fun given(i: Int) = mask and (1 shl i) == 0
        // Defaults match Text's own: unspecified colour, size, letter spacing and line height,
        // softWrap on, no line limit, one minimum line, no layout callback and
        // LocalTextStyle.current. Overflow code 2 is Ellipsis, 3 Visible, and anything else or bit
        // 11 set is Clip. letterSpacing and lineHeight arrive as Any?, and anything not a TextUnit
        // counts as unspecified.
        val content: @Composable () -> Unit = {
            Text(
                text,
                (if (given(1)) modifier else null) ?: Modifier,
                if (given(2)) Color(color.toULong()) else Color.Unspecified,
                if (given(3)) fontSize else TextUnit.Unspecified,
                if (given(4)) fontStyle else null,
                if (given(5)) fontWeight else null,
                if (given(6)) fontFamily else null,
                (if (given(7)) letterSpacing else null) as? TextUnit ?: TextUnit.Unspecified,
                if (given(8)) decoration else null,
                if (given(9)) align else null,
                (if (given(10)) lineHeight else null) as? TextUnit ?: TextUnit.Unspecified,
                if (!given(11)) TextOverflow.Clip else if (overflow == 2) TextOverflow.Ellipsis else if (overflow == 3) TextOverflow.Visible else TextOverflow.Clip,
                if (given(12)) softWrap else true,
                if (given(13)) maxLines else Int.MAX_VALUE,
                if (given(14)) minLines else 1,
                (if (given(15)) onLayout else null) ?: {},
                (if (given(16)) style else null) ?: LocalTextStyle.current,
            )
        }
        // changed and changed1 aren't forwarded; the body runs with 0.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** The same with a Compose colour, as the search files pass it. */
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: Any?, letterSpacing: Any, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Any?, style: Any?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) {
        // Only text, modifier, colour, size, weight and letter spacing reach Text; style,
        // overflow, line limits and the rest stay at Text's defaults.
        val content: @Composable () -> Unit = {
            Text(text, modifier ?: Modifier, color, fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing as? TextUnit ?: TextUnit.Unspecified)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
