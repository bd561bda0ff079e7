/*
 * Small helpers for UI and settings: screen width in pixels, an hh:mm:ss timer string, wrappers
 * over the app's default SharedPreferences, and a connectivity check. The JvmName fixes the
 * generated Java class name as UtilsKt.
 */
@file:JvmName("UtilsKt")

package net.zalvelia.ikev2.presentation.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import net.zalvelia.ikev2.presentation.MyApp

@Suppress("DEPRECATION")
fun getScreenWidth(activity: Activity): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = activity.windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        // Subtracts system bar insets even when the bars are hidden, e.g. bounds of 1080 with
        // insets of 0 left and 126 right give 954. The branch below returns widthPixels with no
        // insets subtracted.
        windowMetrics.bounds.width() - insets.left - insets.right
    } else {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels
    }
}

fun formatTimeForTimer(milliseconds: Long): String {
    // Hours are not wrapped at 24: 3723000 ms gives 01:02:03, 90000000 ms gives 25:00:00, and
    // hours past 99 print more digits.
    val hours = milliseconds / (1000 * 60 * 60)
    val minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60)
    val seconds = (milliseconds % (1000 * 60)) / 1000

    return "%02d:%02d:%02d".format(hours, minutes, seconds)
}

/** Settings kept in the app's default preferences. */
private val appPrefs
    get() = PreferenceManager.getDefaultSharedPreferences(MyApp.self)

fun getStringPref(key: String): String? = appPrefs.getString(key, null)

/**
 * The core-ktx edit applies asynchronously by default, so the value may not be on disk yet when
 * this returns.
 */
fun putStringPref(key: String, value: String) = appPrefs.edit { putString(key, value) }

fun putIntPref(key: String, value: Int) = appPrefs.edit { putInt(key, value) }

@Suppress("DEPRECATION")
fun Context.getHasInternet(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // A null active network counts as no internet.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}
