// The grocery files' names for the app's product widgets (B5) and the rest of the category icons.
package widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Celebration
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.SetMeal
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.cart.ButtonSize
import app.model.Product

/**
 * Product-card helpers: productCard forwards every argument, in the same order, to
 * B5.ProductViews.ProductCard.
 */
object ProductWidgets {
    /**
     * Null until code stores the built vector; readers must cope with null.
     */
    var iceCreamIcon: ImageVector? = null
    fun meatIcon() = Icons.Filled.SetMeal
    fun festivalIcon() = Icons.Filled.Celebration

    fun productCard(
        item: Product, quantity: Int, modifier: Modifier, onOpen: () -> Unit, onPlus: () -> Unit, onMinus: () -> Unit, onAdd: () -> Unit,
        composer: Composer, changed: Int,
    ) = B5.ProductViews.ProductCard(item, quantity, modifier, onOpen, onPlus, onMinus, onAdd, composer, changed)
}

/**
 * quantityStepper reorders the callbacks to onPlus, onMinus, onAdd for AddToCartButton. Example:
 * mask 6 with outOfStock true drops modifier (null) and size (COMPACT), but keeps outOfStock true
 * because bit 8 is clear.
 */
object StepperWidgets {
    fun vegetableIcon() = Icons.Filled.Eco

    /** B5.CartControls.AddToCartButton, compact unless a size is given (mask bits 1-3 leave out modifier, size, outOfStock). */
    fun quantityStepper(
        quantity: Int, modifier: Modifier?, size: ButtonSize?, outOfStock: Boolean, onAdd: () -> Unit, onPlus: () -> Unit, onMinus: () -> Unit,
        composer: Composer, changed: Int, mask: Int,
    ) = B5.CartControls.AddToCartButton(
        quantity, if (mask and 2 == 0) modifier else null, (if (mask and 4 == 0) size else null) ?: ButtonSize.COMPACT,
        mask and 8 == 0 && outOfStock, onPlus, onMinus, onAdd, composer, changed, 0,
    )
}

object InteractionWidgets {
    fun giftIcon() = Icons.Filled.CardGiftcard
    /**
     * modifier becomes bounceClick's first argument; scale and onClick pass unchanged.
     */
    fun scaledClickable(modifier: Modifier, scale: Float, onClick: () -> Unit) = B5.CommonUi.bounceClick(modifier, scale, onClick)
}
