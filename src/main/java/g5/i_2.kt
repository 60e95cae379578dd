/*
 * Counts a product's units in a cart's id list, shows app.ui.Caption through a caller's composer,
 * and holds a lazily built arrow icon; n over ids [a, b, a] for product a gives 2.
 */
package g5

/** Short names for a product's count in the cart, Caption and an icon cache. */
object i_2 {
    /** How many of ids are the product's: its count in the cart, whose ids stand one per unit. */
    @JvmStatic fun n(ids: List<*>, product: app.model.Product): Int = ids.count { it == product.id }

    /** app.ui.Caption with an explicit composer; bit 4 of defaults leaves the size at 20. */
    @JvmStatic fun r(text: String, modifier: androidx.compose.ui.Modifier, pt: Float, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        // With bit 4 of defaults set the size is 20 whatever pt holds; the body runs with 0 change
        // flags.
        val content: @androidx.compose.runtime.Composable () -> Unit = { app.ui.Caption(text, modifier, if (defaults and 4 != 0) 20f else pt) }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** The ArrowForwardIos icon, built on first use. */
    var e_2: androidx.compose.ui.graphics.vector.ImageVector? = null
}
