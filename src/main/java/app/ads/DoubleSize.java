/*
 * Immutable width and height pair of doubles with value equality; the no-argument constructor
 * gives a 0.0 by 0.0 size.
 */
package app.ads;

public final class DoubleSize {
    public final double width;
    public final double height;

    public DoubleSize(double d, double d2) {
        this.width = d;
        this.height = d2;
    }

    public DoubleSize() {
        this(0.0d, 0.0d);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DoubleSize)) {
            return false;
        }
        DoubleSize ds = (DoubleSize) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Double.hashCode.
        if (Double.compare(this.width, ds.width) != 0) {
            return false;
        }
        if (Double.compare(this.height, ds.height) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Width is weighted by 31, so swapping width and height usually changes the hash.
        return Double.hashCode(this.height) + (Double.hashCode(this.width) * 31);
    }

    @Override
    public final String toString() {
        return "DoubleSize(width=" + this.width + ", height=" + this.height + ")";
    }
}
