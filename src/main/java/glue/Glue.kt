package glue

import androidx.compose.runtime.Composer

/** Outlined steps (c.b_2 under readable names). */
object Glue {
    fun applyKeyHash(hash: Int, composer: Composer, key: Int, setter: Function2<*, *, *>) = c.b_2.s(hash, composer, key, setter)
    fun formatAmount(value: Int, prefix: String) = c.b_2.i(value, prefix)
}
