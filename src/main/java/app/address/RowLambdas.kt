package app.address

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.home.ComposableItemContent

/** Declared for UiLambda kind 3 (a tabs list): its header item; the issue that owns the tabs list fills it. */
class RowHeaderContent(private val selected: MutableState<*>, private val kind: Int) : ComposableItemContent() {
    @Composable
    override fun Content(itemScope: LazyItemScope) {
    }
}

/** Declared for UiLambda kind 3 (a tabs list): the content type per index; the issue that owns the tabs list fills it. */
class RowContentType(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
