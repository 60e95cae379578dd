/*
 * Mutable holder for a MapView, two polylines, two markers, a label and two flags; until assigned,
 * the object fields are null and the flags false.
 */
package app.order.ui;

public final class SeriesConfig {
    public org.osmdroid.views.MapView title;
    public org.osmdroid.views.overlay.Polyline start;
    public org.osmdroid.views.overlay.Polyline end;
    public org.osmdroid.views.overlay.Marker startPoint;
    public org.osmdroid.views.overlay.Marker endPoint;
    public String label;
    public boolean enabled;
    public boolean visible;
}
