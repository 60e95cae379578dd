package app.address

import L.c0_2
import android.view.View
import app.catalog.CatalogViewModel
import app.catalog.search
import app.shop.Place
import app.search.Area
import app.search.Category
import app.search.Locality
import app.search.Suggestion

/**
 * kind chooses what a click does. callback and target change type with kind.
 */
class ClickAction2(
    @JvmField val kind: Int,
    @JvmField val callback: Any?,
    @JvmField val target: Any?,
) : Y4.a_2<Any?> {
    /**
     * Fixes kind to 6, the category selection case.
     */
    constructor(view: View, category: Category, onSelect: Y4.c_2<Any?, Any?>) : this(6, onSelect, category)

    constructor(view: View, callback: Any?, target: Any?, kind: Int) : this(kind, callback, target)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (callback as Y4.c_2<Any?, Any?>).invoke(target as Place)
                return L4.o_2.a
            }
            1 -> {
                (callback as Y4.c_2<Any?, Any?>).invoke(target as String)
                return L4.o_2.a
            }
            2 -> {
                // Tapping the selected entry again clears the selection
                val selection = target as c0_2<String?>
                val current = selection.value
                val tapped = callback as String?
                selection.value = if (current == tapped) null else tapped
                return L4.o_2.a
            }
            3 -> {
                val id = (target as Area).id
                (callback as V.w_2<Any?, Any?>).put(id, 1)
                return L4.o_2.a
            }
            4 -> {
                (callback as Y4.c_2<Any?, Any?>).invoke(target as Locality)
                return L4.o_2.a
            }
            5 -> {
                val text = (target as Suggestion).text
                (callback as Y4.c_2<Any?, Any?>).invoke(text)
                return L4.o_2.a
            }
            6 -> {
                val category = target as Category
                val isAll = category.id == "all"
                val onSelect = callback as Y4.c_2<Any?, Any?>
                if (isAll) {
                    // The "all" category sends null instead of its label.
                    onSelect.invoke(null)
                } else {
                    onSelect.invoke(category.label)
                }
                return L4.o_2.a
            }
            else -> {
                // Kind 5 hands the suggestion text to a callback. This kind runs the search
                // directly on the view model.
                val text = (target as Suggestion).text
                (callback as CatalogViewModel).search(text)
                return L4.o_2.a
            }
        }
    }
}
