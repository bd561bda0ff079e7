// Stand-in for Firebase's FirebaseApp (firebase-common is not served): it only keeps the application
// context that the Remote Config, Analytics and Crashlytics stand-ins read.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(private val applicationContext: Context) {

    fun getApplicationContext(): Context = applicationContext

    companion object {
        private var default: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? {
            val appContext = context.applicationContext ?: context
            val current = default
            if (current != null && current.applicationContext === appContext) return current
            return FirebaseApp(appContext).also { default = it }
        }

        @JvmStatic
        fun getInstance(): FirebaseApp = default ?: throw IllegalStateException(
            "Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first."
        )
    }
}
