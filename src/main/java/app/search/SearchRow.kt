package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString

typealias Product = app.model.Product

/** Declared for checkout/CartSheetContent's SearchForQueryItem; the search issue fills it. */
typealias Store = String

/** Declared for checkout/CartSheetContent's SearchForQueryItem; the search issue fills it. */
@Composable
fun SuggestionRow(icon: ImageVector, text: AnnotatedString, onClick: () -> Unit) {
}

/** Declared for checkout/CartSheetContent's SearchForQueryItem; the search issue fills it. */
fun submitSearch(query: String, products: List<Product>, stores: List<Store>, queryState: MutableState<String>, showSuggestions: MutableState<Boolean>) {
}
