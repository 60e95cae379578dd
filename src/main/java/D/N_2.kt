package D

/** UiLambda kind 9: the catalog list's content type per index. */
class N_2(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
