@file:JvmName("UtilsKt")

package net.zalvelia.ikev2.presentation.utils

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets

@Suppress("DEPRECATION")
fun getScreenWidth(activity: Activity): Int {
    // From API 30, system bar insets are subtracted even while the bars are hidden. Older versions
    // use DisplayMetrics.widthPixels.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = activity.windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        windowMetrics.bounds.width() - insets.left - insets.right
    } else {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.widthPixels
    }
}

/**
 * Example: 3725000 gives 01:02:05. Hours are not wrapped at 24.
 */
fun formatTimeForTimer(milliseconds: Long): String {
    val hours = milliseconds / (1000 * 60 * 60)
    val minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60)
    val seconds = (milliseconds % (1000 * 60)) / 1000

    return "%02d:%02d:%02d".format(hours, minutes, seconds)
}
