/*
 * Mutable holder of a paused flag and nine raw maps and sets, each created empty in a final field.
 * The WeakHashMap drops entries whose keys are no longer strongly referenced.
 */
package app.ads;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class TrackingState {
    public boolean paused;
    public final HashMap bySessionId = new HashMap<>();
    public final HashMap byAdId = new HashMap<>();
    public final HashMap byTag = new HashMap<>();
    public final HashSet activeSet = new HashSet<>();
    public final HashSet pendingSet = new HashSet<>();
    public final HashSet completedSet = new HashSet<>();
    public final HashMap extras = new HashMap<>();
    public final HashSet seenSet = new HashSet<>();
    public final WeakHashMap weakRefs = new WeakHashMap<>();
}
