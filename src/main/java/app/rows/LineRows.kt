package app.rows

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import e2.Product

/** A product tile of a list row (B5.ProductViews.ProductCard): count in the cart, then open, +, - and ADD as ProductRow passes them. */
object LineRows {
    fun lineRow(
        line: Product, count: Int, modifier: Modifier, onOpen: () -> Unit, onPlus: () -> Unit, onMinus: () -> Unit, onAdd: () -> Unit,
        composer: Composer, changed: Int,
    ) = B5.ProductViews.ProductCard(line, count, modifier, onOpen, onPlus, onMinus, onAdd, composer, changed)
}
