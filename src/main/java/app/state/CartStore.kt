package app.state

import app.model.Product
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** One cart line. */
data class CartItem(val productId: String, val quantity: Int, val product: Product)

/** Cart totals: item count and subtotal in whole rupees. */
data class CartSummary(val itemCount: Int = 0, val subtotal: Int = 0)

/** The cart: its lines and totals, shared by the whole app. */
class CartStore {
    private val _items = MutableStateFlow<List<CartItem>>(emptyList())
    val items: StateFlow<List<CartItem>> = _items
    private val _summary = MutableStateFlow(CartSummary())
    val summary: StateFlow<CartSummary> = _summary

    fun add(product: Product) = increment(product)

    fun increment(product: Product) {
        val line = _items.value.find { it.productId == product.id }
        set(if (line == null) _items.value + CartItem(product.id, 1, product)
            else _items.value.map { if (it.productId == product.id) it.copy(quantity = it.quantity + 1) else it })
    }

    /** Takes one off; the line goes at zero. */
    fun decrement(product: Product) = set(_items.value.mapNotNull {
        if (it.productId != product.id) it else if (it.quantity > 1) it.copy(quantity = it.quantity - 1) else null
    })

    fun remove(product: Product) = set(_items.value.filter { it.productId != product.id })

    private fun set(lines: List<CartItem>) {
        _items.value = lines
        val subtotal = lines.sumOf { (it.product.price?.toDoubleOrNull() ?: 0.0).toInt() * it.quantity }
        _summary.value = CartSummary(lines.sumOf { it.quantity }, subtotal)
    }

    companion object {
        @JvmField val shared = CartStore()
    }
}
