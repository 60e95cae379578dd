/*
 * Inverts tile colours at night and clears the filter by day, so it must be called again whenever
 * the theme changes.
 */
package app.mapstyle

import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.TilesOverlay

/** The map's look for the app theme: at night the tiles are drawn with inverted colours. */
object MapStyle {
    fun applyTheme(map: MapView, nightMode: Boolean) {
        map.overlayManager.tilesOverlay.setColorFilter(if (nightMode) TilesOverlay.INVERT_COLORS else null)
    }
}
