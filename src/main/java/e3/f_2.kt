/*
 * Computes the haversine great-circle distance in kilometres between two latitude/longitude
 * points, and keeps a slot for an icon built once.
 */
package e3

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** F is a distance in km; h caches the "Help & support" row's icon. */
object f_2 {
    @JvmField var h: androidx.compose.ui.graphics.vector.ImageVector? = null

    /** The great-circle distance in km between two points. */
    fun F(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
        // The distance uses 6371 km as the Earth's radius; two equator points 1° of longitude
        // apart give h = sin²(0.5°) and about 111.2 km.
        return 2 * 6371.0 * asin(sqrt(h))
    }
}
