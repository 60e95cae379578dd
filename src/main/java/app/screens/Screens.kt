/*
 * Builds a category's page: a header, a chip row of subcategories derived from filing rules, a
 * three-column grid of products with cart buttons, and a detail sheet for the tapped product.
 * CategoryScreen narrows the catalog to the category and holds the selected product.
 * CategoryProducts turns that list into chips through subcategories and shows either every product
 * or the chosen chip's. Cart quantities come from the shared store's items flow, summed per
 * product. A separate sheet shows a delivered order.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.rememberModalBottomSheetState
import app.cartops.CartCallback
import app.grocery.GroceryCategoryContent
import app.home.CartQuantityAction
import app.home.CartQuantityLookup
import app.home.asContent
import app.setup.ServiceProvider
import app.shop.CategoryRule
import app.state.CartStore
import app.theme.AppColors
import catalog.SectionGroup
import model.Section
import app.model.Order
import app.model.Product
import app.order.ui.SelectorFunction
import app.sheets.StateToggle
import app.ui.ProductDetailSheet

/** The app's capture-free selectors under the name the screens use; kind picks the body. */
@Suppress("UNCHECKED_CAST")
fun <P, R> CommonLambda(kind: Int): (P) -> R = SelectorFunction(kind) as (P) -> R

/**
 * A category's page: a back arrow and its name over its products (see CategoryProducts); products are the whole catalog.
 * A product opens its sheet, with the category's other products in stock as the similar ones.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CategoryScreen(categoryId: String, products: List<Product>, onBack: () -> Unit) {
    // Products carry their category's name, which is what the page is opened with.
    val own = remember(categoryId, products) { products.filter { it.category.equals(categoryId, ignoreCase = true) } }
    // Falls back to the id when no product matches, so an empty category still gets a title.
    val name = own.firstOrNull()?.category ?: categoryId
    // The product whose sheet is open; null means no sheet.
    val selected = remember { mutableStateOf<Product?>(null) }
    val cart = CartStore.shared
    Column(Modifier.fillMaxSize().background(AppColors.background).statusBarsPadding()) {
        Row(Modifier.padding(horizontal = 8.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = AppColors.textPrimary) }
            Text(name, color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        // A tap in the grid opens that product's sheet by setting selected.
        CategoryProducts(name, own, cart) { selected.value = it }
    }
    // Returns early while nothing is selected, so the sheet below is composed only after a tap.
    val product = selected.value ?: return
    val quantities = cart.quantities()
    // Similar products are the category's others that are in stock, ordered by the kind 6 selector
    // and then the kind 7 selector, and capped at nine.
    val similar = own.filter { it.id != product.id && !it.isOutOfStock() }.sortedWith(compareBy(CommonLambda(6), CommonLambda(7))).take(9)
    // Closing runs StateToggle, which sets selected to null because it holds a Product and not a
    // flag. The trailing lambda lets the sheet switch to another product.
    ProductDetailSheet(
        product, quantities[product.id] ?: 0, rememberModalBottomSheetState(skipPartiallyExpanded = true), StateToggle(selected, 27),
        CartQuantityAction(cart, 0), CartQuantityAction(cart, 1), CartCallback(cart, 2), similar, CartQuantityLookup(quantities, 0),
    ) { selected.value = it }
}

/**
 * A category's subcategory chips over a grid of its products (app.grocery.GroceryCategoryContent kinds 0
 * and 1) with their cart buttons; a chip shows only its products until tapped again.
 */
@Composable
fun CategoryProducts(name: String, products: List<Product>, cart: CartStore, onOpen: (Product) -> Unit) {
    val view = LocalView.current
    // Rebuilt only when name or products change, because building the groups compiles a regex for
    // every rule.
    val groups = remember(name, products) { subcategories(name, products) }
    // Keyed on name, so the chosen chip resets when another category is shown.
    val selected = remember(name) { mutableStateOf<SectionGroup?>(null) }
    // A chip's products are its sections' entries in order. With no chip chosen, every product is
    // shown.
    @Suppress("UNCHECKED_CAST")
    val shown = selected.value?.let { group -> group.sections.flatMap { it.entries } as List<Product> } ?: products
    val quantities = cart.quantities()
    // The chip row is left out entirely when nothing is filed under any subcategory.
    if (groups.isNotEmpty()) {
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Chips are keyed by group id. The content gets the current choice and the state, so a
            // tap can set the choice or clear it.
            items(groups.size, { groups[it].id }, itemContent = asContent(GroceryCategoryContent(groups, selected.value, view, selected, 0)))
        }
    }
    // Three fixed columns, which matches the three-per-row layout used elsewhere.
    LazyVerticalGrid(
        GridCells.Fixed(3), contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Cells are keyed by product id, so ids must be unique within shown, or the lazy grid
        // rejects the duplicate keys. Filing puts each product in at most one section.
        items(shown.size, { shown[it].id }, itemContent = asContent(GroceryCategoryContent(shown, quantities, onOpen, cart, 1)))
    }
}

/** Each product's quantity in the cart, over all its lines. */
@Composable
private fun CartStore.quantities() = items.collectAsState().value.groupingBy { it.productId }.fold(0) { sum, line -> sum + line.quantity }

/**
 * The category's subcategories: the shelves its filing rules (ServiceProvider kind 4) name. Each product is
 * filed by the first rule its name matches, each rule a section; shelves with nothing filed are left out.
 */
private fun subcategories(name: String, products: List<Product>): List<SectionGroup> {
    // Keeps only this category's rules, compared without regard to case, that name a subcategory.
    @Suppress("UNCHECKED_CAST")
    val rules = (ServiceProvider(4)() as List<CategoryRule>).filter { it.cat.equals(name, ignoreCase = true) && it.sub.isNotBlank() }
    // Compiles each pattern once instead of once per product.
    val patterns = rules.associateWith { Regex(it.pattern) }
    // A product is filed under the first rule, in list order, that matches its lowercased name.
    // Products that match no rule land under the null key and appear under no chip.
    val filed = products.groupBy { product -> rules.firstOrNull { patterns.getValue(it).containsMatchIn(product.name.lowercase()) } }
    // Rules that share a sub make one shelf with one section per rule. For example, rules A and B
    // with sub X give group X two sections. A shelf whose sections are all empty is dropped.
    return rules.groupBy { it.sub }.map { (sub, shelf) ->
        SectionGroup(sub, sub, shelf.map { rule -> filed[rule].orEmpty().let { Section(rule.pattern, sub, it, it.size) } })
    }.filter { group -> group.sections.any { it.count > 0 } }
}

/** The sheet shown for a newly delivered order (ChoiceLambda kind 0: OrderComponents.ReorderSheet). */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun OrderReviewSheet(order: Order, onReorder: () -> Unit, onDismiss: () -> Unit) {
    // Swiping away or tapping outside the sheet calls onDismiss.
    androidx.compose.material3.ModalBottomSheet(onDismiss) {
        // ChoiceLambda gets the order and both callbacks. Its result is treated as composable
        // content and invoked inside the sheet.
        app.home.asContent<@Composable () -> Unit>(app.order.ui.ChoiceLambda(order, onReorder, onDismiss, 0, 0))()
    }
}
