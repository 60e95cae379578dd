/*
 * Lets callers pass item content untyped: n and o cast it through asContent to the item-body types
 * that LazyListScope's item and items expect, then add one item or count items.
 */
package u

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.home.asContent

/** Short names for LazyListScope's item (n) and items (o) with low-level content. */
fun LazyListScope.n(key: Any?, content: Any, mask: Int) = item(key, content = asContent<@Composable LazyItemScope.() -> Unit>(content))

fun LazyListScope.o(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, contentType, asContent<@Composable LazyItemScope.(Int) -> Unit>(itemContent))
