/*
 * Uses osmdroid's GeoPoint as the map point, with short lat and lng accessors.
 */
package geo

import org.osmdroid.util.GeoPoint

/** A map point: osmdroid's GeoPoint, with lat and lng. */
typealias Coordinates = GeoPoint

val GeoPoint.lat: Double get() = latitude
val GeoPoint.lng: Double get() = longitude
