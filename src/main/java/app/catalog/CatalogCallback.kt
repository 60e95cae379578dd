/*
 * Emits a lazy list of category chips, or serves as a callback that closes checkout and the open
 * category. Both forms share onSelected: the chip form calls it with a tapped category's id, and
 * the four-argument form builds it as the closing lambda with kind 4 and no categories.
 * invoke(String) calls onSelected directly.
 */
package app.catalog

import android.content.Context
import android.view.View
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.grocery.GroceryCategoryContent
import app.home.asContent
import app.model.Category

/**
 * Kind 3: the category chips of the home header (app.grocery.GroceryCategoryContent's chip: icon, name,
 * underline under the selected one); a tap picks the category's id.
 * The four-argument form is checkout's payment-result callback, called with the placed order's id (invoke(String)):
 * checkout closes and so does an open category, so the home screen shows the active order.
 */
class CatalogCallback(
    private val categories: List<Category>,
    private val selectedId: String,
    private val view: View?,
    private val onSelected: (String) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    /**
     * Uses no categories, an empty selection and no view, so invoke(LazyListScope) would add no
     * items.
     */
    constructor(
        context: Context,
        launcher: ManagedActivityResultLauncher,
        showCheckout: MutableState<Boolean>,
        openCategoryId: MutableState<String?>,
    ) : this(emptyList(), "", null, {
        // Both states are cleared; the order id passed in is not read.
        showCheckout.value = false
        openCategoryId.value = null
    }, 4)

    operator fun invoke(orderId: String) = onSelected(orderId)

    override fun invoke(scope: LazyListScope) {
        // The chip matches the selection by name, and takes none for "all".
        val selectedName = categories.find { it.id == selectedId && it.id != "all" }?.name
        val onSelect: (Category) -> Unit = { onSelected(it.id) }
        // Keyed by id, so ids must be unique, because a lazy list rejects duplicate keys.
        scope.items(categories.size, { categories[it].id }, itemContent = asContent(GroceryCategoryContent(categories, selectedName, view, onSelect, kind)))
    }
}
