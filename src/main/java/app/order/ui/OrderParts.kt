/*
 * Compose and map pieces for an order's tracking page and order cards. TrackingMapState owns an
 * osmdroid map: createView builds the view through MapLambda over one MapOverlays holder, render
 * then moves the route lines, markers and centre, and onLifecycleEvent resumes or pauses the map.
 * RouteRequest fetches a road path as a GeoPoint list, the same shape render draws. The
 * composables turn an order into a stage animation, a cancel countdown that rereads the order each
 * second, a status icon, an animated progress bar and a delivery-code card.
 */
package app.order.ui

import android.content.Context
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.withInfiniteAnimationFrameMillis
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import app.home.asContent
import app.image.state.DeliveryCodeSemantics
import app.map.MapLambda
import com.google.android.gms.common.api.internal.F
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import model.Order
import model.OrderStatus
import model.TrackingUpdate
import org.json.JSONObject
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import theme.ColorPalette

/** The tracking map's parts (MapLambda kind 5 fills them): the map, the route's outline and line, the address and rider markers. */
typealias MapOverlays = SeriesConfig

/**
 * These accessors keep no state of their own: mapView is stored in title, routeOutline in start,
 * routeLine in end, destinationMarker in endPoint and partnerMarker in startPoint, so code using
 * either set of names reads and writes the same objects.
 */
var MapOverlays.mapView: MapView
    get() = title
    set(value) {
        title = value
    }
var MapOverlays.routeOutline: Polyline
    get() = start
    set(value) {
        start = value
    }
var MapOverlays.routeLine: Polyline
    get() = end
    set(value) {
        end = value
    }
var MapOverlays.destinationMarker: Marker
    get() = endPoint
    set(value) {
        endPoint = value
    }
var MapOverlays.partnerMarker: Marker
    get() = startPoint
    set(value) {
        startPoint = value
    }

/** The live map of an order on its way: built by MapLambda kind 5, then kept on the route, the address and the rider. */
class TrackingMapState {
    /**
     * render and onLifecycleEvent read the overlays that are filled when createView runs
     * MapLambda, so createView has to run first.
     */
    private val overlays = MapOverlays()

    /**
     * The returned view is the one render later casts to MapView.
     */
    fun createView(context: Context): View = MapLambda(overlays, 5).invoke(context) as View

    fun render(
        view: View, points: List<GeoPoint>, ready: Boolean, destination: GeoPoint?, rider: GeoPoint?,
        route: F, tracking: TrackingUpdate?, context: Context,
    ) {
        // Both polylines get the same points, so the outline always follows the line's exact path.
        overlays.routeOutline.setPoints(points)
        overlays.routeLine.setPoints(points)
        // A marker is hidden when its point is null, but its position is written only for a
        // non-null point, so a hidden marker keeps its last position until it is shown again.
        overlays.destinationMarker.isEnabled = destination != null
        destination?.let { overlays.destinationMarker.position = it }
        overlays.partnerMarker.isEnabled = rider != null
        rider?.let { overlays.partnerMarker.position = it }
        (rider ?: destination)?.let { (view as MapView).controller.setCenter(it) }
        // Requests a redraw so the changed lines and markers show.
        view.invalidate()
    }

    fun onLifecycleEvent(event: Lifecycle.Event) {
        // The event's ordinal indexes the switch table: a value of 1 resumes the map view, 2
        // pauses it, and any other event leaves the map alone.
        when (LifecycleStateMap.`$SwitchMap$model$DeliveryStatus`[event.ordinal]) {
            1 -> overlays.mapView.onResume()
            2 -> overlays.mapView.onPause()
        }
    }
}

