package M4

/** Short names for collection helpers: Y is first(), Z firstOrNull(). */
object o_2 {
    @JvmStatic fun Y(list: List<*>): Any? = list.first()
    @JvmStatic fun Z(list: List<*>): Any? = list.firstOrNull()
}
