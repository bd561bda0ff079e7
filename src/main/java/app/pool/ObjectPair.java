/*
 * An immutable pair that holds one LeftValue and one RightValue in final fields.
 */
package app.pool;

import core.LeftValue;
import core.RightValue;

public final class ObjectPair {
    public final LeftValue first;
    public final RightValue second;

    public ObjectPair(LeftValue first, RightValue second) {
        this.first = first;
        this.second = second;
    }
}
