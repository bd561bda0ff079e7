/*
 * Turns leftover space, available minus size, into an offset by alignment ordinal.
 */
package talvonex;

import androidx.datastore.preferences.protobuf.q1_2;

import model.Alignment;

public final class OffsetCalculator {
    public static final int computeAdjustedDelta(int available, int size, Alignment alignment) {
        // Available 100, size 31: delta 69 gives 0, 34 (truncated) or 69 for ordinals 0, 1, 2.
        int delta = available - size;
        int ordinal = alignment.ordinal();
        if (ordinal == 0) {
            return 0;
        }
        if (ordinal == 1) {
            return delta / 2;
        }
        if (ordinal == 2) {
            return delta;
        }
        throw new q1_2(0);
    }
}
