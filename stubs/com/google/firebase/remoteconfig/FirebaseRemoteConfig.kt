// Stand-in for Firebase Remote Config (firebase-config is not served). There is no Remote Config
// server: it serves the defaults set from the app's XML (res/xml/remote_config_defaults.xml), a fetch
// finds nothing newer and nothing is activated. The defaults parser is the one the first commit held
// in RemoteConfigUtils.
package com.google.firebase.remoteconfig

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {

    @Volatile
    private var defaults: Map<String, String> = emptyMap()

    @Volatile
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    private val listeners = CopyOnWriteArraySet<ConfigUpdateListener>()

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        // Read the key/value entries of the XML resource
        val context = app.getApplicationContext()
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml: XmlPullParser = resources.getXml(resourceId)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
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
        this.defaults = defaults
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    /** No server holds newer values, so nothing is fetched and nothing new is activated. */
    fun fetchAndActivate(): Task<Boolean> = activate()

    /**
     * Always completes with false in this stub, unlike Firebase, whose activate completes with
     * true when fetched values were newly activated.
     */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    /**
     * Listeners are only kept in this stub: no update or error ever reaches them, unlike Firebase,
     * which opens a real-time connection for them.
     */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener): ConfigUpdateListenerRegistration {
        listeners.add(listener)
        return ConfigUpdateListenerRegistration { listeners.remove(listener) }
    }

    /**
     * Only the in-app defaults are read in this stub, unlike Firebase, which prefers activated
     * fetched values and falls back to defaults.
     */
    private fun valueOf(key: String): String? = defaults[key]

    fun getString(key: String): String = valueOf(key) ?: ""

    fun getLong(key: String): Long = valueOf(key)?.trim()?.toLongOrNull() ?: 0L

    fun getBoolean(key: String): Boolean =
        valueOf(key)?.trim()?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            val current = instance
            if (current != null && current.app === app) return current
            return FirebaseRemoteConfig(app).also { instance = it }
        }
    }
}
