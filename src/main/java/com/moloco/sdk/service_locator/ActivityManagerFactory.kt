package com.moloco.sdk.service_locator

import android.app.ActivityManager
import android.content.Context

/**
 * Factory for ActivityManager
 */
internal val ActivityManagerFactory =
    { ap.e_2.b(null).getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager }
