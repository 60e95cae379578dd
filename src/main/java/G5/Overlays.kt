// Short names for osmdroid's map overlays: a route line (j_2) and a marker (f_2), with the fields
// and setters the map code uses by their short names.
package G5

import android.graphics.Paint
import android.graphics.drawable.Drawable
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.infowindow.InfoWindow
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow

/** A route line: g is its outline paint; n marks that the paint (not a paint list) draws it, as reading the paint does. */
open class j_2(map: MapView) : Polyline(map) {
    var n: Boolean = false
        set(value) {
            field = value
            if (value) outlinePaint
        }
    val g: Paint get() = outlinePaint
}

/** A marker: g(p) places it, g/h are its anchor, e its icon, c its title, d its info window, a whether it shows. */
open class f_2(map: MapView) : Marker(map) {
    fun g(point: GeoPoint) = setPosition(point)

    var g: Float
        get() = mAnchorU
        set(value) {
            mAnchorU = value
        }
    var h: Float
        get() = mAnchorV
        set(value) {
            mAnchorV = value
        }
    var e: Drawable?
        get() = icon
        set(value) = setIcon(value)
    var c: String?
        get() = title
        set(value) {
            title = value
        }
    var d: InfoWindow?
        get() = infoWindow
        set(value) = setInfoWindow(value as MarkerInfoWindow?)
    var a: Boolean
        get() = isEnabled
        set(value) {
            isEnabled = value
        }
}
