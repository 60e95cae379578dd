/*
 * Hands a product tile's arguments, including composer and changed, straight on to
 * B5.Components.ItemCard.
 */
package app.rows

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.Product

/** A product tile of a list row (B5.Components.ItemCard): its count in the cart, then open, ADD, + and -, as ProductRow passes them. */
object LineRows {
    /**
     * Composer and changed pass through unchanged, so the caller must supply the ones from its own
     * composition.
     */
    fun lineRow(
        line: Product, count: Int, modifier: Modifier, onOpen: () -> Unit, onAdd: () -> Unit, onPlus: () -> Unit, onMinus: () -> Unit,
        composer: Composer, changed: Int,
    ) = B5.Components.ItemCard(line, count, modifier, onOpen, onAdd, onPlus, onMinus, composer, changed)
}
