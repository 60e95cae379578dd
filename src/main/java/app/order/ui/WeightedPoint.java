package app.order.ui;

/**
 * Immutable point tagged with an integer id and a double weight.
 */
public final class WeightedPoint {
    public final int id;
    public final E5.e point;
    public final double weight;

    public WeightedPoint(int id, E5.e point, double weight) {
        this.id = id;
        this.point = point;
        this.weight = weight;
    }
}
