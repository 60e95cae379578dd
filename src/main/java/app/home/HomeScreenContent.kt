/*
 * Builds the home screen's lazy list, item by item, when invoked with a LazyListScope. A header
 * and a sticky search-and-tabs header always come first. The rest depends on one flag read from
 * loadingState. If it is true, the list shows a hero banner, then either a skeleton or a
 * bestsellers grid, then a title and an items row for each chosen rail. If it is false, the list
 * shows a filtered header, then either a skeleton or one row for each entry of items. Every shape
 * is read from the Compose states passed to the constructor, so the list follows their current
 * values each time it is invoked.
 */
package app.home

import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import app.address.ListItemGetter
import app.ProductCard
import app.RailTitleContent
import app.compose.ListContentType
import app.feed.FilterItem
import app.feed.NavigatorSink
import app.feed.ShopActions
import app.history.TouchField
import app.model.OrderLocation
import app.order.ui.ShopSortOrder
import app.shop.ShopCategories
import app.ui.ItemKeyLambda
import app.order.ui.ListItemContent
import app.order.ui.SelectorFunction
import java.util.Locale

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed wherever a lazy-list builder
 * function is expected; every field is only read, never written, by invoke.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class HomeScreenContent(
    val items: List<List<app.model.Product>>,
    val headerData: OrderLocation,
    val view: View,
    val searchQuery: androidx.compose.runtime.MutableState<Boolean>,
    val selectedTab: androidx.compose.runtime.MutableState<androidx.compose.ui.geometry.Rect?>,
    val tabState: androidx.compose.runtime.MutableState<Boolean>,
    val heroState: androidx.compose.runtime.MutableState<Boolean>,
    val bannerState: androidx.compose.runtime.MutableState<Boolean>,
    val searchState: androidx.compose.runtime.State<androidx.compose.ui.unit.Dp>,
    val searchHandler: SearchMorphState,
    val navigator: NavigatorSink,
    val cartState: androidx.compose.runtime.MutableState<Boolean>,
    val wishlistState: androidx.compose.runtime.State<List<ShopSortOrder>>,
    val filterState: androidx.compose.runtime.State<String>,
    val loadingState: androidx.compose.runtime.State<Boolean>,
    val ratingState: androidx.compose.runtime.State<List<String>>,
    val categoriesState: androidx.compose.runtime.State<List<app.model.Product>>,
    val bestsellersState: androidx.compose.runtime.State<List<ShopSortOrder>>,
    val railsState: androidx.compose.runtime.State<List<FilterItem>>,
    val railDetails: Map<String, Int>,
    val imageLoader: ShopActions,
    val clickHandler: androidx.compose.runtime.MutableState<app.model.Product?>,
    val filteredState: androidx.compose.runtime.MutableState<Boolean>,
    val filterToggleState: androidx.compose.runtime.State<List<app.model.Product>>
) : (LazyListScope) -> Unit {

    // Items are appended in call order, and each key must be unique within the list, as Compose
    // lazy lists require.
    override operator fun invoke(q: LazyListScope) {
        val filteredItems = this.items
        val header = this.headerData
        val tabEntries = this.view
        val activeTab = this.searchQuery
        val tabSelection = this.selectedTab
        val switcherItems = this.tabState
        val railItems = this.heroState
        val rails = this.bannerState

        q.item(
            key = "header",
            content = composableLambdaInstance(
                965274069,
                true,
                HomeSectionContent(header, tabEntries, activeTab, tabSelection, switcherItems, railItems, rails)
            )
        )

        val sel = this.searchState
        val sc = this.searchHandler
        val godzillaService = this.navigator
        val loadingState = this.cartState
        val forgotPassword = this.wishlistState
        val editableState = this.filterState

        // Reuses the same section type as the header, with the search and tab states, and is
        // placed in a sticky header so it stays pinned while the rows below scroll.
        val searchSectionContent = HomeSectionContent(sel, sc, tabEntries, godzillaService, loadingState, forgotPassword, editableState)
        q.stickyHeader(
            key = "search_and_tabs",
            content = composableLambdaInstance(774918360, true, searchSectionContent)
        )

        // This flag is read once per invocation, and it decides the whole rest of the list: the
        // home layout when true, the filtered layout when false.
        val shouldShowAllItems = this.loadingState.value
        val loader = this.imageLoader
        val placeholders = this.railDetails
        val delayedLoading = this.clickHandler
        if (shouldShowAllItems) {
            val meshCoords = this.ratingState
            val modifier = ProductCard(4, meshCoords, godzillaService)
            q.item(
                key = "welcome_hero_banner",
                content = composableLambdaInstance(2084829808, true, modifier)
            )

            // While no categories are loaded, a single skeleton item takes the place of the
            // bestsellers section; rails are still appended after it.
            if (this.categoriesState.value.isEmpty()) {
                q.item(
                    key = "home_skeleton",
                    content = HomeScreenSingletons.homeSkeleton
                )
            } else {
                val bestsellers = this.bestsellersState
                if (bestsellers.value.isNotEmpty()) {
                    q.item(
                        key = "bestsellers_title",
                        content = HomeScreenSingletons.bestsellersTitle
                    )
                    // Prefer bestsellers from allowed categories, falling back to all of them
                    val install = bestsellers.value as Iterable<*>
                    val numberOfColumns = ArrayList<Any>()
                    for (element in install) {
                        // The match is made on the name after trimming and lowercasing with
                        // Locale.ROOT, so " Shoes " and "shoes" compare the same whatever the
                        // device locale.
                        if ((element as ShopSortOrder).categoryName.trim().lowercase(Locale.ROOT) in ShopCategories.bestsellerAllowedCategories) {
                            numberOfColumns.add(element)
                        }
                    }
                    val item = if (numberOfColumns.isEmpty()) bestsellers.value else numberOfColumns
                    // The list is capped at six entries and split into rows of three. For example,
                    // 5 allowed bestsellers give rows [3, 2], and no allowed entries among 8
                    // bestsellers give rows [3, 3].
                    val containerHeight = (item as Iterable<ShopSortOrder>).take(6).chunked(3)
                    val columnContentPaddingAfterLastItem = SelectorFunction(9)
                    // The item count is the number of rows, not the number of bestsellers, so each
                    // lazy item draws one row of up to three cards.
                    val containerWidth = containerHeight.size
                    val itemKey = ItemKeyLambda(15, columnContentPaddingAfterLastItem, containerHeight)
                    val contentSize = ListContentType(7, containerHeight)
                    val alignedHelperAway = ListItemContent(containerHeight, godzillaService, 2)
                    q.items(
                        count = containerWidth,
                        key = itemKey,
                        contentType = contentSize,
                        itemContent = composableLambdaInstance(-632812321, true, alignedHelperAway)
                    )
                }
            }
            // Rails from allowed categories, or the first seven rails if none match
            val filterItems = this.railsState
            val initialList = filterItems.value as Iterable<*>
            val playerMark = ArrayList<Any>()
            for (element in initialList) {
                if ((element as FilterItem).categoryName.trim().lowercase(Locale.ROOT) in ShopCategories.bestsellerAllowedCategories) {
                    playerMark.add(element)
                }
            }
            // For example, if 10 rails arrive and none is in an allowed category, the first 7 are
            // used, which adds 14 list items.
            val iS9RenderedWithGyroscope = if (playerMark.isEmpty()) filterItems.value.take(7) else playerMark
            val railList = iS9RenderedWithGyroscope as Iterable<FilterItem>
            // Each rail adds a title item and an items item, keyed by categoryId. Two chosen rails
            // with the same categoryId would produce duplicate keys.
            for (cachedImagesFileObject in railList) {
                val userAgent = RailTitleContent(cachedImagesFileObject, tabEntries, godzillaService, 2)
                q.item(
                    key = "rail_title_${cachedImagesFileObject.categoryId}",
                    content = composableLambdaInstance(192725050, true, userAgent)
                )
                val intoText = TouchField(cachedImagesFileObject, placeholders, loader, delayedLoading, 2)
                q.item(
                    key = "rail_items_${cachedImagesFileObject.categoryId}",
                    content = composableLambdaInstance(-103378575, true, intoText)
                )
            }
        } else {
            val toggleState = this.filterToggleState
            val userScrollEnabled = this.filteredState
            val filterState = this.filterState
            val modifier = FilteredHeaderContent(filterState, userScrollEnabled, toggleState, 1)
            q.item(
                key = "filtered_header",
                content = composableLambdaInstance(343711609, true, modifier)
            )

            // While filteredState is true, a skeleton is shown in place of the filtered rows.
            if (userScrollEnabled.value) {
                q.item(
                    key = "switch_skeleton",
                    content = HomeScreenSingletons.switchSkeleton
                )
            } else {
                val columnContentPaddingAfterLastItem = SelectorFunction(10)
                // Each entry of items is itself a list of products, so the count is the number of
                // such lists, and each one is drawn as a single lazy item.
                val contentType = filteredItems.size
                val itemKey = ItemKeyLambda(16, columnContentPaddingAfterLastItem, filteredItems)
                val itemContent = ListItemGetter(9, filteredItems)
                val rowContent = LazyListItemContent(filteredItems, placeholders, loader, delayedLoading, 1)
                q.items(
                    count = contentType,
                    key = itemKey,
                    contentType = itemContent,
                    itemContent = composableLambdaInstance(-632812321, true, rowContent)
                )
            }
        }
    }
}
