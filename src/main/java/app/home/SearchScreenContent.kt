/*
 * Builds the body of the search screen as a LazyListScope block and picks one of three layouts on
 * each call. When a search has been submitted, it shows the results, or a fallback list if nothing
 * matches. When the query is empty, it shows the history or department header and then either
 * departments or recent terms with popular products. While the user is typing, it shows a summary
 * row, up to three department suggestions and up to eight matching products. Only one branch runs
 * per call, so keys such as "tobacco_card" and "popular_title" never meet in the same list.
 */
package app.home

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.departments.DepartmentLinks
import app.model.Department
import app.model.DepartmentItem
import app.model.Product
import app.products.ProductRow
import app.query.SearchSummaryRow
import app.search.DepartmentRow
import app.search.ResultsTitle
import app.address.SearchSectionContent
import app.shop.filterSearchable
import app.shop.groupDepartments
import app.shop.normalizeForSearch
import app.shop.searchProducts
import app.shop.tokenize
import app.ui.isShowingDepartments

@Composable
internal fun SearchScreenContent(
    isSearching: Boolean,
    products: List<Product>,
    query: String,
    departments: List<Department>,
    onItemClick: (Product) -> Unit,
    onTermClick: (Product) -> Unit,
    onDismiss: (Product) -> Unit,
    relatedTerms: List<String>,
    queryState: MutableState<String?>,
    tobaccoTerms: List<String>,
    keyboardController: SoftwareKeyboardController,
    focusManager: FocusManager,
    context: Context,
    tobaccoState: MutableState<*>,
    tobaccoNoticeState: MutableState<*>,
    view: View,
    departmentsState: MutableState<Boolean>,
    recentTermsState: MutableState<List<String>>,
    onSelect: (String) -> Unit,
    focusRequester: FocusRequester,
    textFieldState: MutableState<*>,
): LazyListScope.() -> Unit = fun LazyListScope.() {
    // One builder serves every branch that emits single product cards, so those cards get the same
    // callbacks and related terms.
    val builder = ProductItemsBuilder(onItemClick, onTermClick, onDismiss, relatedTerms)
    if (isSearching) {
        // The submitted query comes from queryState, not from the typed query, and null counts as
        // an empty string.
        val currentQuery = queryState.value ?: ""
        val matches = searchProducts(currentQuery, products)
        if (matches.isEmpty()) {
            item(key = "empty") { EmptyResultItem(1, currentQuery) }
            if (hasTobaccoMatch(currentQuery, tobaccoTerms)) {
                item(key = "tobacco_card") {
                    ActionItem(1, queryState, tobaccoState, tobaccoNoticeState, context, focusManager, query, keyboardController)
                }
            }
            val fallback = filterSearchable(products)
            if (fallback.isNotEmpty()) {
                item(key = "popular_title", content = ScreenLambdas.first)
                // An empty query string is passed, so fallback cards get no query.
                fallback.forEach { product -> builder.invoke(this, product, "") }
            }
        } else {
            if (hasTobaccoMatch(currentQuery, tobaccoTerms)) {
                item(key = "tobacco_card") {
                    ActionItem(2, queryState, tobaccoState, tobaccoNoticeState, context, focusManager, query, keyboardController)
                }
            }
            // The tobacco card comes before the title here. Rows are keyed by their first product,
            // so 7 matches give rows of 3, 3 and 1 with three distinct keys, provided product ids
            // are unique.
            item(key = "results_title") { ResultsTitle(2, matches, currentQuery) }
            // Results are laid out three products per row.
            items(matches.chunked(3), key = { row -> "row_${row.first().id}" }) { row ->
                ProductRow(row, onItemClick, onTermClick, onDismiss, relatedTerms)
            }
        }
    } else if (query.isEmpty()) {
        // The header (title, History/Categories switch, Clear) is SearchSectionContent kind 1 itself.
        item(key = "recent_title", content = asContent(SearchSectionContent(view, departmentsState, recentTermsState, 1)))
        if (isShowingDepartments(departmentsState)) {
            // Each department becomes a DepartmentItem with its own id and name, an empty list and
            // 0.
            val entries = departments.map { DepartmentItem(it.id, it.name, emptyList(), 0) }
            // Section titles form the item keys, so two sections with the same title would clash.
            groupDepartments(entries).forEach { section ->
                item(key = "dept_${section.title}") { DepartmentLinks(section, 2) }
                items(section.items, key = { "dept_item_${it.id}" }) { entry ->
                    DepartmentRow(entry, view, onSelect, 1)
                }
            }
        } else {
            if (recentTermsState.value.isNotEmpty()) {
                // Terms are their own keys, so the recent list must not hold the same term twice.
                items(recentTermsState.value, key = { "recent_$it" }) { term ->
                    RecentTermItem(term, view, products, tobaccoTerms, queryState, keyboardController, focusManager, focusRequester, textFieldState)
                }
            }
            val suggestions = filterSearchable(products)
            if (suggestions.isNotEmpty()) {
                // The popular title is only added when recent terms are shown above it. On its
                // own, the product list has no title.
                if (recentTermsState.value.isNotEmpty()) {
                    item(key = "popular_title", content = ScreenLambdas.second)
                }
                suggestions.forEach { product -> builder.invoke(this, product, "") }
            }
        }
    } else {
        val matches = searchProducts(query, products)
        val terms = departments.map { it.name }
        val normalized = normalizeForSearch(query)
        // Department names starting with the query rank before those with a matching word.
        val rankedTerms = if (normalized.isEmpty()) {
            emptyList()
        } else {
            // If departments A, B, C and D get ranks 1, 0, 0 and 1, the stable sort gives B, C, A,
            // D, and take(3) keeps B, C, A. Names that match neither way are dropped.
            terms.mapNotNull { candidate ->
                val normalizedCandidate = normalizeForSearch(candidate)
                when {
                    normalizedCandidate.startsWith(normalized) -> candidate to 0
                    tokenize(normalizedCandidate).any { token -> token.startsWith(normalized) } -> candidate to 1
                    else -> null
                }
            }.sortedBy { it.second }.take(3).map { it.first }
        }
        item(key = "search_for") {
            SearchSummaryRow(queryState, textFieldState, view, focusManager, query, products, tobaccoTerms, keyboardController)
        }
        items(rankedTerms, key = { "suggestion_$it" }) { suggestion ->
            SuggestionItem(suggestion, query, view, products, tobaccoTerms, queryState, keyboardController, focusManager, textFieldState)
        }
        if (matches.isNotEmpty()) {
            item(key = "products_title", content = ScreenLambdas.third)
            // Only the first eight matches are shown, and each card gets the typed query.
            matches.take(8).forEach { product -> builder.invoke(this, product, query) }
        } else if (!hasTobaccoMatch(query, tobaccoTerms)) {
            item(key = "no_match") { EmptyResultItem(0, query) }
        }
        if (hasTobaccoMatch(query, tobaccoTerms)) {
            item(key = "tobacco_card") {
                ActionItem(0, queryState, tobaccoState, tobaccoNoticeState, context, focusManager, query, keyboardController)
            }
        }
    }
}
