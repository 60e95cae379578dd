/*
 * Turns three Firestore collections into feed state. Each snapshot listener replaces a whole list,
 * and combine flows rebuild the sorted categories, the per-category rails and the chosen
 * category's products whenever any input changes. All derived flows start eagerly in the given
 * scope, which by default uses an Unconfined dispatcher, so each holds a value from construction.
 * The chosen filter and category come from Navigator's messages and searchStore, which
 * selectCategory writes. The newest instance is stored in shared.
 */
package app.state

import app.categories.Category
import app.feed.FilterItem
import app.model.Product
import app.navigation.Navigator
import app.shop.ShopCallback
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import app.model.ProductUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * The home feed's state, following the catalog in the data store: the categories (through the
 * category listener), the products and the banners. Sections are the categories' product rails.
 */
class HomeViewModel(
    firestore: FirebaseFirestore = FirebaseFirestore.getInstance(),
    scope: CoroutineScope = CoroutineScope(Dispatchers.Unconfined),
) : Navigator() {
    /**
     * Raw lists exactly as the listeners deliver them. Only the derived flows below sort or
     * filter.
     */
    private val rawCategories = MutableStateFlow<List<Category>>(emptyList())
    private val _products = MutableStateFlow<List<Product>>(emptyList())
    private val _banners = MutableStateFlow<List<String>>(emptyList())

    val products: StateFlow<List<Product>> = _products
    val banners: StateFlow<List<String>> = _banners
    val recentSearches: StateFlow<List<String>> = app.shop.SearchHistory.recentTerms

    /** Categories in sort order, each with its image and its products' images. */
    val categories: StateFlow<List<Category>> = combine(rawCategories, _products) { categories, products ->
        categories.sortedWith(compareBy({ it.sortOrder }, { it.name })).map { category ->
            category.copy(items = (listOfNotNull(category.image) + products.filter { it.isIn(category) }.map { it.imageUrl })
                .filter { it.isNotBlank() })
        }
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())
    val collections: StateFlow<List<Category>> get() = categories

    /** One rail per category that has products, in category order; clean photos first, no photo last (MapLambda's check). */
    val sections: StateFlow<List<FilterItem>> = combine(categories, _products, app.shop.couponsStore) { categories, products, clean ->
        categories.map { category ->
            FilterItem(category.id, category.name, products.filter { it.isIn(category) }.sortedBy { app.map.MapLambda(clean, 11)(it) as Int })
        }
            .filter { it.items.isNotEmpty() }
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    val selectedFilter: StateFlow<String?> get() = messages

    val selectedCategoryId: StateFlow<String> get() = searchStore

    /**
     * True only when no filter is set and the category id is empty. It starts as true before any
     * emission.
     */
    val onDefaultFeed: StateFlow<Boolean> = combine(messages, searchStore) { filter, category -> filter == null && category.isEmpty() }
        .stateIn(scope, SharingStarted.Eagerly, true)

    /** The chosen category's products. */
    val offers: StateFlow<List<Product>> = combine(categories, _products, searchStore) { categories, products, id ->
        val category = categories.find { it.id == id }
        // An id that matches no category, including the empty default, yields an empty list.
        if (category == null) emptyList() else products.filter { it.isIn(category) }
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    init {
        callbackFlow<List<Category>> {
            // ShopCallback kind 1 gets this flow's channel for category snapshots. awaitClose
            // removes the listener when collection stops.
            val registration = firestore.collection("categories").addSnapshotListener(ShopCallback(channel, 1))
            awaitClose { registration.remove() }
        }.onEach { rawCategories.value = it }.launchIn(scope)
        // A null snapshot, as on an error, leaves the previous product list in place.
        firestore.collection("products").addSnapshotListener { snapshot, _ ->
            if (snapshot != null) _products.value = snapshot.documents.mapNotNull(::toProduct)
        }
        firestore.collection("banners").addSnapshotListener { snapshot, _ ->
            if (snapshot != null) _banners.value = snapshot.documents
                .sortedBy { (it.get("sortOrder") as? Number)?.toInt() ?: 0 }.mapNotNull { it.getString("imageUrl") }
        }
    }

    init {
        // Runs after the first init block, so shared only ever points to an instance whose
        // listeners are already registered.
        shared = this
    }

    /** Picks a category chip; "all" is the default feed. */
    fun selectCategory(id: String) {
        // Example: "all" is stored as "", which onDefaultFeed and offers treat as no category. Any
        // other id is stored as is.
        searchStore.value = if (id == "all") "" else id
    }

    companion object {
        /** The feed's model the app runs (the last one made), for pages opened outside the feed. */
        var shared: HomeViewModel? = null

        /** A product document as a Product (null without a name). */
        fun toProduct(doc: DocumentSnapshot): Product? {
            // A document whose name is missing or not a String yields null, and the caller's
            // mapNotNull skips it.
            val name = doc.get("name") as? String ?: return null
            @Suppress("UNCHECKED_CAST")
            val units = (doc.get("units") as? List<Map<String, Any?>>).orEmpty().map {
                // Each unit missing a label gets "", a non-numeric price becomes 0.0, and a
                // non-numeric mrp stays null.
                ProductUnit(it["id"] as? String, it["label"] as? String ?: "", (it["price"] as? Number)?.toDouble() ?: 0.0, (it["mrp"] as? Number)?.toDouble())
            }
            return Product(
                id = doc.id,
                name = name,
                category = doc.get("category") as? String ?: "",
                description = doc.get("description") as? String,
                imageUrl = doc.get("imageUrl") as? String ?: "",
                price = doc.get("price")?.toString(),
                mrp = doc.get("mrp")?.toString(),
                unit = doc.get("unit") as? String ?: "",
                isAvailable = doc.get("isAvailable") as? Boolean ?: true,
                deliveryTime = doc.get("deliveryTime") as? String,
                units = units,
            )
        }
    }

    private fun Product.isIn(category: Category) =
        this.category.equals(category.name, ignoreCase = true) || this.category == category.id
}
