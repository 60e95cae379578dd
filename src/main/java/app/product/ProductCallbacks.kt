/*
 * Each class wraps a product, and for two of them a unit, into a no-argument callback that a click
 * can hold. The arguments are stored at construction and forwarded to action on invoke, so a click
 * needs nothing beyond the callback itself.
 */
package app.product

import androidx.compose.runtime.MutableState
import app.model.Product
import app.model.ProductUnit

/** Hands the product to action; kind is the caller's tag. */
class ProductCallback(private val action: (Product) -> Unit, private val product: Product, private val kind: Int) : () -> Unit {
    override fun invoke() = action(product)
}

/** Hands the product, with no unit picked, to action; kind is the caller's tag. */
class ProductPairCallback(private val action: (Product, ProductUnit?) -> Unit, private val product: Product, private val kind: Int) : () -> Unit {
    /**
     * The unit is always null, so the receiver sees this as a pick with no unit chosen.
     */
    override fun invoke() = action(product, null)
}

/** Hands the product and the unit picked in unit to action; kind is the caller's tag. */
class ProductUnitCallback(
    private val action: (Product, ProductUnit?) -> Unit, private val product: Product, private val unit: MutableState<ProductUnit?>, private val kind: Int,
) : () -> Unit {
    /**
     * Reads unit.value when clicked, not when built, so a unit picked after the callback was made
     * is the one passed.
     */
    override fun invoke() = action(product, unit.value)
}
