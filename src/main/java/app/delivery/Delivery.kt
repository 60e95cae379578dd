package app.delivery

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import app.catalog.CatalogCallback
import app.model.Address
import app.orders.AppInitializer
import app.state.CartStore
import app.store.storeLat
import app.store.storeLng

/** Distance in km from the store to the point, or null when the point is unset (0, 0). */
fun deliveryZoneFor(lat: Double, lng: Double): Double? {
    if (lat == 0.0 && lng == 0.0) return null
    return e3.f_2.F(storeLat, storeLng, lat, lng)
}

/** Declared for HomeScreen; the checkout issue fills it. */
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
}
