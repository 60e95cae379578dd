/*
 * Runs the full-screen search: a back button and a text field above a lazy list whose content
 * SearchScreenContent builds. The state lives here and is handed down: the field's value, the
 * searched query, the department toggle, the recent terms, the cart as a list of ids, and the
 * tobacco declaration. Edits, submits and row taps update these states, and the list is recomposed
 * from them. The declaration sheet is composed whenever declarationQuery holds a query. Confirming
 * it sets the searched query, so the results for that query show.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.SearchScreenContent
import app.home.SearchTermsLoader
import app.model.Category
import app.model.Product
import app.signin.ConsentAction
import app.state.CartItem
import app.theme.AppColors
import app.ui.onSearchSubmitted
import android.content.Context

/** The terms that make a search one for tobacco products (the declaration card shows for them). */
private val tobaccoTerms = listOf("tobacco", "cigarette", "cigar", "bidi", "beedi", "gutkha", "khaini", "hookah", "paan masala")

/**
 * The search layer: back and the search field over SearchScreenContent's list. Opening loads the
 * saved terms and focuses the field; the keyboard's search action, a recent term, a suggestion or
 * the "Search for" row search in place (onSearchSubmitted); a department goes to onSubmit.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchOverlay(
    products: List<Product>,
    recentSearches: List<String>,
    departments: List<Category>,
    cartItems: List<CartItem>,
    onProduct: (Product) -> Unit,
    onAdd: (Product) -> Unit,
    onRemove: (Product) -> Unit,
    onSubmit: (String) -> Unit,
    onClose: () -> Unit,
) {
    // Used to read the saved declaration, and passed to the loader, the list content and the
    // sheet.
    val context = LocalContext.current
    val view = LocalView.current
    // The !! requires a software keyboard controller; without one, composing the overlay throws.
    val keyboardController = LocalSoftwareKeyboardController.current!!
    val focusManager = LocalFocusManager.current
    // Remembered so the field and the loader keep sharing the same requester across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    val fieldState = remember { mutableStateOf(TextFieldValue()) }
    // The searched query; null while typing.
    val queryState = remember { mutableStateOf<String?>(null) }
    // Held here and passed to SearchScreenContent.
    val showDepartments = remember { mutableStateOf(false) }
    // Keyed on recentSearches, so a new list from the caller replaces any local changes to the
    // terms.
    val recentTerms = remember(recentSearches) { mutableStateOf(recentSearches) }
    // The query the tobacco declaration sheet is open for, and whether the declaration is saved.
    val declarationQuery = remember { mutableStateOf<String?>(null) }
    // Read from shared preferences once, on first composition, and false when never saved. A
    // change to the stored flag later is not seen while this state is remembered.
    val declared = remember { mutableStateOf(context.getSharedPreferences("dashit_prefs", Context.MODE_PRIVATE).getBoolean("dashit_tobacco_declaration_v2", false)) }
    // Repeats each line's product id once per unit, so a line with 3 of p gives [p, p, p] and
    // counting an id gives its quantity.
    val inCart = remember(cartItems) { cartItems.flatMap { item -> List(item.quantity) { item.productId } } }
    // Keyed on Unit, so it runs once when the overlay enters composition.
    LaunchedEffect(Unit) { SearchTermsLoader(context, focusRequester).load() }

    Column(Modifier.fillMaxSize().statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(start = 4.dp, end = 16.dp, top = 6.dp, bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Close search", tint = AppColors.textPrimary) }
            // The field shares focusRequester with the loader, and its search key submits the
            // current text.
            OutlinedTextField(
                fieldState.value,
                { value ->
                    // Editing the text leaves the results for the suggestions.
                    if (value.text != fieldState.value.text) queryState.value = null
                    // Stored after the check, so the comparison above is against the previous
                    // text. A change only in cursor or selection keeps the results.
                    fieldState.value = value
                },
                Modifier.weight(1f).focusRequester(focusRequester),
                placeholder = { Text("Search for products", color = AppColors.textMuted) },
                textStyle = TextStyle(color = AppColors.textPrimary, fontSize = 15.sp),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {
                    onSearchSubmitted(products, tobaccoTerms, keyboardController, focusManager, fieldState, queryState, fieldState.value.text)
                }),
            )
        }
        // The first argument is whether a searched query is set. The states and the declaration
        // values are passed so rows can read and change them.
        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 96.dp),
            content = SearchScreenContent(
                queryState.value != null, products, fieldState.value.text, departments, onProduct, onAdd, onRemove, inCart,
                queryState, tobaccoTerms, keyboardController, focusManager, context, declarationQuery, declared, view,
                showDepartments, recentTerms, onSubmit, focusRequester, fieldState,
            ),
        )
    }

    // Read into a local value so the query reaches the sheet as non-null.
    val query = declarationQuery.value
    // Clearing declarationQuery removes the sheet on the next composition.
    if (query != null) TobaccoDeclarationSheet(declarationQuery, declared, queryState, query)
}

/** The tobacco declaration: confirming saves it and goes on to the results for query; cancel closes the sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TobaccoDeclarationSheet(sheetQuery: MutableState<String?>, declared: MutableState<Boolean>, queryState: MutableState<String?>, query: String) {
    val context = LocalContext.current
    val view = LocalView.current
    // The scope and sheet state go to both ConsentActions.
    val scope = rememberCoroutineScope()
    // Opens fully expanded, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Clearing the held query is what closes the sheet, because the overlay composes it only while
    // that query is set.
    val close = { sheetQuery.value = null }
    // Closes the sheet, sets declared in this state, and sets the searched query so the results
    // for query show.
    val goOn = {
        close()
        declared.value = true
        queryState.value = query
    }
    // Dismissing by swipe or outside tap only closes; nothing is declared.
    ModalBottomSheet(close, sheetState = sheetState, containerColor = AppColors.surface) {
        Column(Modifier.padding(start = 20.dp, end = 20.dp, bottom = 28.dp), Arrangement.spacedBy(12.dp)) {
            Text("Tobacco declaration", color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(
                "I confirm that I am 18 years of age or older and that I am buying tobacco products for my own use.",
                color = AppColors.textSecondary, fontSize = 14.sp,
            )
            // Confirm gives goOn to ConsentAction along with the view, context, scope and sheet
            // state.
            Text(
                "I confirm",
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(AppColors.primaryContainerColor)
                    .clickable(onClick = ConsentAction(view, context, scope, sheetState, goOn)).padding(14.dp),
                color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center,
            )
            // Cancel gives ConsentAction an empty action and close, in a different argument order
            // from Confirm.
            Text(
                "Cancel",
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                    .clickable(onClick = ConsentAction(sheetState, {}, close, context, view, scope)).padding(12.dp),
                color = AppColors.textSecondary, fontSize = 15.sp, textAlign = TextAlign.Center,
            )
        }
    }
}
