package c

/** Outlined steps of the low-level files: s sets a node's composite key hash, i is prefix + number. */
object b_2 {
    @JvmStatic fun s(hash: Int, composer: androidx.compose.runtime.Composer, key: Int, setter: Function2<*, *, *>) =
        ComposeHelpers.applyCompositeKeyHash(hash, composer, key, setter)
    @JvmStatic fun i(value: Int, prefix: String) = prefix + value
}
