/*
 * Builds, when the class loads, a table sized by FocusStateResolver.createArray(3) whose first
 * three slots hold 1, 2 and 3.
 */
package app.ads;

import app.bindings.FocusStateResolver;

public abstract class EnumIndexMap {

    // Lookup table from enum ordinals to switch case labels.
    public static final int[] switchMap;

    static {
        int[] indices = new int[FocusStateResolver.createArray(3).length];
        switchMap = indices;
        // Each slot is filled in its own try block, so a NoSuchFieldError on one does not stop the
        // others.
        try {
            indices[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indices[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            indices[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
