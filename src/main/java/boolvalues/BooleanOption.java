/*
 * An Option that carries only its flag, with shared enabled (true) and disabled (false) instances.
 */
package boolvalues;

import options.Option;

public final class BooleanOption extends Option {
    public static final BooleanOption enabled = new BooleanOption(true);
    public static final BooleanOption disabled = new BooleanOption(false);

    public BooleanOption(boolean flag) {
        super(flag);
    }
}
