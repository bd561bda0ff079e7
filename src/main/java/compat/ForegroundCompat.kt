package compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat
import net.zalvelia.ikev2.presentation.utils.VPN_SERVICE_NOTIFICATION_ID

/**
 * Starting in the foreground from Android 14 on, where the service type must be given: the type the manifest
 * declares for the VPN services. The notification id is 76, as on older versions.
 */
object ForegroundCompat {
    fun startForeground(service: Service, notification: Notification) {
        ServiceCompat.startForeground(service, VPN_SERVICE_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
    }
}
