/*
 * Builds a new service on each invocation from an AppContextHolder, with the selector choosing
 * which one. Values 0 to 7 each map to one service, and any other value yields an ActionHandler.
 * Every branch casts the holder to AppContext, so a holder of another type throws
 * ClassCastException. The content resolver, config and clock sources are read through their value
 * properties when the service is built.
 */
package app.ads

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.preference.PreferenceManager

// Creates one of the app's services from the shared context; the selector picks which one.
class ServiceFactory(
    val source: AppContextHolder,
    val selector: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (selector) {
            0 -> ContentResolverHelper(
                (source as AppContext).context,
                source.contentResolver.value
            )
            1 -> InstallTracker(
                (source as AppContext).context,
                source.configSource.value,
                source.clockSource.value
            )
            2 -> ConnectivityChecker((source as AppContext).context)
            3 -> PackageInfoReader((source as AppContext).context.packageManager)
            4 -> NetworkStateProvider((source as AppContext).context)
            5 -> SessionStore((source as AppContext).sharedPreferences())
            // Branches 6 and 7 wrap the same default shared preferences in two different store
            // types.
            6 -> PreferenceStore(PreferenceManager.getDefaultSharedPreferences((source as AppContext).context))
            7 -> PreferencesStore(PreferenceManager.getDefaultSharedPreferences((source as AppContext).context))
            else -> ActionHandler(
                (source as AppContext).context,
                source.applicationSettings()
            )
        }
    }
}
