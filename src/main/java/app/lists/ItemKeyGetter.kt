/*
 * Maps a list index to a key through items and the selector. An out-of-range index, or a null key
 * from the selector, makes invoke throw.
 */
package app.lists

/** A lazy list key: the selector (an app.keys.KeySelector) applied to the list's item at the index; kind is the caller's tag. */
class ItemKeyGetter(private val kind: Int, private val selector: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])!!
}
