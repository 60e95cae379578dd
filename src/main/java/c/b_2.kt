package c

import androidx.compose.runtime.Composer

/** Outlined steps: i puts a prefix before a number, s sets a node's composite key hash. */
object b_2 {
    /** A data-class hash step: (acc + value's hash) * multiplier. */
    @JvmStatic fun b(value: Float, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier
    @JvmStatic fun f(acc: Int, multiplier: Int, value: Boolean): Int = (acc + value.hashCode()) * multiplier
    @JvmStatic fun i(value: Int, prefix: String): String = prefix + value
    @JvmStatic fun s(hash: Int, composer: Composer, key: Int, setter: Function2<*, *, *>) =
        ComposeHelpers.applyCompositeKeyHash(hash, composer, key, setter)
}
