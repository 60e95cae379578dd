package app.query

import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.checkout.SearchForQueryItem
import app.model.Product

/** The "Search for “q”" row: checkout's SearchForQueryItem, with the search's field state where it takes its second state. */
@Suppress("UNCHECKED_CAST")
@Composable
fun LazyItemScope.SearchSummaryRow(
    queryState: MutableState<String?>, fieldState: MutableState<*>, view: View, focusManager: FocusManager, query: String,
    products: List<Product>, tobaccoTerms: List<String>, keyboardController: SoftwareKeyboardController?,
) = SearchForQueryItem(
    queryState as MutableState<String>, fieldState as MutableState<Boolean>, view, focusManager, query, products, tobaccoTerms, keyboardController,
)
