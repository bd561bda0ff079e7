/*
 * Sets up Firebase Remote Config once, copies a single flag, appodealAvailable, into the given
 * SharedPreferences, and reports the startup fetch's progress through a StateFlow.
 * initRemoteConfig is the entry point: it installs defaults and settings, starts one
 * fetchAndActivate, then registers a realtime listener. The startup completion and later realtime
 * updates both write the same preference key, so whichever finishes last wins. Every failure path
 * writes true. Only the startup fetch moves the state flow, which begins at Initial.
 */
package net.zalvelia.ikev2.presentation.utils

import android.content.SharedPreferences
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.zalvelia.ikev2.R

object RemoteConfigUtils {
    // The builder starts from the library's default fetch interval, which is then overridden to 60 seconds.
    private val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().let { builder ->
        val applyConfigSettings: FirebaseRemoteConfigSettings.Builder.() -> Unit = { setMinimumFetchIntervalInSeconds(60L) }
        builder.applyConfigSettings()
        builder.build()
    }

    private val _remoteConfigState = MutableStateFlow<RemoteConfigState>(RemoteConfigState.Initial)

    /**
     * Exposes the backing flow as read-only, so callers can collect it but not emit.
     */
    val state: StateFlow<RemoteConfigState>
        get() = _remoteConfigState


    /**
     * Multiplies in Long, then narrows: 5 minutes gives 300000, but anything above 35791 minutes
     * exceeds Int.MAX_VALUE and wraps when toInt() drops the high bits.
     */
    fun minutesToMillis(minutes: Long): Int {
        return (minutes * 1000 * 60).toInt()
    }

    fun initRemoteConfig(
        remoteConfig: FirebaseRemoteConfig,
        executor: Executor,
        prefs: SharedPreferences
    ) {
        // Defaults come from the key/value entries of R.xml.remote_config_defaults
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        val settings = configSettings
        // Neither this task nor setDefaultsAsync is awaited, so the fetch below may start before
        // either one completes.
        remoteConfig.setConfigSettingsAsync(settings)
        fetchRemoteConfigOnStartup(remoteConfig, executor, prefs)
        addRealtimeListeners(remoteConfig, prefs)
    }

    private fun fetchRemoteConfigOnStartup(
        remoteConfig: FirebaseRemoteConfig,
        executor: Executor,
        prefs: SharedPreferences
    ) {
        _remoteConfigState.value = RemoteConfigState.Loading
        // Fetch using the stored minimum fetch interval, then activate the fetched values
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(executor) { task ->
                _remoteConfigState.value = RemoteConfigState.Loaded
                if (task.isSuccessful) {
                    // Copies the activated value, which falls back to the XML default, or to false
                    // when the key has no value at all.
                    prefs.edit()
                        .putBoolean("appodealAvailable", remoteConfig.getBoolean("appodealAvailable"))
                        .apply()
                } else {
                    _remoteConfigState.value = RemoteConfigState.Error
                    prefs.edit()
                        .putBoolean("appodealAvailable", true)
                        .apply()
                    // Failed to fetch values, using default values
                }
            }
    }

    private fun addRealtimeListeners(remoteConfig: FirebaseRemoteConfig, prefs: SharedPreferences) {
        val listener = object : ConfigUpdateListener {
            // Realtime connection errors force the flag to true, as the startup failure path does.
            override fun onError(error: FirebaseRemoteConfigException) {
                prefs.edit()
                    .putBoolean("appodealAvailable", true)
                    .apply()
            }

            override fun onUpdate(configUpdate: ConfigUpdate) {
                // Updates that do not name appodealAvailable are ignored. The flag is rewritten
                // once remoteConfig.activate() completes, whether it succeeded or failed.
                if (configUpdate.updatedKeys.contains("appodealAvailable")) {
                    // No executor is passed, so the Tasks API runs this completion listener on the
                    // main thread.
                    remoteConfig.activate().addOnCompleteListener {
                        prefs.edit()
                            .putBoolean("appodealAvailable", remoteConfig.getBoolean("appodealAvailable"))
                            .apply()
                    }
                }
            }
        }
        // Register the listener with the realtime handler
        remoteConfig.addOnConfigUpdateListener(listener)
    }

    /** Current state of the remote config fetch.  */
    sealed class RemoteConfigState {
        data object Initial : RemoteConfigState()

        data object Loading : RemoteConfigState()

        data object Loaded : RemoteConfigState()

        data object Error : RemoteConfigState()
    }
}
