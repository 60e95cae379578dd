package app.order.ui;

/**
 * Mutable pair of a sample and its timestamp in nanoseconds.
 */
public final class TimedSample {
    public E5.e sample;
    public long timestampNanos;
}
