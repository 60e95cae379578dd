// Short name for osmdroid's GeoPoint.
package E5

typealias e = org.osmdroid.util.GeoPoint
