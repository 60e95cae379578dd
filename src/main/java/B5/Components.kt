/*
 * Lets code that holds a Composer call two composables directly: ItemCard draws ProductCard and
 * FormCard draws MapPinPage, each through call, which runs a composable lambda inside the caller's
 * composition. ProductCard lays out a product tile and hands its cart button to
 * CartControls.AddToCartButton, which switches between ADD and a quantity stepper by the quantity
 * passed in. No click is handled here; every callback comes from the caller and is only wired to
 * the right element.
 */
package B5

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.FormValues
import app.address.MapPinPage
import app.cart.ButtonSize
import app.model.Product
import app.shop.resolve
import app.theme.AppColors
import coil.compose.AsyncImage

/** The app's cards, callable with an explicit composer from the low-level files. */
object Components {
    @JvmStatic
    fun ItemCard(
        item: Product, quantity: Int, modifier: Modifier, onClick: () -> Unit, onAdd: () -> Unit,
        onPlus: () -> Unit, onMinus: () -> Unit, composer: Composer, changed: Int,
    ) = call(composer) { ProductCard(item, quantity, modifier, onClick, onAdd, onPlus, onMinus) }

    /** The address form: the map pin page for the draft values. */
    @JvmStatic
    fun FormCard(values: FormValues, onClose: () -> Unit, onSubmit: (Any?) -> Unit, composer: Composer, changed: Int) =
        call(composer) { MapPinPage(values, onClose, onSubmit) }

    /**
     * Casts the composable lambda to its composer-taking function form and invokes it with the
     * given composer and 0 as the changed bits, so the content joins the caller's composition at
     * this point.
     */
    private fun call(composer: Composer, content: @Composable () -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/** A product card: image, name, price, and the cart button (ADD, Sold out, or a - quantity + stepper). */
@Composable
fun ProductCard(
    item: Product, quantity: Int, modifier: Modifier, onClick: () -> Unit, onAdd: () -> Unit,
    onPlus: () -> Unit, onMinus: () -> Unit,
) {
    // Modifier order matters here: clip before background gives the surface its rounded corners,
    // and clickable comes before padding, so the whole card, padding included, takes the tap.
    Column(modifier.clip(RoundedCornerShape(14.dp)).background(AppColors.surface).clickable(onClick = onClick).padding(8.dp)) {
        AsyncImage(
            resolve(item.imageUrl),
            item.name,
            Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(10.dp)),
            ContentScale.Crop,
        )
        Text(item.name, Modifier.padding(top = 6.dp), color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium, maxLines = 2)
        Text(item.unit, color = AppColors.textMuted, fontSize = 11.sp)
        Row(Modifier.fillMaxWidth().padding(top = 6.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            // A null price shows the rupee sign alone: price null gives "₹", price 45 gives "₹45".
            Text("₹" + (item.price ?: ""), color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            // A null modifier makes AddToCartButton start from a plain Modifier, and COMPACT
            // supplies the button's width and height.
            CartControls.AddToCartButton(quantity, null, ButtonSize.COMPACT, item.isOutOfStock(), onPlus, onMinus, onAdd, currentComposer, 0, 0)
        }
    }
}
