/*
 * Value type holding an item's position, size, start and filled flag, with field-by-field equals,
 * a matching hashCode and a readable toString.
 */
package app.order.ui;

public final class ItemMetrics {
    public final float x;
    public final float width;
    public final float height;
    public final boolean filled;
    public final float start;

    /**
     * The constructor takes start before filled, while the fields and toString list filled first,
     * so positional callers must follow the constructor's order.
     */
    public ItemMetrics(float x, float w, float h, float start, boolean filled) {
        this.x = x;
        this.width = w;
        this.height = h;
        this.filled = filled;
        this.start = start;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemMetrics)) return false;
        ItemMetrics other = (ItemMetrics) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike the ==
        // operator.
        if (Float.compare(this.x, other.x) != 0) return false;
        if (Float.compare(this.width, other.width) != 0) return false;
        if (Float.compare(this.height, other.height) != 0) return false;
        if (this.filled != other.filled) return false;
        return Float.compare(this.start, other.start) == 0;
    }

    public final int hashCode() {
        // Combines all five fields with multiplier 31, so objects that are equal under equals get
        // equal hashes.
        int result = Float.hashCode(this.x);
        result = (result * 31 + Float.hashCode(this.width)) * 31;
        result = (result + Float.hashCode(this.height)) * 31;
        return Float.hashCode(this.start) + (result + Boolean.hashCode(this.filled)) * 31;
    }

    public final String toString() {
        return "Item(x=" + this.x + ", w=" + this.width + ", h=" + this.height + ", filled=" + this.filled + ", start=" + this.start + ")";
    }
}
