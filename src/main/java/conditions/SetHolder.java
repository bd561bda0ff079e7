/*
 * Keeps the given HashSet by reference, uncopied, in a raw Set field.
 */
package conditions;

import java.util.HashSet;
import java.util.Set;

public final class SetHolder {
    public final Set items;

    public SetHolder(HashSet items) {
        this.items = items;
    }
}
