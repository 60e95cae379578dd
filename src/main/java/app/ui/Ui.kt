/*
 * Holds shared Compose pieces for the app's screens. The cart sheet mirrors the cart store's
 * StateFlows into Compose state through asMutableState and hands that state, with its callbacks,
 * to CartSheetContent. The product sheet keeps the picked unit and rewrites a product through
 * inUnit before it reaches any cart callback. The offline banner keeps a network callback
 * registered for as long as it stays composed. The skeletons draw fixed placeholder blocks in the
 * outline colour.
 */
package app.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import app.model.Product
import app.orders.AppInitializer
import app.state.CartStore
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalView
import app.checkout.CartSheetContent
import app.shop.ShopStore
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.product.ProductSheetContent
import app.model.ProductUnit
import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import theme.ColorPalette

/** Scales the node down to scale while pressed, and clicks. */
fun Modifier.pressScaleClick(scale: Float, onClick: () -> Unit): Modifier = composed {
    // The interaction source is remembered so the same one links clickable, which emits the
    // presses, and collectIsPressedAsState, which reads them.
    val interaction = remember { MutableInteractionSource() }
    val pressed by interaction.collectIsPressedAsState()
    // The scale animates toward the given value while the node is held and back to 1 on release;
    // for example, 0.9 shrinks the node to 90%.
    val current by animateFloatAsState(if (pressed) scale else 1f, label = "press_scale")
    // A null indication turns off the default ripple, which leaves the scale as the only press
    // feedback.
    scale(current).clickable(interaction, null, onClick = onClick)
}

/** The cart sheet (checkout/CartSheetContent) over the cart store; it keeps the bill on the shop's current rules. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CartSheet(cart: CartStore, sheetState: SheetState, onDismiss: () -> Unit, onCheckout: () -> Unit) {
    // Reading the shop state makes the sheet recompose when the rules change. The keyed effect
    // then calls cart.refresh once for each new rules value, including once when the sheet first
    // shows.
    val rules = ShopStore.shopState.collectAsState().value.rules
    LaunchedEffect(rules) { cart.refresh() }
    // Each cart flow is mirrored into its own state, seeded with the flow's current value, so the
    // content has data on its first frame.
    val summary = cart.summary.asMutableState()
    val items = cart.items.asMutableState()
    val coupon = cart.appliedCoupon.asMutableState()
    // Says whether the clear-cart confirmation is showing. It starts false each time the sheet
    // enters composition and lasts across recompositions.
    val confirmClear = remember { mutableStateOf(false) }
    val view = LocalView.current
    // A null dragHandle drops the sheet's default handle at the top.
    ModalBottomSheet(onDismiss, sheetState = sheetState, containerColor = AppColors.surface, dragHandle = null) {
        CartSheetContent(summary, view, onCheckout, cart, onDismiss, confirmClear, items, coupon)
    }
}

/** A state that follows the flow while in composition. */
@Composable
private fun <T> StateFlow<T>.asMutableState(): MutableState<T> {
    // The state is seeded once from the flow's value, so the first frame has no empty value. It is
    // remembered without a key, so if the receiver flow changes, the same state object is kept and
    // only the collector restarts.
    val state = remember { mutableStateOf(value) }
    LaunchedEffect(this) { collect { state.value = it } }
    return state
}

/** A banner at the top while allowed and the phone has no network; it hides again when the network is back. */
@Composable
fun ConnectivityBanner(modifier: Modifier, allowed: Boolean) {
    val context = LocalContext.current
    val offline = remember { mutableStateOf(false) }
    // Keyed on context, the callback is registered when the banner enters composition and
    // unregistered in onDispose, so none outlives the banner.
    DisposableEffect(context) {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { offline.value = false }
            // Losing one network shows the banner only when no other network is active; for
            // example, losing Wi-Fi while mobile data is up keeps it hidden.
            override fun onLost(network: Network) { offline.value = manager.activeNetwork == null }
        }
        // The current state is read before registering, so the banner is already right on the
        // first frame rather than only after the first callback.
        offline.value = manager.activeNetwork == null
        manager.registerDefaultNetworkCallback(callback)
        onDispose { manager.unregisterNetworkCallback(callback) }
    }
    // allowed only hides the text while monitoring keeps running, so the banner appears at once if
    // allowed turns true while the phone is offline.
    if (allowed && offline.value) {
        Text(
            "No internet connection", modifier.fillMaxWidth().background(ColorPalette.danger).statusBarsPadding().padding(8.dp),
            color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center,
        )
    }
}

