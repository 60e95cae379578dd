/*
 * Renders the address search list and runs the place search behind it. The trimmed query drives
 * everything: under two characters the list shows defaultSearchResults under an areas header, and
 * from two characters a keyed effect runs PlaceSearch and stores its answer in results. The header
 * text is picked from the same trimmed length, the searching flag and whether the list is empty.
 * Taps go through ClickAction with the page's view, to onUseLocation for the location row and to
 * onPick with the chosen Place.
 */
package app.address

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ClickAction
import app.shop.Place
import app.shop.PlaceSearch
import app.theme.AppColors
import app.theme.TextSecondary

/**
 * The address search page: a field, the current-location row, then the areas served (under two
 * characters) or the places found for the query. Picking a place hands it to onPick.
 */
@Composable
internal fun AddressSearchPage(onDismiss: () -> Unit, onUseLocation: () -> Unit, onPick: (Any?) -> Unit) {
    // Handed to PlaceSearch, which runs with the composition's context.
    val context = LocalContext.current
    // The host view that each ClickAction gets for its tap.
    val view: View = LocalView.current
    // Raw text as typed; every reader trims it, so "  ab " counts as two characters.
    val query = remember { mutableStateOf("") }
    // The last search answer; it is kept while the query drops under two characters but is not
    // shown then.
    val results = remember { mutableStateOf<List<Place>>(emptyList()) }
    val searching = remember { mutableStateOf(false) }
    val focus = remember { FocusRequester() }
    // Keyed on Unit, so the focus block runs once when the page enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit, requestFocusDelayed(focus))
    // A new query cancels the search still running for the old one.
    LaunchedEffect(query.value.trim()) {
        val text = query.value.trim()
        // With "a" the effect ends here and no search starts; with "ab" it goes on.
        if (text.length < 2) return@LaunchedEffect
        searching.value = true
        // Suspends until PlaceSearch answers, then replaces the whole list; a newer query cancels
        // this coroutine before the assignment.
        results.value = PlaceSearch(text, context).search()
        searching.value = false
    }
    val text = query.value.trim()
    val places = if (text.length < 2) defaultSearchResults else results.value
    // The length check comes first, so a short query shows the areas header whatever searching
    // holds; an empty list only reads as no matches once searching is false.
    val header = if (text.length < 2) "AREAS WE DELIVER TO"
        else if (searching.value) "SEARCHING…"
        else if (places.isEmpty()) "NO MATCHES — TRY ANOTHER NAME, OR PICK ON THE MAP"
        else "RESULTS"

    LazyColumn(Modifier.fillMaxSize().background(AppColors.background).statusBarsPadding()) {
        item("field") {
            Row(Modifier.fillMaxWidth().padding(end = 16.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onDismiss) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = AppColors.textPrimary) }
                OutlinedTextField(
                    query.value,
                    app.location.StateCallback<String>(query, 0),
                    Modifier.weight(1f).focusRequester(focus),
                    placeholder = { Text("Search street, area or landmark") },
                    singleLine = true,
                )
            }
        }
        item("here") {
            ResultRows.row(Icons.Filled.MyLocation, "Use current location", "Find me with GPS", true, ClickAction(view, onUseLocation, 11))
        }
        item("label") {
            Text(
                header,
                Modifier.padding(start = 20.dp, top = 14.dp, bottom = 4.dp),
                color = TextSecondary,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.sp,
            )
        }
        // Keys join title and subtitle, so places in one list must differ in that pair;
        // ListItemGetter(0, places) supplies each item's content type.
        items(places.size, { places[it].title + places[it].subtitle }, ListItemGetter(0, places)) {
            val place = places[it]
            // Each row's lambda captures its own place, so onPick receives that Place object.
            ResultRows.row(Icons.Outlined.Place, place.title, place.subtitle, false, ClickAction(view, { onPick(place) }, 12))
        }
        // Closes the list with ListItemSpacer's blank space.
        item(content = ListItemSpacer)
    }
}
