// Stand-in for Firebase Remote Config's real-time update types (firebase-config is not served). The
// stand-in has no real-time server, so no update is ever delivered.
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}

abstract class ConfigUpdate {
    abstract val updatedKeys: Set<String>
}

class FirebaseRemoteConfigException(message: String) : FirebaseException(message)

fun interface ConfigUpdateListenerRegistration {
    fun remove()
}