/** Fetches the road route from to to from (the route endpoint's OSRM-style route service); null when it can't. */
class RouteRequest(private val to: GeoPoint, private val from: GeoPoint) : suspend (CoroutineScope) -> List<GeoPoint>? {
    /**
     * Builds the request as longitude,latitude pairs, to first and then from, and reads the first
     * route's GeoJSON line. The connection and read block on whatever dispatcher the caller uses.
     * Network and parse errors give null. An empty routes array makes getJSONObject(0) throw, so
     * it also gives null. Any other exception reaches the caller.
     */
    override suspend fun invoke(scope: CoroutineScope): List<GeoPoint>? = try {
        // Example: to at latitude 12.9, longitude 77.6 and from at 13.0, 77.5 give the path
        // /route/v1/driving/77.6,12.9;77.5,13.0.
        val path = "/route/v1/driving/${to.longitude},${to.latitude};${from.longitude},${from.latitude}?overview=full&geometries=geojson"
        val connection = URL(app.setup.Endpoints.route + path).openConnection() as HttpURLConnection
        connection.connectTimeout = 10_000
        // At most 10 s to connect and 15 s between reads; a timeout is an IOException, so the call
        // returns null.
        connection.readTimeout = 15_000
        val text = try {
            connection.inputStream.bufferedReader().readText()
        } finally {
            // Runs whether or not the read succeeded, so the connection is always released.
            connection.disconnect()
        }
        // GeoJSON stores each point as [longitude, latitude], so the mapping below takes index 1
        // as the latitude and index 0 as the longitude.
        val coordinates = JSONObject(text).getJSONArray("routes").getJSONObject(0).getJSONObject("geometry").getJSONArray("coordinates")
        (0 until coordinates.length()).map { coordinates.getJSONArray(it).let { p -> GeoPoint(p.getDouble(1), p.getDouble(0)) } }
    } catch (e: IOException) {
        null
    } catch (e: org.json.JSONException) {
        null
    }
}

/** The route fetch's last origin and its time in milliseconds (kept in nanoseconds). */
var TimedSample.origin: GeoPoint?
    get() = sample
    set(value) {
        sample = value
    }
/**
 * Stored in nanoseconds. Setting 1500 ms stores 1_500_000_000. Reading divides and truncates, so
 * 1_999_999 ns reads as 1 ms. Values above Long.MAX_VALUE / 1_000_000 (about 9.2e12 ms) wrap when
 * multiplied.
 */
var TimedSample.timestamp: Long
    get() = timestampNanos / 1_000_000
    set(value) {
        timestampNanos = value * 1_000_000
    }

/** How far the point matched is, in metres. */
val WeightedPoint.score: Double get() = weight

enum class OrderStage { RECEIVED, PACKING }

/** The parcel box of a stage: ringed by a pulse while received, popping in while packed. */
@Composable
fun StageAnimation(stage: OrderStage?) {
    // Returning before any remember means a null stage composes nothing and drops the pulse and
    // pop state; a later non-null stage starts them fresh.
    if (stage == null) return
    // Runs from 0 to 1 every 1600 ms and restarts at 0 each cycle.
    val pulse = rememberInfiniteTransition(label = "stage").animateFloat(0f, 1f, infiniteRepeatable(tween(1600)), label = "pulse")
    // Keyed on stage, so each new stage gets a fresh Animatable at 0, which the effect below takes
    // to 1 over 500 ms.
    val pop = remember(stage) { Animatable(0f) }
    LaunchedEffect(stage) { pop.animateTo(1f, tween(500)) }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        if (stage == OrderStage.RECEIVED) {
            // Values are passed as lambdas, so the renderer reads the current animation value each
            // time it runs, not the value from composition.
            Canvas(Modifier.fillMaxSize(), onDraw = asContent<DrawScope.() -> Unit>(PulseAnimationRenderer({ pulse.value }, 0)))
        }
        // The 120 dp box is given pop only while PACKING; RECEIVED passes a constant 1f.
        Canvas(
            Modifier.size(120.dp).clip(RoundedCornerShape(28.dp))
                .graphicsLayer(asContent<GraphicsLayerScope.() -> Unit>(PulseAnimationRenderer({ if (stage == OrderStage.PACKING) pop.value else 1f }, 1))),
            onDraw = asContent<DrawScope.() -> Unit>(SelectorFunction(14)),
        )
    }
}

