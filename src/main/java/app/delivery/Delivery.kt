/*
 * Gathers the checkout's inputs from live state and passes them to the checkout2 sheet inside a
 * modal bottom sheet. CheckoutSheet collects the cart items, the cart summary, the shop state and
 * the wallet's used count as Compose state, so any change to them recomputes the zone, charges and
 * credit. A background ticker moves a timestamp forward so that the night status follows the
 * clock. BasketState.checkoutActive stays true only while the sheet is in composition.
 * deliveryZoneFor turns the address into the distance that decides out-of-zone.
 */
package app.delivery

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.catalog.CatalogCallback
import app.checkout2.ClockTicker
import app.checkout2.DefaultMethodSelector
import app.model.Address
import app.night.isNightAt
import app.orders.AppInitializer
import app.shop.BasketState
import app.shop.ShopStore
import app.shop.WalletManager
import app.state.CartStore
import app.store.storeLat
import app.store.storeLng
import cart.CartSummary
import cart.DeliveryQuote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.Navigator
import state.CheckoutState
import theme.ThemeSheet
import viewmodel.CheckoutViewModel
import android.content.Context

/** Distance in km from the store to the point, or null when the point is unset (0, 0). */
fun deliveryZoneFor(lat: Double, lng: Double): Double? {
    // The point (0, 0) counts as no location, and the caller then treats the address as out of
    // zone.
    if (lat == 0.0 && lng == 0.0) return null
    return e3.f_2.F(storeLat, storeLng, lat, lng)
}

