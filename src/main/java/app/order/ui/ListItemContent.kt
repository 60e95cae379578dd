package app.order.ui

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cards.ItemCard
import chips.OptionChip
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
        item: u.b_2,
        index: Int
    ) {
        when (destination) {
            0 -> {
                // index must fall within listener's bounds, otherwise the lookup throws.
                val option = listener[index] as String
                val selection = payload as L.c0_2<String?>
                // Selected only when the stored selection equals this option; a null selection
                // marks none.
                OptionChip(option, selection.value == option, remember(option) { ActionFunction(2, option, selection) })
            }
            1 -> {

                val elem = listener[index] as SponsorBanner
                val builder = W1.h_2(payload as Context)
                builder.c = elem.imageUrl
                builder.b(100)
                m2.q_2.e(builder.a(), elem.description, androidx.compose.foundation.a_2.b(g.a_2.k(androidx.compose.foundation.layout.a_2.s(X.l_2.a, 46), y.e.b(8)), ColorPalette.placeholderColor(), e0.p_2.a), u0.i_2.a)
            }
            else -> {

                val row = listener[index] as List<CardItem>
                Row(androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.a_2.f(X.l_2.a, 1f), 16, 5), t.j_2.g(8), X.b_2.n) {
                    for (d in row) {
                        val handler = payload as ItemHandler
                        // Keyed on handler and item, so the click action is rebuilt only when
                        // either changes.
                        ItemCard(d, t.P_2.a(), remember(handler, d) { ActionFunction(7, handler, d) })
                    }
                    // Rellena la fila para mantener tres columnas.
                    repeat(3 - row.size) {
                        // Example: a row of one card adds two fillers, and a full row of three
                        // adds none.
                        t.c_2.b(t.P_2.a())
                    }
                }
            }
        }
    }
}
