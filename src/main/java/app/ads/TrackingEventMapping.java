/*
 * Table from TrackingEvent ordinal to a small case number, built once when the class loads.
 */
package app.ads;

import app.tracking.TrackingEvent;

public abstract class TrackingEventMapping {
    public static final int[] $SwitchMap$app$tracking$TrackingEvent;

    static {
        // Six ordinals are mapped: 28 to 1, 16 to 2, 21 to 3, 30 to 4, 29 to 5 and 20 to 6. Every
        // other entry stays 0.
        int[] is = new int[TrackingEvent.values().length];
        try {
            is[28] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[16] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[21] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[30] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[29] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[20] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$tracking$TrackingEvent = is;
    }
}
