package M4

/** Short name for listOfNotNull(vararg). */
object m_2 {
    @JvmStatic fun <T : Any> f0(items: Array<out T?>): List<T> = listOfNotNull(*items)

    /** fill(array, value). */
    @JvmStatic fun <T> e0(array: Array<T>, value: T) = array.fill(value)
}
