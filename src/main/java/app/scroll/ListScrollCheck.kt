/*
 * Turns a lazy list state into a no-argument check of whether the list has scrolled off its top.
 */
package app.scroll

import androidx.compose.foundation.lazy.LazyListState

/** True once the list has scrolled past its first item; kind is the caller's tag. */
class ListScrollCheck(private val state: LazyListState, private val kind: Int) : () -> Boolean {
    override fun invoke() = state.firstVisibleItemIndex > 0
}