/**
 * The checkout sheet (app.checkout2.CheckoutSheet) over the cart, the shop's rules, the wallet and the address.
 * The bill is the cart's (items, delivery, handling, coupon) plus the night charge at night (the night window,
 * unless the shop turns it "off": per km from the store, at least its minimum) and the shop's extra charge, less
 * the wallet credit (what is left of the welcome amount, at most walletMaxPerOrder). Cash is offered when the
 * shop allows it (at night only with codAtNight). A placed order's id goes to onPaymentResult.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckoutSheet(
    cart: CartStore,
    orders: AppInitializer,
    sheetState: SheetState,
    address: Address,
    onDismiss: () -> Unit,
    onPaymentResult: CatalogCallback,
) {
    val view = LocalView.current
    val context = LocalContext.current
    val prefs = remember { context.getSharedPreferences("dashit_prefs", Context.MODE_PRIVATE) }
    val scope = rememberCoroutineScope()
    val placing = remember { mutableStateOf(false) }
    val placed = remember { mutableStateOf(false) }
    // Built once around the same placing flag the sheet gets, so both see one flag.
    val checkout = remember { CheckoutState(cart, scope, placing) }
    // remember keeps the first view model, whose callback holds the onPaymentResult passed at that
    // time.
    val viewModel = remember { CheckoutViewModel(address, orders, checkout) { onPaymentResult(it) } }
    val items = cart.items.collectAsState().value
    val totals = cart.summary.collectAsState().value
    val shop = ShopStore.shopState.collectAsState()
    // A null count is taken as 0 uses, which offers the whole welcome amount.
    val used = WalletManager.usedCountFlow.collectAsState().value ?: 0
    // Seeded with the current time so the first composition already has a time before the ticker
    // updates it.
    val timestamp = remember { mutableStateOf(System.currentTimeMillis()) }
    // The clock ticks in real time on a background thread, not on composition time.
    LaunchedEffect(Unit) { withContext(Dispatchers.Default) { ClockTicker(timestamp).run() } }
    LaunchedEffect(Unit) { WalletManager.loadUsedCount() }
    // Checkout is marked active only while this sheet is composed, and onDispose clears the flag
    // when the sheet leaves.
    DisposableEffect(Unit) {
        BasketState.checkoutActive.value = true
        onDispose { BasketState.checkoutActive.value = false }
    }

    val rules = shop.value.rules
    // This is read from the ticking timestamp, so the night status can change while the sheet
    // stays open.
    val night = isNightAt(timestamp.value)
    val zone = deliveryZoneFor(address.lat, address.lng)
    val outOfZone = zone == null || !rules.isWithinRadius(zone)
    // Worked example: a minimum of 30, 8 per km and a zone of 5.3 km give max(30, 42.4) = 42.4,
    // which rounds to 42. With no zone, 0 km is used and the minimum wins. The charge is computed
    // even by day, but it is only added to the bill at night.
    val nightCharge = if (shop.value.nightChargeMode == "off") 0.0
        else Math.round(maxOf(shop.value.nightChargeMin, shop.value.nightChargePerKm * (zone ?: 0.0))).toDouble()
    val extraCharge = if (rules.extraChargeOn) rules.extraChargeAmount else 0.0
    // With a minimum of 199 and a total of 150, remaining is 49. A value of 0 or less means the
    // minimum is met.
    val remaining = rules.minOrderValue - totals.total
    // The flag is true only when the shop is live, the address is in zone and the minimum order is
    // met.
    val quote = DeliveryQuote(extraCharge, remaining, shop.value.isLive && !outOfZone && remaining <= 0)
    // A fresh state is made whenever quote stops being equal to the last one.
    val quoteState = remember(quote) { mutableStateOf(quote) }
    val bill = totals.toPay + (if (night) nightCharge else 0.0) + extraCharge
    // Worked example: a welcome amount of 50, 20 used, a cap of 25 and a bill of 180.6 give
    // min(30, 25, 180) = 25. The bill is truncated, so the credit never exceeds its whole part.
    val walletCredit = minOf(maxOf(0, rules.walletWelcomeAmount - used), rules.walletMaxPerOrder, bill.toInt())

    val cashAllowed = rules.codEnabled && (!night || rules.codAtNight)
    // Keyed on cashAllowed, so the method list is rebuilt when night starts or ends or the rules
    // change.
    LaunchedEffect(cashAllowed) {
        viewModel.methods.value = listOfNotNull(CheckoutViewModel.CASH.takeIf { cashAllowed }, CheckoutViewModel.ONLINE)
        // A cash choice that is no longer offered moves to online before the saved default is
        // applied.
        if (!cashAllowed && viewModel.selected.value == "cod") viewModel.selected.value = CheckoutViewModel.ONLINE.id
        DefaultMethodSelector(prefs.getString("default_payment", null), listOf(CheckoutViewModel.ONLINE), viewModel.selected).run()
    }
    // The button's line while placing: the click's "Placing order...", then what the payment reports.
    val footer = remember { mutableStateOf("") }
    // Only non-null messages are copied, so the footer keeps its last text after the status
    // clears.
    LaunchedEffect(checkout.statusMessage.value) { checkout.statusMessage.value?.let { footer.value = it } }

    val addressLabel = remember { mutableStateOf("Home") }
    val notice = remember { mutableStateOf<String?>(null) }
    // Keyed on the summary's coupon, so these states reset whenever the applied coupon changes.
    val coupon = remember(totals.coupon) { mutableStateOf(totals.coupon?.code) }
    val couponCode = remember(totals.coupon) { mutableStateOf(totals.coupon?.code ?: "") }
    val discount = remember(totals.discount) { mutableStateOf(totals.discount) }
    val contact = remember { mutableStateOf(address.customerName ?: "") }
    val banner = remember { mutableStateOf(false) }
    val navigator = remember { Navigator() }
    @Suppress("UNCHECKED_CAST")
    val selectedPayment = viewModel.selected as androidx.compose.runtime.MutableState<String>
    // Worked example: short label "Home" and address "12 Main St" give "Home\n12 Main St". A blank
    // address, or one equal to the label, leaves only the short label.
    val addressText = listOfNotNull(address.shortLabel(), address.address?.takeIf { it.isNotBlank() && it != address.label })
        .joinToString("\n")
    ModalBottomSheet(onDismiss, sheetState = sheetState, dragHandle = null, containerColor = ThemeSheet) {
        // The amount passed is bill minus wallet credit. The summary gets the night charge only at
        // night, while the full charge also goes in separately. remaining > 0 flags an order below
        // the minimum.
        app.checkout2.CheckoutSheet(
            view, onDismiss, placed, CartSummary(items, totals, if (night) nightCharge else 0.0, walletCredit, viewModel),
            listOf("Home", "Work", "Other"), addressText, bill - walletCredit, totals.itemCount, totals.handlingFee, nightCharge,
            addressLabel, timestamp, quoteState, shop, notice, remaining > 0, outOfZone, coupon, discount,
            viewModel.selected.value == "cod", selectedPayment, prefs, contact, context, null, viewModel, navigator, {},
            placing, couponCode, footer, banner,
        )
    }
}
