package M4

/** Short name for the empty list. */
object x_2 {
    @JvmField val a: List<Nothing> = emptyList()
}
