/*
 * Answers null for every index, so the list treats all items as one content type.
 */
package lambdas

/** A lazy list's content type per index (UiLambda kind 9: the catalog list's); every item has none. */
class ListFunction(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
