package g5

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Short names for number helpers (K is a height in px as a scale, at least 1), a state read, Caption, an icon cache and shadow. */
object i_2 {
    /** How many of ids are the product's: its count in the cart, whose ids stand one per unit. */
    @JvmStatic fun n(ids: List<*>, product: app.model.Product): Int = ids.count { it == product.id }

    /** Modifier.shadow(elevation, shape), other arguments left at their defaults. */
    @JvmStatic fun Z(modifier: Modifier, elevation: Float, shape: Shape, ambient: Long, spot: Long, mask: Int) = modifier.shadow(elevation.dp, shape)
    @JvmStatic fun K(height: Int, minimum: Float): Float = maxOf(height.toFloat(), minimum)

    /** A Boolean state's value. */
    @JvmStatic fun m(state: androidx.compose.runtime.MutableState<*>): Boolean = state.value as Boolean

    /** app.ui.Caption with an explicit composer; bit 4 of defaults leaves the size at 20. */
    @JvmStatic fun r(text: String, modifier: androidx.compose.ui.Modifier, pt: Float, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
        val content: @androidx.compose.runtime.Composable () -> Unit = { app.ui.Caption(text, modifier, if (defaults and 4 != 0) 20f else pt) }
        @Suppress("UNCHECKED_CAST")
        (content as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** The ArrowForwardIos icon, built on first use. */
    var e_2: androidx.compose.ui.graphics.vector.ImageVector? = null
    @JvmStatic fun N(value: Float, minimum: Float, maximum: Float): Float = value.coerceIn(minimum, maximum)
    /** osmdroid's Configuration.getInstance(). */
    @JvmStatic fun W(): org.osmdroid.config.IConfigurationProvider = org.osmdroid.config.Configuration.getInstance()
}
