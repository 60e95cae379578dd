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
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Distance in km from the store to the point, or null when the point is unset (0, 0). */
fun deliveryZoneFor(lat: Double, lng: Double): Double? {
    if (lat == 0.0 && lng == 0.0) return null
    val dLat = Math.toRadians(lat - storeLat)
    val dLng = Math.toRadians(lng - storeLng)
    val h = sin(dLat / 2) * sin(dLat / 2) +
        cos(Math.toRadians(storeLat)) * cos(Math.toRadians(lat)) * sin(dLng / 2) * sin(dLng / 2)
    return 2 * 6371.0 * asin(sqrt(h))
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
