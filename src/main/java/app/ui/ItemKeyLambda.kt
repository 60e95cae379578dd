package app.ui

import app.home.asContent
import app.order.ui.TaggedFunction

/** A lazy list key: TaggedFunction kinds 15 and 16, the selector applied to the list's item at the index. */
fun ItemKeyLambda(kind: Int, selector: Any?, items: List<*>): (Int) -> Any = asContent(TaggedFunction(kind, selector, items))
