package g5

/** Short name for string equality: h0 is a == b. */
object o_2 {
    @JvmStatic fun h0(a: String?, b: String?): Boolean = a == b
}
