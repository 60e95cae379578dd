/*
 * Immutable triple of an integer id, a GeoPoint and a double weight, all fixed by the constructor.
 */
package app.order.ui;

public final class WeightedPoint {
    public final int id;
    public final org.osmdroid.util.GeoPoint point;
    public final double weight;

    public WeightedPoint(int id, org.osmdroid.util.GeoPoint point, double weight) {
        this.id = id;
        this.point = point;
        this.weight = weight;
    }
}
