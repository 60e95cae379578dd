/*
 * Gives Java-called code composable widgets. Each function wraps its UI in a composable lambda and
 * runs it through the (Composer, Int) form the Compose compiler generates, with the caller's
 * composer and changed. ActionButtons stacks three TextActions, and each one calls back its own
 * handler.
 */
package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ColorPalette

// Small widgets the restart lambdas (DurationLambda, TripleLambda) call with a composer.

/** A tappable text. */
@JvmName("TextAction")
fun TextAction(text: String, fontSize: TextUnit, weight: FontWeight, onClick: () -> Any?, composer: Composer, changed: Int) {
    // clickable comes before padding, which makes the 10 dp above and below part of the tap
    // target; the handler's result is dropped.
    val content: @Composable () -> Unit = {
        Text(text, Modifier.clickable { onClick() }.padding(vertical = 10.dp), ColorPalette.primary, fontSize = fontSize, fontWeight = weight)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}

/** The cancel dialog's three answers: a change of mind, an order placed by mistake, keep the order. */
fun ActionButtons(onA: () -> Any?, onB: () -> Any?, onKeep: () -> Any?, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Column {
            // Inside the lambda, currentComposer is the composer it was run with; changed 0 marks
            // no argument as known unchanged.
            TextAction("Changed my mind", 15.sp, FontWeight.Medium, onA, currentComposer, 0)
            TextAction("Ordered by mistake", 15.sp, FontWeight.Medium, onB, currentComposer, 0)
            TextAction("Keep order", 15.sp, FontWeight.Medium, onKeep, currentComposer, 0)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
