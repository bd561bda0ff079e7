/*
 * Fixed lookup table built once at class load and sized by IntEnums.values(5).
 */
package app.ads;

import app.enums.IntEnums;

/** Maps a creative kind (1-based) to the case used by {@link AdSessionFactory#buildAdSessionConfig}. */
public abstract class CreativeKindMapping {
    /**
     * Position n - 1 holds n for n from 1 to 5, e.g. INDEX[1] = 2. buildAdSessionConfig reads
     * INDEX[i - 1] and switches on the result.
     */
    public static final int[] INDEX;

    static {
        int[] is = new int[IntEnums.values(5).length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        INDEX = is;
    }
}
