/*
 * Draws one lazy-list entry, taken from the list in listener at the given index, with payload
 * giving what each mode needs. Mode 0 shows an option chip bound to a selection state. Mode 1
 * loads a sponsor image with Coil. Any other mode lays out a row of up to three cards of equal
 * width.
 */
package app.order.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import cards.ItemCard
import chips.OptionChip
import coil.compose.AsyncImage
import coil.request.ImageRequest
import lambdas.ActionFunction
import listeners.ItemHandler
import model.CardItem
import model.SponsorBanner
import theme.ColorPalette

/** Elemento de lista según [destination]: chip de opción, imagen de patrocinador o fila de hasta tres tarjetas. */
@Suppress("UNCHECKED_CAST")
class ListItemContent(
    private val listener: List<*>,
    private val payload: Any?,
    private val destination: Int,
) : app.home.ComposableIndexedContent() {

    @Composable
    override fun Content(
        item: LazyItemScope,
        index: Int
    ) {
        when (destination) {
            0 -> {
                // The chip is marked when the state holds an equal string; a null selection marks
                // no chip.
                val option = listener[index] as String
                val selection = payload as MutableState<String?>
                OptionChip(option, selection.value == option, remember(option) { ActionFunction(2, option, selection) })
            }
            1 -> {

                val elem = listener[index] as SponsorBanner
                // In this mode payload must be a Context, which builds the image request.
                val builder = ImageRequest.Builder(payload as Context)
                builder.data(elem.imageUrl)
                // The image fades in over 100 ms once loaded.
                builder.crossfade(100)
                // The image fills a 46 dp square with 8 dp rounded corners. The placeholder colour
                // shows behind it, and Crop fills the square and cuts off any overflow.
                AsyncImage(builder.build(), elem.description, Modifier.size(46.dp).clip(RoundedCornerShape(8.dp)).background(Color(ColorPalette.placeholderColor().toULong()), RectangleShape), contentScale = ContentScale.Crop)
            }
            else -> {

                val row = listener[index] as List<CardItem>
                Row(Modifier.fillMaxWidth(1f).padding(16.dp, 5.dp), Arrangement.spacedBy(8.dp), Alignment.Top) {
                    for (d in row) {
                        val handler = payload as ItemHandler
                        // Each card has weight 1, and its click action is remembered per handler
                        // and card pair.
                        ItemCard(d, Modifier.weight(1f), remember(handler, d) { ActionFunction(7, handler, d) })
                    }
                    // Rellena la fila para mantener tres columnas.
                    repeat(3 - row.size) {
                        // A row of one card adds two spacers, so the card still takes a third of
                        // the width. With three or more cards, repeat runs zero times.
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
