// Short names for osmdroid's map view (l_2) and its controller (g_2): a and e set the zoom, c the
// centre; a zoom-button controller's c sets its visibility (R8 kept the enum as ordinal + 1).
package F5

import android.content.Context
import org.osmdroid.api.IGeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapController
import org.osmdroid.views.MapView

open class l_2(context: Context) : MapView(context)

typealias g_2 = MapController

/** Where R8 read the controller's map to set its zoom: the controller sets it the same way. */
val g_2.a: g_2 get() = this
fun g_2.e(zoom: Double): Double = setZoom(zoom)
fun g_2.c(point: IGeoPoint) = setCenter(point)

fun CustomZoomButtonsController.c(visibility: Int) =
    setVisibility(CustomZoomButtonsController.Visibility.entries[visibility - 1])