/** The seconds left to cancel (or add to) the order, ticking each second (as an endless animation). */
@Composable
fun rememberCancelSecondsLeft(order: Order): Int {
    // Keyed on id and status, so a new order or a status change resets the value from
    // changeSecondsLeft instead of carrying on the old count.
    var left by remember(order.id, order.status) { mutableIntStateOf(order.changeSecondsLeft()) }
    LaunchedEffect(order.id, order.status) {
        // Each tick recomputes from the order instead of subtracting one, so a late tick causes no
        // drift. The loop ends once the value reaches 0 or less, and never starts if the window is
        // already closed.
        while (left > 0) {
            delay(1000)
            // The write happens in a frame callback, after waiting for the next frame.
            withInfiniteAnimationFrameMillis { left = order.changeSecondsLeft() }
        }
    }
    return left
}

@Composable
fun CancelCountdownPill(order: Order) {
    val left = rememberCancelSecondsLeft(order)
    // Minutes and zero-padded seconds: 125 seconds left shows Cancel in 2:05, and 9 shows Cancel
    // in 0:09.
    Text(
        "Cancel in %d:%02d".format(left / 60, left % 60),
        Modifier.clip(CircleShape).background(ColorPalette.danger.copy(alpha = 0.16f)).padding(horizontal = 12.dp, vertical = 7.dp),
        ColorPalette.danger, fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
    )
}

/**
 * The when has no else branch, so any new OrderStatus value needs an icon here before the code
 * compiles.
 */
fun statusIcon(status: OrderStatus): ImageVector = when (status) {
    OrderStatus.RECEIVED -> Icons.Filled.Receipt
    OrderStatus.PACKING -> Icons.Filled.Inventory2
    OrderStatus.OUT_FOR_DELIVERY -> Icons.Filled.LocalShipping
    OrderStatus.DELIVERED -> Icons.Filled.CheckCircle
    OrderStatus.CANCELLED -> Icons.Filled.Cancel
}

/** A bar filled to progress (0 to 1), sliding to it after startDelay ms. */
@Composable
fun StatusProgress(status: OrderStatus, progress: Double, startDelay: Int) {
    // Each new progress value animates from the width now shown over 600 ms, after waiting
    // startDelay ms each time.
    val shown by animateFloatAsState(progress.toFloat(), tween(600, startDelay), label = "status_progress")
    val fill = if (status == OrderStatus.CANCELLED) ColorPalette.danger else ColorPalette.accent
    Box(Modifier.fillMaxWidth().height(6.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.1f))) {
        // The inner bar takes shown times the track's width, so 0.4 fills 40% of it.
        Box(Modifier.fillMaxWidth(shown).fillMaxHeight().clip(CircleShape).background(fill))
    }
}

/** The code the rider asks for at the door. */
@Composable
fun DeliveryCodeCard(code: String) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(Color.White.copy(alpha = 0.06f)).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the labels all the width the code leaves, which pushes the code to the
        // row's end.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text("DELIVERY CODE", color = Color.White.copy(alpha = 0.55f), fontSize = 11.sp, fontWeight = FontWeight.Bold)
            Text("Share it with your rider", color = Color.White.copy(alpha = 0.75f), fontSize = 12.5.sp)
        }
        // Read out one character at a time (DeliveryCodeSemantics kind 1).
        Text(code, Modifier.semantics(properties = DeliveryCodeSemantics(code, 1)), Color.White, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamily.Monospace)
    }
}

@Composable
fun CardDivider() {
    Box(Modifier.fillMaxWidth().height(1.dp).background(Color.White.copy(alpha = 0.08f)))
}

