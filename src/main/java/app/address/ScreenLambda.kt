/*
 * Packs several list-building and event callbacks into one Function1 whose behaviour is fixed by
 * the branch set at construction. Each constructor stores its arguments into the same six untyped
 * fields, and invoke casts them to whatever its branch expects, so a field's meaning changes per
 * branch. Branches 0 and 2 receive a LazyListScope and emit items: a search screen with header,
 * label and result rows, or a grocery list with a skeleton or empty placeholder. Branch 1 takes a
 * permission-result map and starts a location fetch; every other value submits the current search
 * text.
 */
package app.address

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import app.content.ContentTypeLambda
import app.format.ItemFormatter
import app.grocery.GroceryAdapter
import app.keys.KeySelector
import app.listing.IndexedKeyGetter
import app.listing.SkeletonContent
import app.lists.ItemKeyGetter
import app.location.fetchLocation
import app.order.Order
import app.ui.onSearchSubmitted
import kotlinx.coroutines.CoroutineScope
import u.n
import u.o
import app.home.composableLambdaInstance
import androidx.compose.runtime.internal.ComposableLambda

class ScreenLambda : Function1<Any?, Unit> {
    /**
     * These fields hold different types per branch; a mismatched constructor argument surfaces
     * only as a ClassCastException when invoke casts it.
     */
    @JvmField
    val items: Any?
    @JvmField
    val queryState: MutableState<*>
    @JvmField
    val resultState: Any?
    @JvmField
    val dataState: Any?
    @JvmField
    val callback: Any?
    @JvmField
    val host: Any?

    // Selects which of the callbacks below this instance runs.
    @JvmField
    val branch: Int

    /**
     * Always branch 2: the source list, result ArrayList, Order, ItemFormatter and View end up in
     * the fields branch 2 reads, whatever the parameter names suggest.
     */
    constructor(
        items: List<*>,
        itemRenderer: ArrayList<*>,
        emptyState: MutableState<*>,
        queryText: Order,
        groceryAdapter: ItemFormatter,
        recyclerView: View
    ) {
        this.branch = 2
        this.items = items
        this.resultState = itemRenderer
        this.queryState = emptyState
        this.dataState = queryText
        this.callback = groceryAdapter
        this.host = recyclerView
    }

    /**
     * Always branch 3, which reaches the else case; the two lists, keyboard controller, focus
     * manager and both states feed onSearchSubmitted.
     */
    constructor(
        title: MutableState<*>,
        resultsList: View,
        searchHistory: List<*>,
        allCategories: List<*>,
        dropdownExpanded: SoftwareKeyboardController,
        pagingHelper: FocusManager,
        hasLocationPermission: MutableState<*>
    ) {
        this.branch = 3
        this.queryState = title
        this.host = searchHistory
        this.items = allCategories
        this.dataState = dropdownExpanded
        this.callback = pagingHelper
        this.resultState = hasLocationPermission
    }

    constructor(
        navController: Any?,
        onHome: Any?,
        navController1: MutableState<*>,
        onSearchNearby: MutableState<*>,
        onCart: MutableState<*>,
        onHelp: Any?,
        i: Int
    ) {
        // Branch comes from the caller; 0 and 1 get their own cases and any other number falls to
        // the search-submit case.
        this.branch = i
        this.host = navController
        this.items = onHome
        this.queryState = navController1
        this.resultState = onSearchNearby
        this.dataState = onCart
        this.callback = onHelp
    }

    override fun invoke(p1: Any?) {
        when (this.branch) {
            0 -> {
                val lazyListScope = p1 as LazyListScope
                val items = this.items as Function0<*>
                val itemRenderer = this.host as View

                val htmlContent = AndroidViewLambda(0, itemRenderer, items)
                lazyListScope.n("here", composableLambdaInstance<ComposableLambda>(744604737, true, htmlContent), 2)
                // Trimmed first, so " a " counts as length 1 and still shows the default list.
                val query = (this.queryState.value as String).trim()
                // Queries shorter than two characters show the default list.
                val list = if (query.length < 2) {
                    defaultSearchResults
                } else {
                    (this.resultState as MutableState<*>).value as List<*>
                }

                val textRenderer = ComposeLambdas(list, this.queryState, this.dataState as MutableState<*>, 0)

                lazyListScope.n("label", composableLambdaInstance<ComposableLambda>(1477019306, true, textRenderer), 2)
                val keySelector = KeySelector(5)
                // Keys, per-item lambdas and the count all come from the same list, keeping them
                // in step.
                val size = list.size
                val itemKeyGetter = ItemKeyGetter(16, keySelector, list)
                val listRenderer = ListItemGetter(0, list)
                val adapter = this.callback as (Any?) -> Any?

                val locationHelper = SearchItemRenderer(list, itemRenderer, adapter, 0)

                lazyListScope.o(size, itemKeyGetter, listRenderer, composableLambdaInstance<ComposableLambda>(-632812321, true, locationHelper))

                lazyListScope.n(null, EmptyItemContent.instance, 3)
            }
            1 -> {
                // Each value is cast to Boolean; an empty map has none true, so it also counts as
                // denied.
                val permissions = p1 as Map<*, *>
                // Without any granted permission only the denial is recorded.
                if (permissions.values.none { it as Boolean }) {
                    (this.callback as MutableState<Boolean>).value = true
                    return
                }

                // At least one permission was granted here; the host is used as the Context and
                // items as the coroutine scope.
                fetchLocation(this.host as Context, this.items as CoroutineScope, this.queryState, this.resultState as MutableState<*>, this.dataState as MutableState<*>)
            }
            2 -> {
                val lazyListScope = p1 as LazyListScope
                val items = this.items as List<*>
                val results = this.resultState as ArrayList<*>
                // The skeleton shows while the source list is empty; the empty-results message
                // appears only once source items exist but none remain in results.
                if (items.isEmpty()) {
                    lazyListScope.n("skeleton", SkeletonContent.instance, 2)
                } else if (results.isEmpty()) {
                    val emptyStateRenderer = EmptyResultsLambda(this.queryState, 2)
                    lazyListScope.n(null, composableLambdaInstance<ComposableLambda>(-1573678010, true, emptyStateRenderer), 3)
                }

                // Result rows follow either placeholder; with zero results the size is 0 and no
                // rows are added.
                val keySelector = KeySelector(23)
                val size = results.size
                val keyGetter = IndexedKeyGetter(0, keySelector, results)
                val contentType = ContentTypeLambda(4, results)
                val groceryAdapter = this.dataState as Order
                val formatter = this.callback as ItemFormatter
                val itemRenderer = this.host as View

                val handler = GroceryAdapter(results, groceryAdapter, formatter, itemRenderer)

                lazyListScope.o(size, keyGetter, contentType, composableLambdaInstance<ComposableLambda>(-632812321, true, handler))
            }
            else -> {
                val query = this.queryState
                // Only the plain text is passed on, without the annotation spans.
                val text = (query.value as TextFieldValue).annotatedString.text
                onSearchSubmitted(this.host as List<*>, this.items as List<*>, this.dataState as SoftwareKeyboardController, this.callback as FocusManager, query, this.resultState as MutableState<*>, text)
            }
        }
    }
}
