/*
 * Wraps one SharedPreferences instance that is fixed at construction and exposed through a public
 * final field.
 */
package app.ads;

import android.content.SharedPreferences;

public final class PreferenceStore {

    public final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }
}
