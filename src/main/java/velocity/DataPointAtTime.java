/*
 * Mutable pair of a time and a position, reused in place by VelocityTracker's ring buffer, with
 * value equality over both fields.
 */
package velocity;

/** A datapoint that specifies a position value at a particular moment in time. */
public final class DataPointAtTime {
    /**
     * Both fields are mutable, so equality and hash change whenever addPosition overwrites them.
     */
    public long time;
    public float dataPoint;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DataPointAtTime)) return false;
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f, which agrees with
        // Float.hashCode below.
        return this.time == ((DataPointAtTime) obj).time &&
                 Float.compare(this.dataPoint, ((DataPointAtTime) obj).dataPoint) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.time);
        result = 31 * result + Float.hashCode(this.dataPoint);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DataPointAtTime(time=").append(this.time).append(", dataPoint=");
        sb.append(this.dataPoint).append(')');
        return sb.toString();
    }
}
