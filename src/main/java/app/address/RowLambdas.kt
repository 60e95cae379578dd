/*
 * Lazy list pieces for a tab row: a header chip that clears the selection, and a content-type
 * function.
 */
package app.address

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.home.ComposableItemContent
import chips.OptionChip

/** UiLambda kind 3 (a tabs list): its header item, an "All" chip, picked while no tab is; a tap clears the selection. */
class RowHeaderContent(private val selected: MutableState<*>, private val kind: Int) : ComposableItemContent() {
    /**
     * The cast lets null be written into a state of unknown type; the chip is picked exactly when
     * the state holds null.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun Content(itemScope: LazyItemScope) =
        OptionChip("All", selected.value == null) { (selected as MutableState<Any?>).value = null }
}

/** UiLambda kind 3 (a tabs list): the content type per index. */
class RowContentType(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    /**
     * Every index gets null, so all rows share one content type.
     */
    override fun invoke(index: Int): Any? = null
}
