/*
 * Stores and reads typed values in one private preferences file, reached through an application
 * Context that Koin supplies. Each getter returns the caller's default when the key is absent.
 * Each setter commits with apply, so the value is visible in memory at once and written to disk
 * later.
 */
package com.obravio.subscriptionmanager.domain

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object PrefsUtil: KoinComponent {

    private const val PREFS_NAME = "lib_prefs"

    /**
     * Public key names that callers pass as the key argument.
     */
    const val SUBSCRIPTION_IS_ACTIVE = "subscription_is_active"
    const val SUBSCRIPTION_EXPIRATION_TIME = "subscription_expiration_time"
    const val SUBSCRIPTION_AMOUNT = "subscription_amount"
    const val SUBSCRIPTION_TERM = "subscription_term"

    /**
     * Resolved lazily on first access, so a Context must be registered in Koin before any get or
     * put runs.
     */
    private val appContext by inject<Context>()

    /**
     * Looked up again on every call rather than stored in a field.
     */
    private val preferences: SharedPreferences
        get() = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun putInt(key: String, value: Int) {
        val editor = preferences.edit()
        editor.putInt(key, value)
        // Because apply updates memory first, a getInt straight after this returns the new value.
        editor.apply()
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return preferences.getInt(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        val editor = preferences.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun getLong(key: String, defaultValue: Long = 0): Long {
        return preferences.getLong(key, defaultValue)
    }

    fun putString(key: String, value: String) {
        // The edit extension also ends with apply by default, matching the other setters.
        preferences.edit { putString(key, value) }
    }

    fun getString(key: String, defaultValue: String = ""): String {
        // The elvis maps a null result to the default, so the return value is never null.
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    fun putBoolean(key: String, value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }
}
