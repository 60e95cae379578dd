package M4

/** Short name for an array as a list. */
object p_2 {
    @JvmStatic fun <T> Q(array: Array<T>): List<T> = array.asList()
}
