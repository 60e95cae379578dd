// The home feed's own lazy items: the header, the sticky search bar with chips and the filtered header.
package app.home

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.UserSession
import app.model.Category
import app.model.OrderLocation
import app.model.Product
import app.state.HomeViewModel
import app.signin.signInOpen
import app.theme.AppColors

/**
 * The header: address taps open the map pin, the profile opens the account page (sign-in while nobody is signed
 * in), the chip the free-delivery dialog.
 */
fun HomeSectionContent(
    address: OrderLocation, view: View, showMapPicker: MutableState<Boolean>, pinAnchor: MutableState<Rect?>,
    showOrderPage: MutableState<Boolean>, freeDeliveryUnlocked: MutableState<Boolean>, showFreeDeliveryDialog: MutableState<Boolean>,
): @Composable LazyItemScope.() -> Unit = {
    HomeHeader(
        address,
        { showMapPicker.value = true },
        { pinAnchor.value = it },
        { if (UserSession.currentUid() == null) signInOpen.value = true else showOrderPage.value = true },
        { showFreeDeliveryDialog.value = true },
    )
}

/** The sticky part: the search pill (its bounds feed the search reveal) and the category chips. */
fun HomeSectionContent(
    searchInset: State<Dp>, searchMorph: SearchMorphState, view: View, viewModel: HomeViewModel,
    searchOpen: MutableState<Boolean>, collections: State<List<Category>>, selectedCategoryId: State<String>,
): @Composable LazyItemScope.() -> Unit = {
    Column(Modifier.background(AppColors.background).padding(bottom = 8.dp)) {
        // The top gap follows searchInset's current value, so the bar moves whenever the inset
        // changes.
        Spacer(Modifier.height(searchInset.value))
        // Each layout stores the pill's root-space bounds in searchMorph.config, which the
        // ConfigHolder.value extension reads back. A tap only sets searchOpen.
        SearchBar(Modifier.onGloballyPositioned { searchMorph.config = it.boundsInRoot() }) { searchOpen.value = true }
        Spacer(Modifier.height(10.dp))
        // The chip shown as selected comes from selectedCategoryId at recomposition, and a pick
        // goes straight to viewModel.selectCategory.
        CategoryChipsRow(collections.value, selectedCategoryId.value, viewModel::selectCategory)
    }
}

/** The filtered view's title (the category's name, as its products carry it), or "Nothing here right now." when it has none. */
fun FilteredHeaderContent(
    selectedCategoryId: State<String>, restoring: MutableState<Boolean>, products: State<List<Product>>, kind: Int,
): @Composable LazyItemScope.() -> Unit = {
    val first = products.value.firstOrNull()
    if (first != null) {
        // The title is the first product's category field, so it appears as soon as at least one
        // product is loaded.
        Text(
            first.category,
            Modifier.padding(start = 16.dp, top = 14.dp, bottom = 8.dp),
            color = AppColors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )
    } else if (!restoring.value) {
        // The empty message shows only when there are no products and restoring is false, so
        // nothing appears while a scroll restore holds that flag.
        asContent<@Composable LazyItemScope.() -> Unit>(DialogLambdas.second)()
    }
}

/**
 * Item content made once and reused by every composition of the feed. Each entry is a stored
 * composable lambda recast to the lazy-item type.
 */
object HomeScreenSingletons {
    /**
     * Recast from ListLambdas.first, the first of the three stored bodies.
     */
    val homeSkeleton: @Composable LazyItemScope.() -> Unit = asContent(ListLambdas.first)
    val bestsellersTitle: @Composable LazyItemScope.() -> Unit = asContent(ListLambdas.second)
    val switchSkeleton: @Composable LazyItemScope.() -> Unit = asContent(ListLambdas.third)
}
