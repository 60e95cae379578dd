package D

/** Declared for UiLambda kind 9: the catalog list's content type per index; the catalog issue fills it. */
class N_2(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
