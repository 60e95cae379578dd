package g5

/** Short names for string helpers: A0 is isBlank. */
object h_2 {
    @JvmStatic fun A0(text: CharSequence): Boolean = text.isBlank()
    @JvmStatic fun S0(n: Int, text: String): String = text.take(n)
    @JvmStatic fun U0(text: CharSequence): CharSequence = text.trim()
    @JvmStatic fun P0(text: String, delimiter: Char, missing: String): String = text.substringAfterLast(delimiter, missing)
    @JvmStatic fun Q0(text: String, delimiter: Char): String = text.substringBefore(delimiter)
}
