/*
 * Builds notifications on the ConnectionStatusChannel channel that open MainActivity when tapped.
 * The two builders differ only in whether the notification is ongoing; both use the app title, the
 * given message and color 0.
 */
package net.zalvelia.ikev2.presentation.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.presentation.ui.MainActivity

const val VPN_SERVICE_NOTIFICATION_ID = 76

fun composeNotificationBuilder(context: Context, message: String) =
    NotificationCompat.Builder(context, "ConnectionStatusChannel").apply {
        setSmallIcon(R.drawable.icon)
        setColor(0)
        setContentTitle(context.getString(R.string.app_title))
        setOngoing(false)
        setContentText(message)
        setContentIntent(composeOpenAppIntent(context))
    }

fun composeOngoingNotificationBuilder(context: Context, message: String) =
    NotificationCompat.Builder(context, "ConnectionStatusChannel").apply {
        setSmallIcon(R.drawable.icon)
        setColor(0)
        setContentTitle(context.getString(R.string.app_title))
        setOngoing(true)
        setContentText(message)
        setContentIntent(composeOpenAppIntent(context))
    }

fun composeOpenAppIntent(context: Context): PendingIntent {
    val intent =
        Intent(context, MainActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and removes
            // activities above it, instead of stacking a new instance.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    // Request code 0 and the same intent are used each time, so an equal PendingIntent that
    // already exists is returned rather than a new one.
    return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
}
