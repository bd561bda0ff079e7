/*
 * An Option pairing an unchecked value with the flag passed to Option.
 */
package boolvalues;

import options.Option;

public final class ValueOption extends Option {
    public final Object value;

    public ValueOption(Object value, boolean flag) {
        super(flag);
        this.value = value;
    }
}
