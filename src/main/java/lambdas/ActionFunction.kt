/*
 * Runs a click chosen by kind: 2 writes target into value's state, and every other kind treats
 * target as a HomeViewModel and value as a Category.
 */
package lambdas

import androidx.compose.runtime.MutableState
import app.model.Category
import app.state.HomeViewModel

/** A click: kind 2 picks the option into the selection state; 7 opens a category's feed. */
class ActionFunction(private val kind: Int, private val target: Any?, private val value: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (kind == 2) (value as MutableState<String?>).value = target as String
        else (target as HomeViewModel).selectCategory((value as Category).id)
    }
}
