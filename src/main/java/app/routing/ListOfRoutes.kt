package app.routing

import app.order.ui.WeightedPoint
import org.osmdroid.util.GeoPoint

/** Measures on a route (a list of points): lengths in metres along the earth's surface. */
object ListOfRoutes {
    /** The route point nearest to point (its index, the point, its distance in metres); null for an empty route. */
    fun closestMatch(route: List<GeoPoint>, point: GeoPoint): WeightedPoint? =
        route.withIndex().minByOrNull { it.value.distanceToAsDouble(point) }
            ?.let { WeightedPoint(it.index, it.value, it.value.distanceToAsDouble(point)) }

    /** The route's length. */
    fun routeScore(route: List<GeoPoint>): Double = route.zipWithNext { a, b -> a.distanceToAsDouble(b) }.sum()
}
