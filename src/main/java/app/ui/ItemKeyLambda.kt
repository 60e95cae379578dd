package app.ui

/**
 * A lazy list key: the selector applied to the list's item at the index (kind is the caller's
 * tag). TaggedFunction kinds 15 and 16 do the same; its library branches don't build yet.
 */
class ItemKeyLambda(private val kind: Int, private val selector: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])!!
}
