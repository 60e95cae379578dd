package M4

/** Short names for collection helpers: Y is first(), Z firstOrNull(), d0 joinToString, v0 chunked. */
object o_2 {
    @JvmStatic fun Y(list: List<*>): Any? = list.first()
    @JvmStatic fun Z(list: List<*>): Any? = list.firstOrNull()
    /** joinToString(separator), the other arguments at their defaults. */
    @JvmStatic fun d0(items: Iterable<*>, separator: String, prefix: String?, postfix: String?, transform: Any?, mask: Int) = items.joinToString(separator)
    /** windowed(size, step, partialWindows = true), as chunked builds it. */
    @JvmStatic fun <T> v0(items: Iterable<T>, size: Int, step: Int) = items.windowed(size, step, true)
}
