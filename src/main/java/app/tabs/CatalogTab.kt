/*
 * Shows HomeViewModel's categories and products, using a pick that is remembered only on this
 * screen. Nothing is drawn until at least one category has arrived.
 */
package app.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import app.catalog.CatalogCallback
import app.screens.CategoryProducts
import app.state.CartStore
import app.state.HomeViewModel
import app.theme.AppColors

/** The catalog tab: the category chips (the first picked to start) over the picked category's products; a tap on one opens it. */
@Composable
fun CatalogTab(viewModel: HomeViewModel, cart: CartStore, onProduct: (app.model.Product) -> Unit) {
    val categories = viewModel.categories.collectAsState().value
    val products = viewModel.products.collectAsState().value
    // The pick starts empty, so the first category shows until a chip stores another id.
    val pickedId = remember { mutableStateOf("") }
    // An id that vanishes from a later list falls back to the first category. With no categories,
    // the function returns early and draws nothing.
    val category = categories.find { it.id == pickedId.value } ?: categories.firstOrNull() ?: return
    Column(Modifier.fillMaxSize().background(AppColors.background).statusBarsPadding()) {
        LazyRow(
            contentPadding = PaddingValues(16.dp), horizontalArrangement = Arrangement.spacedBy(20.dp),
            content = CatalogCallback(categories, category.id, LocalView.current, { pickedId.value = it }, 3),
        )
        // Uses the same match as HomeViewModel's isIn: the name ignoring case, or the exact id.
        val own = products.filter { it.category.equals(category.name, ignoreCase = true) || it.category == category.id }
        CategoryProducts(category.name, own, cart, onProduct)
    }
}
