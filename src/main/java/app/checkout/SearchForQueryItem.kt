// Moved out of CartSheetContent.kt as it is: the search layer's "Search for “q”" row (app.query.SearchSummaryRow).
package app.checkout

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.search.Product
import app.search.Store
import app.search.SuggestionRow
import app.search.submitSearch
import app.theme.AppColors

/**
 * Capitalized alias of textPrimary for the span style below.
 */
private val AppColors.TextPrimary get() = textPrimary

/** Search suggestion row offering to search for the typed query. */
@Composable
fun LazyItemScope.SearchForQueryItem(
    queryState: MutableState<String>,
    showSuggestionsState: MutableState<Boolean>,
    view: View,
    focusManager: FocusManager,
    query: String,
    products: List<Product>,
    stores: List<Store>,
    keyboardController: SoftwareKeyboardController?,
) {
    // Only the query is styled. The surrounding text and the curly quotes keep the row's default
    // style.
    val text = buildAnnotatedString {
        // For the query "milk", the row reads Search for “milk”, with only milk styled.
        append("Search for \u201c")
        // Primary text colour at medium weight.
        withStyle(SpanStyle(color = AppColors.TextPrimary, fontWeight = FontWeight.Medium)) {
            // The query parameter is shown, not queryState's value, and the same text is what
            // submitSearch receives.
            append(query)
        }
        // Closes the quote after the styled span.
        append("\u201d")
    }
    // Focus is cleared and the keyboard hidden before the search is submitted. A null keyboard
    // controller is skipped by the safe call.
    SuggestionRow(
        Icons.Default.Search,
        text,
        onClick = {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            focusManager.clearFocus()
            keyboardController?.hide()
            submitSearch(query, products, stores, queryState, showSuggestionsState)
        },
    )
}
