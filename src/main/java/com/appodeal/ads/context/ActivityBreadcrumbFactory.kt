package com.appodeal.ads.context

import android.app.Activity
import com.appodeal.ads.analytics.breadcrumbs.BreadcrumbEvent

/**
 * Factory for creating activity lifecycle breadcrumb events.
 *
 * @param activity The activity associated with the lifecycle event
 * @param eventType Index of the lifecycle event: 0 created, 1 destroyed, 2 pause, 3 resume, 4 started, else stopped
 */
internal class ActivityBreadcrumbFactory(
    private val activity: Activity,
    private val eventType: Int
) : () -> BreadcrumbEvent by lambda@{
    /**
     * Any index other than 0 to 4, negatives included, maps to "Stopped"; only the activity's
     * class name goes into the event, never the instance.
     */
    when (eventType) {
        0 -> BreadcrumbEvent("Created", activity.javaClass.name)
        1 -> BreadcrumbEvent("Destroyed", activity.javaClass.name)
        2 -> BreadcrumbEvent("Pause", activity.javaClass.name)
        3 -> BreadcrumbEvent("Resume", activity.javaClass.name)
        4 -> BreadcrumbEvent("Started", activity.javaClass.name)
        else -> BreadcrumbEvent("Stopped", activity.javaClass.name)
    }
}
