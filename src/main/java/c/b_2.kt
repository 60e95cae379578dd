package c

import androidx.compose.runtime.Composer

/** Outlined steps: i puts a prefix before a number, s sets a node's composite key hash. */
object b_2 {
    @JvmStatic fun i(value: Int, prefix: String): String = prefix + value
    @JvmStatic fun s(hash: Int, composer: Composer, key: Int, setter: Function2<*, *, *>) =
        ComposeHelpers.applyCompositeKeyHash(hash, composer, key, setter)
}
