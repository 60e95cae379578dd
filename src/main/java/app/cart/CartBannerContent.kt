/*
 * Renders one of four cart-related Compose pieces from a single holder, whose four untyped slots
 * are read according to kind. The secondary constructor builds the kind 1 holder and reorders its
 * arguments into the slots Render expects. Render casts each slot to the type its branch needs.
 * Kind 0 draws a floating View cart pill, kind 1 a cart sheet, kind 2 a horizontal product row,
 * and every other kind a location sheet. Taps call the caller's callback or write into the
 * caller's MutableState objects, so state is shared with the caller.
 */
package app.cart

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.productCards
import app.components.CartIcon
import app.components.CartSheet
import app.components.pressScaleClickable
import app.location.LocationSheet
import app.orders.CartTotals
import app.orders.DeliveryDetails
import app.orders.OrderItem
import app.orders.OrderLocation
import app.products.ProductActions
import app.products.ProductSection
import coil.compose.AsyncImage
import coil.request.ImageRequest
import theme.ColorPalette

/**
 * Slot meanings depend on kind. For 0 they are the cart list, a View, the open-cart callback and
 * the totals. For 1 they are the items state, the View, the totals state and the visibility state.
 * For 2 they are a section, a quantity map, the actions and a selection state. For any other kind
 * they are the location, the details state, the visibility state and the editing state.
 */
class CartBannerContent(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val kind: Int,
) {
    /**
     * The first two parameters are swapped on the way in: items becomes primary and view becomes
     * secondary. Kind is fixed to 1.
     */
    constructor(
        view: View,
        items: MutableState<*>,
        totals: MutableState<*>,
        sheetVisible: MutableState<*>,
    ) : this(items, view, totals, sheetVisible, 1)

    /**
     * Casts are unchecked. A slot of the wrong class throws ClassCastException when its branch
     * runs. Generic arguments such as List<OrderItem> are erased, so a wrong element type fails
     * only when that element is used.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Any.Render() {
        when (kind) {
            0 -> {
                val cart = primary as List<OrderItem>
                val view = secondary as View
                val onOpenCart = tertiary as () -> Unit
                val totals = quaternary as CartTotals
                // At most three thumbnails, drawn in reverse order
                val previews = cart.take(3).reversed()
                // Counts units, not lines: lines with quantities 2 and 1 give 3, shown as "3
                // Items". Only a count of exactly 1 uses the singular.
                val itemCount = cart.sumOf { it.quantity }
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // The shadow is applied before the clip, so it is drawn outside the circle.
                    // Padding comes after the click modifier, so it insets the content while the
                    // whole pill stays tappable.
                    Box(
                        modifier = Modifier
                            .shadow(
                                elevation = 12.dp,
                                shape = CircleShape,
                                ambientColor = Color.Black.copy(alpha = 0.5f),
                                spotColor = ColorPalette.Accent,
                            )
                            .clip(CircleShape)
                            .background(ColorPalette.Primary)
                            .pressScaleClickable(0.96f) {
                                // Haptic feedback fires before the callback, so every tap gives it
                                // whatever onOpenCart does.
                                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                                onOpenCart()
                            }
                            .padding(start = 5.dp, top = 4.dp, end = 5.dp, bottom = 4.dp),
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Box(
                                modifier = Modifier
                                    .height(32.dp)
                                    .clip(RoundedCornerShape(16.dp))
                                    .background(Color.White)
                                    .padding(horizontal = 3.dp, vertical = 3.dp),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                // The width fits the overlapped stack: each extra thumbnail adds
                                // its 12dp shift to one 26dp circle. Three thumbnails give 50dp
                                // and one gives 26dp. With an empty cart the box is 14dp wide and
                                // no image is drawn.
                                Box(
                                    modifier = Modifier.width(((previews.size - 1) * 12 + 26).dp),
                                    contentAlignment = Alignment.CenterStart,
                                ) {
                                    // Each thumbnail is shifted 12dp further so they overlap
                                    previews.forEachIndexed { index, item ->
                                        Box(
                                            modifier = Modifier
                                                .offset(x = (index * 12).dp)
                                                .size(26.dp)
                                                .clip(CircleShape)
                                                .background(Color(0xFFF1F5F9))
                                                .border(1.2.dp, Color.White, CircleShape),
                                        ) {
                                            // Each image fills its 26dp circle, is cropped to fit
                                            // and fades in over 200ms. Later Box children draw
                                            // over earlier ones, so the cart's first item, last
                                            // after reversal, sits rightmost at 24dp and on top.
                                            AsyncImage(
                                                model = ImageRequest.Builder(LocalContext.current)
                                                    .data(item.imageUrl)
                                                    .crossfade(200)
                                                    .build(),
                                                contentDescription = null,
                                                modifier = Modifier.matchParentSize().clip(CircleShape),
                                                contentScale = ContentScale.Crop,
                                            )
                                        }
                                    }
                                }
                            }
                            Spacer(Modifier.width(9.dp))
                            Column(verticalArrangement = Arrangement.Center) {
                                Text(
                                    "View cart",
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                                // toInt drops any fraction of the total, so 249.9 shows as 249
                                // after the rupee sign. A middle dot separates the count from the
                                // price.
                                Text(
                                    "$itemCount ${if (itemCount == 1) "Item" else "Items"} \u00b7 \u20b9${totals.total.toInt()}",
                                    color = Color.White.copy(alpha = 0.95f),
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                            Spacer(Modifier.width(14.dp))
                            Box(
                                modifier = Modifier
                                    .size(28.dp)
                                    .clip(CircleShape)
                                    .background(ColorPalette.Accent),
                                contentAlignment = Alignment.Center,
                            ) {
                                Icon(
                                    imageVector = CartIcon,
                                    contentDescription = "Open Cart",
                                    modifier = Modifier.size(17.dp),
                                    tint = Color.White,
                                )
                            }
                        }
                    }
                }
            }
            // Reading each state's value during composition subscribes this branch, so changes to
            // the items or totals state re-render the sheet.
            1 -> {
                val items = (primary as MutableState<List<OrderItem>>).value
                val totals = (tertiary as MutableState<CartTotals>).value
                val view = secondary as View
                // The MutableState itself is kept, not its value, so opening the cart can write
                // true back to the caller's state.
                val sheetVisible = quaternary as MutableState<Boolean>
                CartSheet(items, totals, null) {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    sheetVisible.value = true
                }
            }
            2 -> {
                val section = primary as ProductSection
                val quantities = secondary as Map<*, *>
                val actions = tertiary as ProductActions
                val selection = quaternary as MutableState<*>
                // The quantities and the selection are passed on with unknown type arguments.
                // productCards runs in this LazyRow's content scope, where items are spaced 10dp
                // apart with 2dp side and 16dp vertical padding.
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 2.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    productCards(section, quantities, actions, selection)
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 reaches this branch, negative values included.
                // Only the location's label is passed on. The first and third callbacks both hide
                // the sheet by writing false. The second sets editing to true without hiding the
                // sheet.
                val details = (secondary as MutableState<DeliveryDetails>).value
                val location = (primary as OrderLocation).label
                val sheetVisible = tertiary as MutableState<Boolean>
                val editing = quaternary as MutableState<Boolean>
                LocationSheet(
                    details,
                    location,
                    { sheetVisible.value = false },
                    { editing.value = true },
                    { sheetVisible.value = false },
                )
            }
        }
    }
}
