package app.order.ui;

/**
 * Mutable bag of series settings. Every field starts null or false.
 */
public final class SeriesConfig {
    public F5.l_2 title;
    public G5.j_2 start;
    public G5.j_2 end;
    public G5.f_2 startPoint;
    public G5.f_2 endPoint;
    public String label;
    public boolean enabled;
    public boolean visible;
}
