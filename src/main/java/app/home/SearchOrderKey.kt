/*
 * Turns a list element into a sort key. Kind 0 passes the product through productSortKey. Any
 * other kind ranks a name by its position in a given order, matched without regard to case.
 */
package app.home

import app.model.Product
import app.ui.productSortKey

class SearchOrderKey(
    private val kind: Int,
    private val order: List<*>,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> productSortKey(order, value as Product)
            else -> {
                // Outside kind 0, every value and every order entry must be a String, or the casts
                // fail. With order ["Snacks", "Drinks"], "drinks" gives 1, "Bakery" gives
                // Int.MAX_VALUE - 1 and "Other" gives Int.MAX_VALUE.
                val name = value as String
                // "Others" always sorts last; names missing from the order come just before it.
                if (name.equals("Others", ignoreCase = true) || name.equals("Other", ignoreCase = true)) {
                    Int.MAX_VALUE
                } else {
                    val index = order.indexOfFirst { (it as String).equals(name, ignoreCase = true) }
                    if (index < 0) Int.MAX_VALUE - 1 else index
                }
            }
        }
    }
}
