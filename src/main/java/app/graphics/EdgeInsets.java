/*
 * An immutable set of four integer edge offsets. It converts to and from the platform Insets
 * class. Instances built through of, union or fromPlatform share the single EMPTY object whenever
 * all four sides are zero. Equality and hashing compare the four sides only.
 */
package app.graphics;

import android.graphics.Insets;

public final class EdgeInsets {
    public static final EdgeInsets EMPTY;
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    static {
        // EMPTY is built with the constructor directly, because of() would return EMPTY itself
        // before it exists.
        EdgeInsets empty = new EdgeInsets(0, 0, 0, 0);
        EMPTY = empty;
    }

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value on each side separately. For example, (0, 10, 0, 0) united with (5,
     * 4, 0, 0) gives (5, 10, 0, 0).
     */
    public static EdgeInsets union(EdgeInsets first, EdgeInsets second) {
        return of(Math.max(first.left, second.left), Math.max(first.top, second.top), Math.max(first.right, second.right), Math.max(first.bottom, second.bottom));
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        // All-zero input returns the shared EMPTY, so callers that bypass the constructor never
        // allocate a new empty instance.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets fromPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatformInsets() {
        return Insets.of(this.left, this.top, this.right, this.bottom);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // This requires the exact class, so a subclass instance is never equal to an EdgeInsets.
        if (object != null && EdgeInsets.class == object.getClass()) {
            EdgeInsets other = (EdgeInsets)object;
            if (this.bottom != other.bottom) {
                return false;
            }
            if (this.left != other.left) {
                return false;
            }
            if (this.right != other.right) {
                return false;
            }
            if (this.top != other.top) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Combines the sides left, top, right, bottom with multiplier 31. For example, (1, 2, 3,
        // 4) hashes to ((1*31+2)*31+3)*31+4 = 31810.
        return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Insets{left=");
        stringBuilder.append(this.left);
        stringBuilder.append(", top=");
        stringBuilder.append(this.top);
        stringBuilder.append(", right=");
        stringBuilder.append(this.right);
        stringBuilder.append(", bottom=");
        stringBuilder.append(this.bottom);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
