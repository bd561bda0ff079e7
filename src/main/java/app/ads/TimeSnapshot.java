/*
 * Immutable value holding three time readings taken together (wall clock, nanoTime and uptime),
 * with equality, hashing and text all built from the three fields.
 */
package app.ads;

import app.bindings.FocusStateResolver;

public final class TimeSnapshot {
    public final long currentTimeMillis;
    public final long nanoTime;
    public final long uptimeMillis;

    public TimeSnapshot(long currentTimeMillis, long nanoTime, long uptimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
        this.nanoTime = nanoTime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeSnapshot)) {
            return false;
        }
        TimeSnapshot timeSnapshot = (TimeSnapshot) other;
        // Two snapshots are equal only when all three readings match exactly.
        return this.currentTimeMillis == timeSnapshot.currentTimeMillis && this.nanoTime == timeSnapshot.nanoTime && this.uptimeMillis == timeSnapshot.uptimeMillis;
    }

    @Override
    public final int hashCode() {
        // The fields are folded in the order currentTimeMillis, nanoTime, uptimeMillis with 31 as
        // the multiplier, so the hash depends only on the fields that equals compares.
        return Long.hashCode(this.uptimeMillis) + androidx.recyclerview.widget.i_2.b(this.nanoTime, Long.hashCode(this.currentTimeMillis) * 31, 31);
    }

    @Override
    public final String toString() {
        // The printed prefix is TimeSourceBodyFields, not the class name; for readings 1, 2 and 3
        // the text starts TimeSourceBodyFields(currentTimeMillis=1, nanoTime=2, uptimeMillis= and
        // appendClose adds the uptime and the closing parenthesis.
        StringBuilder builder = new StringBuilder("TimeSourceBodyFields(currentTimeMillis=");
        builder.append(this.currentTimeMillis);
        builder.append(", nanoTime=");
        builder.append(this.nanoTime);
        builder.append(", uptimeMillis=");
        return FocusStateResolver.appendClose(builder, this.uptimeMillis, ')');
    }
}
