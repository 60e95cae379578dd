/*
 * Adds one product card per rail item, wiring taps to a shared selection state and the cart
 * buttons to ProductActions.
 */
package app.catalog

import B5.ProductCard
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.products.ProductActions
import app.products.ProductSection

/** A rail's product cards: a tap selects the product, the cart buttons go to actions. */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.productCards(section: ProductSection, quantities: Map<*, *>, actions: ProductActions, selection: MutableState<*>) {
    // Keyed by product id; a missing or non-Int quantity shows as 0, and the tap writes the
    // product into selection through an unchecked cast.
    items(section.items, key = { it.id }) { p ->
        ProductCard(
            p, quantities[p.id] as? Int ?: 0, Modifier.width(130.dp), { (selection as MutableState<Any?>).value = p },
            { actions.add(p) }, { actions.increment(p) }, { actions.decrement(p) },
        )
    }
}
