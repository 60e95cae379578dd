/*
 * Loads saved search terms into the shared SearchHistory state once per process, then moves focus
 * to the search field.
 */
package app.home

import android.content.Context
import app.shop.SearchHistory
import androidx.compose.ui.focus.FocusRequester

class SearchTermsLoader(
    private val context: Context,
    private val focusRequester: FocusRequester,
) {
    suspend fun load() {
        // Saved terms are read only once per process.
        if (SearchHistory.prefs == null) {
            val prefs = context.applicationContext.getSharedPreferences("dashit_search", Context.MODE_PRIVATE)
            SearchHistory.prefs = prefs
            // Terms are stored as one newline-separated string. Blank entries are dropped, and a
            // missing value gives an empty list.
            val terms = prefs?.getString("terms", null)
                ?.split('\n')
                ?.filter { !it.isBlank() }
                ?: emptyList()
            SearchHistory.terms.value = terms
        }
        // Focus is requested on every call, even after the first. The requester must already be
        // attached to a composed node.
        focusRequester.requestFocus()
    }
}
