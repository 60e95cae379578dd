/*
 * Forwards the map's theme choice unchanged to MapStyle.applyTheme, so both names style a MapView
 * alike.
 */
package app.tiles

import app.mapstyle.MapStyle
import org.osmdroid.views.MapView

/** The map's look for the app theme (app.mapstyle.MapStyle), under the name the tracking map uses. */
object MapTheme {
    fun applyTo(map: MapView, dark: Boolean) = MapStyle.applyTheme(map, dark)
}
