// The search layer's small pieces: its item types, the "search for" row's parts, the results title and department rows.
package app.search

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ClickAction
import app.home.SelectAction
import app.model.DepartmentItem
import app.model.Selection
import app.shop.SearchHistory
import app.theme.AppColors

/**
 * Lets the search code name the model product without a package qualifier.
 */
typealias Product = app.model.Product

/** A term that marks a search as one for tobacco products. */
typealias Store = String

/** A suggested search text. */
data class Suggestion(val text: String)

/** A delivery area, by id. */
data class Area(val id: String)

/** A chip's category: its id and label ("all" is every category). */
data class Category(val id: String, val label: String)

/** A locality picked from a list. */
data class Locality(val name: String)

/** A search suggestion row: an icon and the text. */
@Composable
fun SuggestionRow(icon: ImageVector, text: AnnotatedString, onClick: () -> Unit) {
    /**
     * The whole row width is clickable, not just the text.
     */
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        Arrangement.spacedBy(12.dp),
        Alignment.CenterVertically,
    ) {
        // No content description: the icon only decorates the text beside it.
        Icon(icon, null, Modifier.size(18.dp), tint = AppColors.textMuted)
        Text(text, color = AppColors.textSecondary, fontSize = 15.sp)
    }
}

/**
 * Submits a search for query (trimmed; blank is ignored): records it in the history, puts it in the
 * field (the second state) and makes it the searched query (the first state), which shows its results.
 */
@Suppress("UNCHECKED_CAST")
fun submitSearch(query: String, products: List<Product>, stores: List<Store>, queryState: MutableState<*>, fieldState: MutableState<*>) {
    // Trimming first keeps outer spaces out of the history and out of the blank check.
    val term = query.trim()
    // A blank query changes nothing: no history entry is made and both states keep their values.
    if (term.isEmpty()) return
    // The history entry is recorded first. Then the field gets the term with its cursor at the
    // end, and the query state gets the same text. The casts mean fieldState must hold a
    // TextFieldValue and queryState a String.
    SearchHistory.record(term)
    (fieldState as MutableState<Any?>).value = TextFieldValue(term, TextRange(term.length))
    (queryState as MutableState<Any?>).value = term
}

/** The results' title: how many products match query. */
@Composable
fun ResultsTitle(kind: Int, matches: List<Product>, query: String) {
    // Singular for exactly one match: 1 gives "1 result", while 0 or 2 gives "results".
    Text(
        "${matches.size} ${if (matches.size == 1) "result" else "results"} for \u201c$query\u201d",
        Modifier.padding(start = 16.dp, top = 12.dp, bottom = 8.dp),
        color = AppColors.textSecondary,
        fontSize = 14.sp,
    )
}

/** A department row: a tap records its name in the history and picks it (onSelect gets its id). */
@Composable
fun DepartmentRow(entry: DepartmentItem, view: View, onSelect: (String) -> Unit, kind: Int) {
    // Unwraps the Selection it is handed and passes its value, as a String, to onSelect. Anything
    // else fails the cast.
    val pick = object : (Any?) -> Unit {
        override fun invoke(p1: Any?) = onSelect((p1 as Selection).value as String)
    }
    // The department's id travels in the Selection, so onSelect gets the id and not the name.
    val select = SelectAction(entry.name, pick, Selection(entry.id), kind)
    // ClickAction wraps the select call together with the view and kind.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = ClickAction(view, { select.invoke() }, kind)).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The name takes the spare width, which keeps the arrow at the right edge.
        Text(entry.name, Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 15.sp)
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(18.dp), tint = AppColors.textMuted)
    }
}
