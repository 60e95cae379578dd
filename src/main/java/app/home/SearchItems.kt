// The search list's items that SearchScreenContent calls: no-match text, tobacco card, recent terms and suggestions.
package app.home

import android.content.Context
import android.view.View
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.outlined.WarningAmber
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.SearchItemRenderer
import app.model.Product
import app.search.Suggestion
import app.shop.normalizeForSearch
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.internal.ComposableLambda

/** A fixed item of the search list (a title: ScreenLambdas' shared instances), as lazy-item content. */
internal fun LazyListScope.item(key: Any?, content: ComposableLambda) = item(key, content = asContent(content))

/** Whether query names a tobacco product: it holds one of terms, or (3 letters on) starts one. */
internal fun hasTobaccoMatch(query: String, terms: List<String>): Boolean {
    // Query and terms go through the same normalizeForSearch, so they are compared in one form. A
    // query that normalizes to empty never matches.
    val q = normalizeForSearch(query)
    // A term matches when it appears inside the query, or, once the query has three or more
    // characters, when the term begins with it. With normalized query "cig" and term "cigarette"
    // they match, with "ci" they do not, and "buy cigarette" matches by containment.
    return q.isNotEmpty() && terms.any { normalizeForSearch(it).let { term -> q.contains(term) || (q.length >= 3 && term.startsWith(q)) } }
}

/** Nothing matches query: kind 1 after a search (popular products follow), 0 while typing. */
@Composable
internal fun EmptyResultItem(kind: Int, query: String) {
    // Only kind 1 gets the after-search wording; every other kind, 2 included, shows the typing
    // wording. The query is quoted as passed in, not normalized.
    Text(
        if (kind == 1) "No results for \u201c$query\u201d" else "No products match \u201c$query\u201d",
        Modifier.padding(horizontal = 16.dp, vertical = 18.dp),
        color = AppColors.textSecondary,
        fontSize = 15.sp,
    )
}

/**
 * The tobacco card (kind is where it shows: 0 typing, 1 no results, 2 above results). Before the
 * declaration a tap asks for it (ActionRunner); after it the card is the health warning.
 */
@Composable
internal fun LazyItemScope.ActionItem(
    kind: Int, queryState: MutableState<String?>, tobaccoState: MutableState<*>, tobaccoNoticeState: MutableState<*>,
    context: Context, focusManager: FocusManager, query: String, keyboardController: SoftwareKeyboardController?,
) {
    // The state is star-typed, so only a value equal to true shows the notice; null or false draws
    // the tappable card.
    if (tobaccoNoticeState.value == true) {
        // DialogLambdas.first is recast as a LazyItemScope content lambda and run with this item's
        // scope as its receiver.
        asContent<@Composable LazyItemScope.() -> Unit>(DialogLambdas.first)()
    } else {
        // A new ActionRunner is made on each composition, so a tap always acts on the query and
        // states passed in this pass.
        val confirm = ActionRunner(kind, queryState, tobaccoState, tobaccoNoticeState, context, focusManager, query, keyboardController)
        // Modifier order matters here. The outer padding spaces the card from the list, and the
        // border and click area cover the card. The inner 12dp padding lies inside both, so a tap
        // anywhere within the border registers.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
                .border(1.dp, AppColors.outline, RoundedCornerShape(12.dp)).clickable { confirm.invoke() }.padding(12.dp),
            Arrangement.spacedBy(10.dp),
            Alignment.CenterVertically,
        ) {
            Icon(Icons.Outlined.WarningAmber, null, Modifier.size(20.dp), AppColors.primaryContainerColor)
            Text("Tobacco products are for adults only. Tap to confirm you are 18 or older.", color = AppColors.textPrimary, fontSize = 13.sp)
        }
    }
}

/** A recent search: a tap searches it again (ActionRunner's search kind). */
@Composable
internal fun RecentTermItem(
    term: String, view: View, products: List<Product>, tobaccoTerms: List<String>, queryState: MutableState<String?>,
    keyboardController: SoftwareKeyboardController?, focusManager: FocusManager, focusRequester: FocusRequester, textFieldState: MutableState<*>,
) {
    // This ActionRunner overload, built from the term and the search inputs, is what a tap on the
    // row runs; it is rebuilt on each composition.
    val search = ActionRunner(textFieldState, queryState, view, focusManager, term, products, tobaccoTerms, keyboardController)
    // clickable comes before padding, so the whole padded row, not only the icon and text, takes
    // the tap.
    Row(
        Modifier.fillMaxWidth().clickable { search.invoke() }.padding(horizontal = 16.dp, vertical = 12.dp),
        Arrangement.spacedBy(12.dp),
        Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.History, null, Modifier.size(18.dp), AppColors.textMuted)
        Text(term, color = AppColors.textPrimary, fontSize = 15.sp)
    }
}

/** A department name suggested while typing, drawn by SearchItemRenderer; a tap searches it (ActionLauncher). */
@Composable
internal fun LazyItemScope.SuggestionItem(
    suggestion: String, query: String, view: View, products: List<Product>, tobaccoTerms: List<String>,
    queryState: MutableState<String?>, keyboardController: SoftwareKeyboardController?, focusManager: FocusManager,
    textFieldState: MutableState<*>,
) {
    // The launcher is built from the suggestion text, not the typed query, so a tap searches the
    // suggestion.
    val search = ActionLauncher(suggestion, view, products, tobaccoTerms, keyboardController, focusManager, textFieldState, queryState, 0)
    // The renderer takes an (Any?) -> Any? callback. This adapter drops whatever argument it is
    // given and runs the same search.
    val onClick = object : (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? = search.invoke()
    }
    Box(Modifier.padding(horizontal = 16.dp)) {
        // The renderer gets a one-element list, so index 0, passed here with this item's scope as
        // receiver, is the only row it can draw.
        asContent<@Composable LazyItemScope.(Int) -> Unit>(SearchItemRenderer(listOf(Suggestion(suggestion)), view, onClick, 1))(this@SuggestionItem, 0)
    }
}

/** A sheet's hiding, as a coroutine block. */
@OptIn(ExperimentalMaterial3Api::class)
fun ResumeTaskFirst(sheetState: SheetState): suspend CoroutineScope.() -> Unit = { sheetState.hide() }
