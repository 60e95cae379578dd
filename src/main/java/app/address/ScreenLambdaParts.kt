// The address search list's pieces that ScreenLambda names.
package app.address

import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ClickAction
import app.home.ComposableItemContent
import app.theme.AppColors

/** The search page's status line and its results title, as SearchSectionContent kind 0 draws them. */
typealias ComposeLambdas = SearchSectionContent

/** Kind 0: the "use current location" row; a tap (with a haptic tick) runs onUse. */
class AndroidViewLambda(private val kind: Int, private val view: View, private val onUse: Function0<*>) : ComposableItemContent() {
    /**
     * Same row as the search page's location item; onUse's return value is ignored.
     */
    @Composable
    override fun Content(itemScope: LazyItemScope) =
        ResultRows.row(Icons.Filled.MyLocation, "Use current location", "Find me with GPS", true, ClickAction(view, { onUse() }, 11))
}

/** Kind 2: the line under a search with no results. */
class EmptyResultsLambda(private val queryState: MutableState<*>, private val kind: Int) : ComposableItemContent() {
    /**
     * Reads the query state during composition, so the line follows edits; the value shows as
     * stored, so "xyz" gives No results for “xyz”.
     */
    @Composable
    override fun Content(itemScope: LazyItemScope) =
        Text("No results for “${queryState.value}”", Modifier.padding(20.dp), color = AppColors.textMuted, fontSize = 14.sp)
}

/** The blank space that ends a list. */
object EmptyItemContent {
    @JvmField val instance: @Composable LazyItemScope.() -> Unit = ListItemSpacer
}
