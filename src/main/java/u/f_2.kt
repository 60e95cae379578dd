package u

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.home.asContent

/** Short names for LazyListScope: n adds one item, o adds count items. */
typealias f_2 = androidx.compose.foundation.lazy.LazyListScope

fun f_2.n(key: Any?, content: Any, mask: Int) = item(key, content = asContent<@Composable LazyItemScope.() -> Unit>(content))

fun f_2.o(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, contentType, asContent<@Composable LazyItemScope.(Int) -> Unit>(itemContent))

/** The same with a key function of any argument (app.order.ui.TaggedFunction). */