/** The Orders tab (app.order.ui.OrdersTabContent). */
@Composable
fun OrdersTab(orders: AppInitializer, cart: CartStore, onOpenCart: () -> Unit, onOpenCategory: (Any?) -> Unit) {
    // Passes everything straight to OrdersTabContent and adds nothing of its own.
    app.order.ui.OrdersTabContent(orders, cart, onOpenCart, onOpenCategory)
}

/**
 * The product's sheet (app.product.ProductSheetContent): the price, MRP and net quantity follow the
 * unit picked, which starts at the product's own unit; its + and - and ADD act on the product as that
 * unit sells it (a similar product's, on that product as it is).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDetailSheet(
    product: Product?,
    quantity: Int,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onPlus: (Product) -> Unit,
    onMinus: (Product) -> Unit,
    onAdd: (Product) -> Unit,
    similar: List<Product>,
    quantityOf: (Product) -> Int,
    onSelect: (Product) -> Unit,
) {
    // With no product, nothing is drawn, the sheet included.
    if (product == null) return
    // The picked unit starts at the unit whose label equals product.unit, else at the first unit,
    // else null when the product has no units. The state is keyed on product, so opening another
    // product resets the pick.
    val selectedUnit = remember(product) { mutableStateOf(product.units.find { it.label == product.unit } ?: product.units.firstOrNull()) }
    val unit = selectedUnit.value
    // With no unit picked, the price falls back to the product's price string parsed as a number,
    // or 0.0 if it does not parse, and the MRP to its parsed string or null. The + and - callbacks
    // convert with whatever unit the content passes. ADD applies selectedUnit only when the
    // product is this sheet's own product, so a similar product is added as it stands.
    val content = ProductSheetContent(
        remember(product) { ScrollState(0) }, product, unit?.label ?: product.unit.ifBlank { null }, product.units, similar, LocalView.current,
        onDismiss, unit?.price ?: product.price?.toDoubleOrNull() ?: 0.0, if (unit != null) unit.mrp else product.mrp?.toDoubleOrNull(),
        selectedUnit, quantityOf, onSelect, { p, u -> onPlus(p.inUnit(u)) }, { p, u -> onMinus(p.inUnit(u)) },
        { onAdd(if (it == product) it.inUnit(selectedUnit.value) else it) }, quantity,
    )
    // The content comes back as a column-scoped composable and is invoked inside the sheet's
    // column with the current composer and no changed bits.
    ModalBottomSheet(onDismiss, sheetState = sheetState, containerColor = AppColors.surface) {
        (content as (ColumnScope, Composer, Int) -> Any?).invoke(this, currentComposer, 0)
    }
}

/** The product as unit sells it: its price, MRP and label (a product from a card has no unit picked). */
private fun Product.inUnit(unit: ProductUnit?) = if (unit == null) this else copy(
    price = unit.price.toBigDecimal().stripTrailingZeros().toPlainString(),
    mrp = unit.mrp?.toBigDecimal()?.stripTrailingZeros()?.toPlainString(),
    unit = unit.label,
)

/** A loading placeholder: a title bar above a row of three cards. */
@Composable
fun ProfileSkeleton(modifier: Modifier?) {
    // A null modifier falls back to a plain Modifier; the title bar is a 160 by 20 dp rounded
    // block.
    Column((modifier ?: Modifier).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Box(Modifier.width(160.dp).height(20.dp).clip(RoundedCornerShape(6.dp)).background(AppColors.outline))
        GridSkeleton(3, 1, Modifier)
    }
}

/** A loading placeholder grid of cols x rows cards. */
@Composable
fun GridSkeleton(cols: Int, rows: Int, modifier: Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Every card has weight 1, so the cols cards share a row's width evenly; a rows or cols
        // value of 0 draws nothing.
        repeat(rows) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                repeat(cols) {
                    Box(Modifier.weight(1f).height(150.dp).clip(RoundedCornerShape(12.dp)).background(AppColors.outline))
                }
            }
        }
    }
}
