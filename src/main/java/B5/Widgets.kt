/*
 * Composable helpers that can be called with an explicit Composer: each public function wraps its
 * body in call, which invokes it in the caller's composition. CartControls builds the cart button
 * from AddRemoveContent and animates only when the count crosses zero; CommonUi sizes a spacer
 * from window insets; ProductViews draws details rows and forwards product cards to
 * Components.ItemCard.
 */
package B5

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cart.AddRemoveContent
import app.cart.ButtonSize
import app.model.Product
import app.theme.AppColors
import app.ui.pressScaleClick

private fun call(composer: Composer, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

object CartControls {
    /** ADD (or Sold out) while none is in the cart, else a - count + stepper (app.cart.AddRemoveContent). */
    @JvmStatic fun AddToCartButton(
        count: Int, modifier: Modifier?, size: ButtonSize, outOfStock: Boolean, onPlus: () -> Unit, onMinus: () -> Unit,
        onAdd: () -> Unit, composer: Composer, changed: Int, mask: Int,
    ) = call(composer) {
        // A null modifier becomes a plain Modifier, the button's width and height come from size,
        // and the stock flag is passed negated, so it is true when outOfStock is false.
        val content = AddRemoveContent(
            modifier ?: Modifier, size.width, size.height, RoundedCornerShape(10.dp), !outOfStock, LocalView.current, onAdd,
            size, onMinus, count, onPlus,
        )
        // The target state is count > 0, so the transition runs only between zero and one or more;
        // going from 2 to 3 keeps the same target and only redraws the stepper with the new count.
        AnimatedContent(count > 0, label = "add_to_cart") { content(this, it) }
    }
}

object CommonUi {
    @JvmStatic fun bounceClick(modifier: Modifier, scale: Float, onClick: () -> Unit): Modifier = modifier.pressScaleClick(scale, onClick)

    /** A spacer as tall as the bottom insets asked for: the keyboard's and the navigation bar's. */
    @JvmStatic fun BottomSpacer(modifier: Modifier?, ime: Boolean, navigation: Boolean, composer: Composer, changed: Int, mask: Int) = call(composer) {
        // Starts from zero insets and adds each requested kind by union, which keeps the larger
        // value per side; with both, the height is the bigger of keyboard and navigation bar, e.g.
        // 300 px over 48 px.
        var insets = WindowInsets(0)
        // Mask bit 2 leaves the keyboard out even when ime is true; bit 4 does the same for the
        // navigation bar on the next line.
        if (ime && mask and 2 == 0) insets = insets.union(WindowInsets.ime)
        if (navigation && mask and 4 == 0) insets = insets.union(WindowInsets.navigationBars)
        // With mask bit 1 set or a null modifier the spacer starts from a plain Modifier; with no
        // insets chosen its height is zero.
        Spacer(((if (mask and 1 == 0) modifier else null) ?: Modifier).windowInsetsBottomHeight(insets))
    }
}

/**
 * ProductCard takes its callbacks as open, plus, minus, add and passes them on in ItemCard's own
 * click, add, plus, minus order.
 */
object ProductViews {
    /** One line of a details card: the label on the left, the value on the right. */
    @JvmStatic fun DetailRow(label: String, value: String, composer: Composer, changed: Int) = call(composer) {
        // fillMaxWidth with SpaceBetween pushes the value to the right edge whatever the label's
        // length.
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
            Text(label, color = AppColors.textMuted, fontSize = 13.sp)
            Text(value, color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }
    }

    /** The app's product card (Components.ItemCard): a tap opens it, + and - change the count, ADD adds one. */
    @JvmStatic fun ProductCard(
        item: Product, count: Int, modifier: Modifier, onOpen: () -> Unit, onPlus: () -> Unit, onMinus: () -> Unit, onAdd: () -> Unit,
        composer: Composer, changed: Int,
    ) = Components.ItemCard(item, count, modifier, onOpen, onAdd, onPlus, onMinus, composer, changed)
}
