/*
 * Shared singleton holding two raw lists; SessionTimer reads sessions and casts each entry to
 * WebViewSessionHolder.
 */
package app.ads;

import java.util.ArrayList;

public final class ObserverRegistry {
    public static final ObserverRegistry INSTANCE = new ObserverRegistry();
    public final ArrayList listeners = new ArrayList<>();
    public final ArrayList sessions = new ArrayList<>();
}
