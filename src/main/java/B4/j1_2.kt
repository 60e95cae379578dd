package B4

/** Short name for string concatenation of a value to a prefix. */
object j1_2 {
    @JvmStatic fun k(prefix: String, value: Any?): String = prefix + value
    @JvmStatic fun f(prefix: String, value: Any?): String = prefix + value
}
