/*
 * Builds a lazy-list item holding a horizontal row of one rail's product cards, padded 16dp at the
 * sides and spaced 10dp apart. The card content comes from LazyListItemContent, cast to the
 * indexed item type that items expects.
 */
package app.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import app.feed.FilterItem
import app.home.LazyListItemContent
import app.model.Product
import app.state.CartStore

/** A rail's products: one card each (LazyListItemContent kind 0), scrolling sideways. */
fun TouchField(
    section: FilterItem, quantities: Map<String, Int>, cart: CartStore, selectedProduct: MutableState<Product?>, kind: Int,
): @Composable LazyItemScope.() -> Unit = {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Each card is keyed by its product id, so a card's state follows its product when the
        // rail changes. Two products sharing an id in one rail would make LazyRow throw.
        @Suppress("UNCHECKED_CAST")
        items(section.items.size, { section.items[it].id }, itemContent = LazyListItemContent(section.items, quantities, cart, selectedProduct, 0) as @Composable LazyItemScope.(Int) -> Unit)
    }
}
