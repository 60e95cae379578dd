/*
 * Turns one of eight tap handlers into a no-argument function chosen by kind. Each call casts the
 * two stored values to the types that kind needs. It then forwards a Place, String, Locality or
 * suggestion text to a callback, writes compose state, or starts a catalog search. Rows build one
 * through the view-taking constructors, remember it across recompositions and invoke it on click;
 * the view argument is not stored.
 */
package app.address

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.catalog.CatalogViewModel
import app.catalog.search
import app.shop.Place
import app.search.Area
import app.search.Category
import app.search.Locality
import app.search.Suggestion

class ClickAction2(
    @JvmField val kind: Int,
    @JvmField val callback: Any?,
    @JvmField val target: Any?,
) : () -> Any? {
    /**
     * Category taps always get kind 6, with the selection callback in the callback slot and the
     * category as target.
     */
    constructor(view: View, category: Category, onSelect: (Any?) -> Any?) : this(6, onSelect, category)

    constructor(view: View, callback: Any?, target: Any?, kind: Int) : this(kind, callback, target)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (callback as (Any?) -> Any?).invoke(target as Place)
                return Unit
            }
            1 -> {
                (callback as (Any?) -> Any?).invoke(target as String)
                return Unit
            }
            // Example: with "Bakery" selected, tapping "Bakery" sets null, while tapping "Cafe"
            // sets "Cafe".
            2 -> {
                // Tapping the selected entry again clears the selection
                val selection = target as MutableState<String?>
                val current = selection.value
                val tapped = callback as String?
                selection.value = if (current == tapped) null else tapped
                return Unit
            }
            3 -> {
                val id = (target as Area).id
                (callback as SnapshotStateMap<Any?, Any?>).put(id, 1)
                return Unit
            }
            4 -> {
                (callback as (Any?) -> Any?).invoke(target as Locality)
                return Unit
            }
            5 -> {
                val text = (target as Suggestion).text
                (callback as (Any?) -> Any?).invoke(text)
                return Unit
            }
            6 -> {
                val category = target as Category
                // Only the id "all" sends null to the callback; any other id sends the category
                // label.
                val isAll = category.id == "all"
                val onSelect = callback as (Any?) -> Any?
                if (isAll) {
                    onSelect.invoke(null)
                } else {
                    onSelect.invoke(category.label)
                }
                return Unit
            }
            else -> {
                val text = (target as Suggestion).text
                (callback as CatalogViewModel).search(text)
                return Unit
            }
        }
    }
}
