package B4

/** Short name for string concatenation of a value to a prefix. */
object j1_2 {
    @JvmStatic fun k(prefix: String, value: Any?): String = prefix + value

    /** A path builder that starts with moveTo(x, y). */
    @JvmStatic fun d(x: Float, y: Float): q0_2 = q0_2(0).also { it.i(x, y) }
    @JvmStatic fun f(prefix: String, value: Any?): String = prefix + value

    /** The outlined end of a row: its replace group, its node, then the enclosing replace group. */
    @JvmStatic fun i(composer: androidx.compose.runtime.Composer, first: Boolean, second: Boolean, third: Boolean) {
        if (first) composer.endNode() else composer.endReplaceGroup()
        if (second) composer.endNode() else composer.endReplaceGroup()
        if (third) composer.endNode() else composer.endReplaceGroup()
    }
}
