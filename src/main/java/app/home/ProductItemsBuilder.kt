/*
 * Wraps a product in a single lazy-list item. The class is a function of scope, product and query,
 * so callers can emit one product card per call.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import app.model.Product
import app.ui.ProductCard

class ProductItemsBuilder(
    private val onClick: (Product) -> Unit,
    private val onLongClick: (Product) -> Unit,
    private val onDismiss: (Product) -> Unit,
    private val relatedTerms: List<String>,
) : (LazyListScope, Product, String) -> Unit {
    override fun invoke(scope: LazyListScope, product: Product, query: String) {
        // The key comes from the product id, so one list must not hold the same product twice;
        // Compose rejects duplicate keys.
        scope.item(key = "product_${product.id}") {
            ProductCard(product, query, onClick, onLongClick, onDismiss, relatedTerms)
        }
    }
}
