/*
 * Holds the SharedPreferences instance supplied at construction in a final field.
 */
package app.ads;

import android.content.SharedPreferences;

public final class PreferencesStore {
    public final SharedPreferences prefs;

    public PreferencesStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

}
