package app.state

import app.feed.FilterItem
import app.model.Category
import app.model.Product
import app.navigation.Navigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The home feed's state. */
class HomeViewModel : Navigator() {
    val banners: StateFlow<List<String>> = MutableStateFlow(emptyList())
    val collections: StateFlow<List<Category>> = MutableStateFlow(emptyList())
    val categories: StateFlow<List<Category>> = MutableStateFlow(emptyList())
    val sections: StateFlow<List<FilterItem>> = MutableStateFlow(emptyList())
    val offers: StateFlow<List<Product>> = MutableStateFlow(emptyList())
    val recentSearches: StateFlow<List<String>> = MutableStateFlow(emptyList())
    val products: StateFlow<List<Product>> = MutableStateFlow(emptyList())

    val selectedFilter: StateFlow<String?> get() = messages

    val selectedCategoryId: StateFlow<String> get() = searchStore

    val onDefaultFeed: StateFlow<Boolean> = MutableStateFlow(true)

    /** Picks a category chip; "all" is the default feed. */
    fun selectCategory(id: String) {
        searchStore.value = if (id == "all") "" else id
    }
}
