package com.moloco.sdk.service_locator

import android.content.Context
import com.moloco.sdk.internal.services.SharedPreferencesService

/**
 * Shared Preferences service factory
 */
internal val SharedPreferencesServiceFactory = {
    SharedPreferencesService(
        ap.e_2.b(null)
            .getSharedPreferences(
                "moloco_sdk_preferences",
                Context.MODE_PRIVATE,
            ),
    )
}
