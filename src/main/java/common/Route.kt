package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import app.order.ui.FetchThrottleCoroutine
import app.order.ui.TimedSample
import app.order.ui.score
import app.routing.ListOfRoutes
import app.shop.ShopStore
import com.google.android.gms.common.api.internal.F
import model.Order
import model.TrackingUpdate
import org.osmdroid.util.GeoPoint

val AddIcon: ImageVector get() = Icons.Filled.Add

/**
 * The route from the rider to the order's address, fetched again as the rider moves
 * (FetchThrottleCoroutine), with what is left of it from the rider's point on it.
 */
@Composable
fun rememberRouteState(order: Order?, tracking: TrackingUpdate?): F {
    val points = remember { mutableStateOf<List<GeoPoint>>(emptyList()) }
    val ready = remember { mutableStateOf(false) }
    val longest = remember { mutableStateOf<Double?>(null) }
    val throttle = remember { TimedSample() }
    val address = order?.deliveryAddress?.let { GeoPoint(it.lat, it.lng) }
    val rider = tracking?.let { GeoPoint(it.lat, it.lng) }
    LaunchedEffect(address?.latitude, address?.longitude, rider?.latitude, rider?.longitude) {
        FetchThrottleCoroutine(address, rider, throttle, points, ready, longest).invoke(this)
    }
    val match = rider?.let { ListOfRoutes.closestMatch(points.value, it) }
    val left = match?.let { ListOfRoutes.routeScore(points.value.drop(it.id)) }
    val speed = ShopStore.shopState.value.rules.etaSpeedKmh
    return F(points.value, ready.value, left, longest.value, match?.takeIf { it.score <= 45.0 }?.point, speed)
}
