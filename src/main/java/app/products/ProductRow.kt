/*
 * Lays out product results three to a row and gives each card its cart count and its open, add and
 * remove actions.
 */
package app.products

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Product

/** One row of up to three result cards, a short row padded with spacers; related holds the cart's product ids, one per unit. */
@Composable
fun ProductRow(row: List<Product>, onClick: (Product) -> Unit, onAdd: (Product) -> Unit, onRemove: (Product) -> Unit, related: List<String>) {
    // Every child has weight 1, so three cards share the width evenly with 8dp gaps between them.
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 5.dp), Arrangement.spacedBy(8.dp)) {
        // The count is how often the product's id appears in related; for example, [a, a, b] gives
        // product a a count of 2. Both ADD and + call onAdd.
        row.forEach { product ->
            B5.ProductCard(
                product, related.count { it == product.id }, Modifier.weight(1f), { onClick(product) }, { onAdd(product) },
                { onAdd(product) }, { onRemove(product) },
            )
        }
        // Spacers fill the empty slots so a short last row keeps its cards as wide as those in
        // full rows; two products leave one spacer. With more than three products the count is
        // negative and repeat runs zero times.
        repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
    }
}
