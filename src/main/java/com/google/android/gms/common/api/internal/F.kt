package com.google.android.gms.common.api.internal

import kotlin.math.ceil
import org.osmdroid.util.GeoPoint

/**
 * The delivery route as the tracking page draws it (R8 filed it here): c its points from the rider
 * to the address, b whether they are a fetched road route (else a straight line), d the metres left,
 * e the longest route seen (metres), f the rider's point on the route, a the rider's speed in km/h.
 */
class F(
    @JvmField val c: List<GeoPoint>,
    @JvmField val b: Boolean,
    @JvmField val d: Double?,
    @JvmField val e: Double?,
    @JvmField val f: GeoPoint?,
    @JvmField val a: Double?,
) {
    /** Minutes to go: the tracking's seconds left, else the road left at the rider's speed; null when neither is known. */
    fun b(remainingSeconds: Int?): Int? {
        if (remainingSeconds != null) return ceil(remainingSeconds / 60.0).toInt()
        if (!b || d == null || a == null || a <= 0.0) return null
        return ceil(d / 1000 / a * 60).toInt()
    }
}
