/*
 * Builds the osmdroid map view from a Context and skips the osmdroid setup once it has been
 * applied. It creates a themed map limited to zoom 11 to 19.5 at the initial center, adds a store
 * pin and a hidden user-location marker, and attaches a MapCenterDebouncer as the map listener.
 * The location marker is published to locationState and the map to mapHolder, so other code
 * holding those states, such as LocateUserCoroutine, can move and reveal them.
 */
package app.address

import android.content.Context
import androidx.compose.runtime.MutableState
import app.mapstyle.MapStyle
import app.store.storeLat
import app.store.storeLng
import kotlinx.coroutines.CoroutineScope
import org.osmdroid.config.Configuration
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import java.io.File

internal class MapViewFactory(
    private val nightMode: Boolean,
    private val initialCenter: GeoPoint,
    private val locationState: MutableState<Marker?>,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val centerState: MutableState<GeoPoint>,
    private val addressState: MutableState<String>,
    private val searchState: MutableState<String>,
    private val pinState: MutableState<Any?>,
    private val context: Context,
    private val mapHolder: MutableState<MapView?>,
) : (Context) -> MapView {

    override fun invoke(ctx: Context): MapView {
        // osmdroid setup runs only while the user agent is not yet ours.
        val config = Configuration.getInstance()
        // After the first pass the user agent matches, so later invocations reuse the existing
        // configuration.
        if (config.userAgentValue != "MapClient/1.0 (https://maps.example)") {
            // Loaded first so the values assigned below override anything read from preferences.
            config.load(ctx, ctx.getSharedPreferences("osmdroid", Context.MODE_PRIVATE))
            config.userAgentValue = "MapClient/1.0 (https://maps.example)"
            val basePath = File(ctx.cacheDir, "osmdroid")
            basePath.mkdirs()
            config.osmdroidBasePath = basePath
            val tileCache = File(basePath, "tiles")
            tileCache.mkdirs()
            config.osmdroidTileCache = tileCache
            // 604800000 ms is seven days.
            config.expirationExtendedDuration = 604800000L
        }

        val map = MapView(ctx).apply {
            setTileSource(C5.d_2.a)
            setMultiTouchControls(true)
            isTilesScaledToDpi = true
            setVerticalMapRepetitionEnabled(false)
            setMinZoomLevel(11.0)
            setMaxZoomLevel(19.5)
            // The buttons are hidden, so zooming relies on the multi-touch gestures enabled above.
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            MapStyle.applyTheme(this, nightMode)
            // 17.5 lies within the 11 to 19.5 range set above.
            controller.setZoom(17.5)
            controller.setCenter(initialCenter)
        }

        val pinOverlay = Marker(map).apply {
            position = GeoPoint(storeLat, storeLng)
            icon = B5.f_2.y(ctx, -42240, 13f)
            setAnchor(0.5f, 0.5f)
            setInfoWindow(null)
            title = "Example store"
        }
        map.overlays.add(pinOverlay)

        // Hidden until the user's location is known.
        val locationOverlay = Marker(map).apply {
            icon = B5.f_2.y(ctx, -13665034, 9f)
            setAnchor(0.5f, 0.5f)
            setInfoWindow(null)
            alpha = 0f
        }

        map.overlays.add(locationOverlay)

        locationState.value = locationOverlay

        val onCenterChange = MapCenterDebouncer(
            scope = scope,
            loadingState = loadingState,
            map = map,
            centerState = centerState,
            addressState = addressState,
            searchState = searchState,
            pinState = pinState,
            context = context,
        )
        map.addMapListener(onCenterChange)

        mapHolder.value = map

        return map
    }
}
