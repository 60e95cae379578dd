// The search layer's steps and cards, as the Java files call them (ScreensKt).
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.SearchOrderKey
import app.model.Category
import app.model.Product
import app.search.SearchOverlay
import app.search.submitSearch
import app.shop.highlightMatch
import app.shop.resolve
import app.state.CartItem
import app.theme.AppColors
import coil.compose.AsyncImage

/** Runs a search for term from the keyboard, a recent term or a suggestion: hides the keyboard, then submitSearch. */
@Suppress("UNCHECKED_CAST")
fun onSearchSubmitted(
    products: List<*>, tobaccoTerms: List<*>, keyboardController: SoftwareKeyboardController?, focusManager: FocusManager,
    textFieldState: MutableState<*>, queryState: MutableState<*>, term: String,
) {
    // Focus and keyboard are dropped first so the results show without the keyboard over them; a
    // null controller just skips the hide.
    focusManager.clearFocus()
    keyboardController?.hide()
    // The Java callers pass untyped lists and states, so they are cast unchecked to their element
    // types here before submitSearch gets them along with the term.
    submitSearch(term, products as List<Product>, tobaccoTerms as List<String>, queryState, textFieldState)
}

/**
 * The tobacco card's tap: with the declaration saved, it goes on to the results for query (and the card
 * turns to the warning); otherwise it opens the declaration sheet for query.
 */
@Suppress("UNCHECKED_CAST")
fun onLocationConfirmed(
    keyboardController: SoftwareKeyboardController?, focusManager: FocusManager, query: String, context: Context,
    queryState: MutableState<*>, sheetState: MutableState<*>, declaredState: MutableState<*>,
) {
    focusManager.clearFocus()
    keyboardController?.hide()
    // The declaration flag is read from private shared preferences on every tap and counts as
    // false when it was never saved. When it is set, declaredState becomes true and queryState
    // takes the query. Otherwise only sheetState is set, to the query, and queryState is left as
    // it was.
    if (context.getSharedPreferences("dashit_prefs", Context.MODE_PRIVATE).getBoolean("dashit_tobacco_declaration_v2", false)) {
        (declaredState as MutableState<Any?>).value = true
        (queryState as MutableState<Any?>).value = query
    } else {
        (sheetState as MutableState<Any?>).value = query
    }
}

/** The history/departments switch's state. */
fun isShowingDepartments(state: MutableState<Boolean>): Boolean = state.value

/** A product's place by its category in order (ignoring case); others after, "Other(s)" last. */
fun productSortKey(order: List<*>, product: Product): Int = SearchOrderKey(1, order)(product.category) as Int

/**
 * A product as the search list shows it: image, name with the query lit, pack and price, and ADD or
 * its quantity with - and +. related holds the cart's product ids, one per unit.
 */
@Composable
fun ProductCard(
    product: Product, query: String, onClick: (Product) -> Unit, onAdd: (Product) -> Unit, onRemove: (Product) -> Unit,
    related: List<String>,
) {
    // related holds one id per unit in the cart, so counting matches gives the quantity: ids [a,
    // b, a] give product a a quantity of 2.
    val quantity = related.count { it == product.id }
    Row(
        Modifier.fillMaxWidth().clickable { onClick(product) }.padding(horizontal = 16.dp, vertical = 8.dp),
        Arrangement.spacedBy(12.dp),
        Alignment.CenterVertically,
    ) {
        // The image url goes through resolve before loading, and the picture is cropped to fill a
        // 56dp rounded square.
        AsyncImage(resolve(product.imageUrl), product.name, Modifier.size(56.dp).clip(RoundedCornerShape(10.dp)), contentScale = ContentScale.Crop)
        // weight(1f) gives the text column the width left over between image and button, so the
        // ADD button or stepper stays at the row's end however long the name is.
        Column(Modifier.weight(1f)) {
            // The name is passed through highlightMatch with the query and the primary container
            // colour, and it is cut after two lines.
            Text(highlightMatch(product.name, query, AppColors.primaryContainerColor), color = AppColors.textPrimary, fontSize = 14.sp, maxLines = 2)
            // Blank parts are dropped before joining with a middle dot: unit "500 g" and price
            // "45" give "500 g · ₹45", while a blank unit gives just "₹45".
            Text(listOf(product.unit, "₹" + (product.price ?: "")).filter { it.isNotBlank() }.joinToString(" · "), color = AppColors.textMuted, fontSize = 12.sp)
        }
        val shape = RoundedCornerShape(8.dp)
        // count never goes below 0, so this branch means the product is not in the cart and shows
        // ADD; any quantity of 1 or more shows the - count + stepper instead.
        if (quantity <= 0) {
            Text(
                "ADD",
                Modifier.border(1.dp, AppColors.primaryContainerColor, shape).clickable { onAdd(product) }.padding(horizontal = 14.dp, vertical = 5.dp),
                color = AppColors.primaryContainerColor, fontSize = 12.sp, fontWeight = FontWeight.Bold,
            )
        } else {
            // The stepper's + calls onAdd, the same callback as ADD, so the first unit and every
            // later unit go through one path.
            Row(Modifier.clip(shape).background(AppColors.primaryContainerColor), verticalAlignment = Alignment.CenterVertically) {
                Text("-", Modifier.clickable { onRemove(product) }.padding(horizontal = 9.dp, vertical = 4.dp), color = AppColors.surface, fontWeight = FontWeight.Bold)
                Text("$quantity", color = AppColors.surface, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                Text("+", Modifier.clickable { onAdd(product) }.padding(horizontal = 9.dp, vertical = 4.dp), color = AppColors.surface, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/** value, at most limit (coerceAtMost). */
fun minFloat(value: Float, limit: Float): Float = value.coerceAtMost(limit)

/** value, at least limit (coerceAtLeast). */
fun maxFloat(value: Float, limit: Float): Float = value.coerceAtLeast(limit)

/** A section title at pt points (ComposeCallWithLabel restarts it). */
@Composable
fun Caption(text: String, modifier: Modifier = Modifier, pt: Float) {
    // The caller's modifier comes first and the fixed padding is added after it; pt is used as sp,
    // so the title follows the user's font-size setting.
    Text(
        text,
        modifier.padding(start = 16.dp, top = 18.dp, bottom = 12.dp),
        color = AppColors.textPrimary,
        fontSize = pt.sp,
        fontWeight = FontWeight.Bold,
    )
}

/** The search layer (app.search.SearchOverlay) with an explicit composer, as its restart (app.home.ComposeListCall) calls it. */
@Suppress("UNCHECKED_CAST")
fun HomeScreen(
    products: List<*>, recentSearches: List<*>, departments: List<*>, cartItems: List<*>, onProduct: (Any?) -> Any?,
    onAdd: (Any?) -> Any?, onRemove: (Any?) -> Any?, onSubmit: (Any?) -> Any?, onClose: () -> Any?, composer: Composer, changed: Int,
) {
    // The overlay is wrapped in a composable lambda that is invoked with the given composer and
    // changed bits, which places SearchOverlay in the caller's composition. The Any? callbacks are
    // wrapped into the typed ones SearchOverlay takes.
    val content: @Composable () -> Unit = {
        SearchOverlay(
            products as List<Product>, recentSearches as List<String>, departments as List<Category>, cartItems as List<CartItem>,
            { onProduct(it) }, { onAdd(it) }, { onRemove(it) }, { onSubmit(it) }, { onClose() },
        )
    }
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
