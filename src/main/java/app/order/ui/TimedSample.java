/*
 * Mutable pair of a GeoPoint and a long timestamp, which start as null and 0.
 */
package app.order.ui;

public final class TimedSample {
    public org.osmdroid.util.GeoPoint sample;
    public long timestampNanos;
}
