package app.tabs

import androidx.compose.runtime.Composable
import app.state.CartStore
import app.state.HomeViewModel

/** Declared for HomeScreen; the category issue fills it. */
@Composable
fun CatalogTab(viewModel: HomeViewModel, cart: CartStore, onProduct: (app.model.Product) -> Unit) {
}
