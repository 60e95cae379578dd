package M4

/** Short names for collection helpers: Y is first(). */
object o_2 {
    @JvmStatic fun Y(list: List<*>): Any? = list.first()
}
