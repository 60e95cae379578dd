package c

/** Short name for the outlined "set the node's composite key hash" step. */
object b_2 {
    @JvmStatic fun s(hash: Int, composer: androidx.compose.runtime.Composer, key: Int, setter: Function2<*, *, *>) =
        ComposeHelpers.applyCompositeKeyHash(hash, composer, key, setter)
}
