package app.search

import androidx.compose.runtime.Composable
import app.model.Category
import app.model.Product
import app.state.CartItem

/** Declared for HomeScreen; the search issue fills it. */
@Composable
fun SearchOverlay(
    products: List<Product>,
    recentSearches: List<String>,
    departments: List<Category>,
    cartItems: List<CartItem>,
    onProduct: (Product) -> Unit,
    onAdd: (Product) -> Unit,
    onRemove: (Product) -> Unit,
    onSubmit: (String) -> Unit,
    onClose: () -> Unit,
) {
}
