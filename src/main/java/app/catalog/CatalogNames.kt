/*
 * Maps catalog names onto the home view model and feed rails.
 */
package app.catalog

import app.feed.FilterItem
import app.state.HomeViewModel

/** The catalog's view model is the home view model. */
typealias CatalogViewModel = HomeViewModel

/** A catalog section is a feed rail. */
typealias Section = FilterItem

val Section.title: String get() = categoryName

/** A search run on the catalog: the text becomes the feed's filter. */
fun CatalogViewModel.search(text: String) {
    // The text is stored as given, without trimming.
    messages.value = text
}
