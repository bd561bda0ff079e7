package net.zalvelia.ikev2.presentation.utils

import android.content.SharedPreferences
import android.util.Log
import app.dispatch3.m_2
import app.dispatch3.o_2
import hd.a_2
import hd.b_2
import hd.c_2
import hd.d_2
import hd.e_2
import hd.g_2
import hd.j_2
import hd.k_2
import id.f_2
import id.h_2
import java.io.IOException
import java.util.concurrent.Executor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.zalvelia.ikev2.R
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import com.google.android.gms.tasks.Tasks
import v6.t0_2

object RemoteConfigUtils {
    // The builder starts from the library's default fetch interval, which is then overridden to 60 seconds.
    private val configSettings: k_2 = j_2().let { builder ->
        builder.a = h_2.j
        val applyConfigSettings: j_2.() -> Unit = { a = 60L }
        builder.applyConfigSettings()
        k_2(builder)
    }

    private val _remoteConfigState = MutableStateFlow<RemoteConfigState>(RemoteConfigState.Initial)

    val state: StateFlow<RemoteConfigState>
        get() = _remoteConfigState


    /**
     * Example: 5 minutes gives 300000. The product is a Long; from 35792 minutes on it exceeds Int
     * range and toInt keeps only the low 32 bits.
     */
    fun minutesToMillis(minutes: Long): Int {
        return (minutes * 1000 * 60).toInt()
    }

    fun initRemoteConfig(
        remoteConfig: e_2,
        executor: Executor,
        prefs: SharedPreferences
    ) {
        // Read the key/value entries of R.xml.remote_config_defaults
        val context = remoteConfig.a
        // Later entries with the same key overwrite earlier ones. Entries read before a parse
        // error stay in this map and are still stored below.
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // Key and value are cleared after every entry, so an entry lacking one of
                        // them is logged and skipped rather than reusing the previous entry's
                        // text.
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            key = null
                            value = null
                        }
                        // Cleared on any end tag so whitespace text between tags is not taken as a
                        // key or value.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        // Store the parsed defaults in the defaults cache
        run setDefaults@{
            val defaultsContainer = try {
                val builder = f_2.c()
                builder.a = JSONObject(defaults)
                builder.a()
            } catch (e: JSONException) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                Tasks.forResult<Void>(null)
                // If the map cannot be converted, no defaults are stored, but the settings,
                // startup fetch and listeners below still run.
                return@setDefaults
            }
            remoteConfig.f.d(defaultsContainer).onSuccessTask(ec.h_2.INSTANCE, o_2(3))
        }

        val settings = configSettings
        Tasks.call(remoteConfig.c, t0_2(4, remoteConfig, settings))
        fetchRemoteConfigOnStartup(remoteConfig, executor, prefs)
        addRealtimeListeners(remoteConfig, prefs)
    }

    private fun fetchRemoteConfigOnStartup(
        remoteConfig: e_2,
        executor: Executor,
        prefs: SharedPreferences
    ) {
        _remoteConfigState.value = RemoteConfigState.Loading
        // Fetch using the stored minimum fetch interval, then activate the fetched values
        val fetchHandler = remoteConfig.g
        val metadata = fetchHandler.h
        // Falls back to h_2.j when no interval has been stored.
        val minimumFetchInterval = metadata.a.getLong("minimum_fetch_interval_in_seconds", h_2.j)
        // A copy, so adding the fetch-type header leaves fetchHandler.i unchanged.
        val headers = HashMap(fetchHandler.i)
        headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        fetchHandler.f.b()
            .continueWithTask(fetchHandler.c, m_2(fetchHandler, minimumFetchInterval, headers))
            .onSuccessTask(ec.h_2.INSTANCE, o_2(4))
            .onSuccessTask(remoteConfig.c, d_2(remoteConfig))
            .addOnCompleteListener(executor) { task ->
                _remoteConfigState.value = RemoteConfigState.Loaded
                if (task.isSuccessful) {
                    prefs.edit()
                        .putBoolean("appodealAvailable", remoteConfig.b())
                        .apply()
                } else {
                    // Loaded, set just above, is replaced here, and StateFlow keeps only the
                    // latest value, so collectors may see only Error. A failed fetch leaves
                    // appodealAvailable true.
                    _remoteConfigState.value = RemoteConfigState.Error
                    prefs.edit()
                        .putBoolean("appodealAvailable", true)
                        .apply()
                    // Failed to fetch values, using default values
                }
            }
    }

    @Suppress("UNCHECKED_CAST")
    private fun addRealtimeListeners(remoteConfig: e_2, prefs: SharedPreferences) {
        val listener = object : c_2 {
            // A realtime error sets appodealAvailable to true, the same as a failed startup fetch.
            override fun onError(error: g_2) {
                prefs.edit()
                    .putBoolean("appodealAvailable", true)
                    .apply()
            }

            override fun onUpdate(configUpdate: b_2) {
                // Updates that do not name appodealAvailable are ignored. The flag is rewritten
                // once remoteConfig.a() completes, whether it succeeded or failed.
                if ((configUpdate as a_2).a.contains("appodealAvailable")) {
                    remoteConfig.a().addOnCompleteListener {
                        prefs.edit()
                            .putBoolean("appodealAvailable", remoteConfig.b())
                            .apply()
                    }
                }
            }
        }
        // Register the listener with the realtime handler
        val realtimeHandler = remoteConfig.j
        // Adding the listener and calling a() happen under one lock on the handler.
        synchronized(realtimeHandler) {
            (realtimeHandler.b as MutableSet<c_2>).add(listener)
            realtimeHandler.a()
        }
    }

    /** Current state of the remote config fetch.  */
    sealed class RemoteConfigState {
        data object Initial : RemoteConfigState()

        data object Loading : RemoteConfigState()

        data object Loaded : RemoteConfigState()

        data object Error : RemoteConfigState()
    }
}
