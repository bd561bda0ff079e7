/*
 * Resets stored consent in the way that matches the ConsentInformation implementation in use, and
 * reports the outcome as a Result so callers handle failure without catching exceptions.
 */
package com.appodeal.consent.revoke

import android.content.Context
import com.appodeal.consent.ConsentInformation
import com.appodeal.consent.StubConsentInformation
import com.appodeal.consent.UmpConsentInformation
import com.appodeal.consent.cache.ConsentCache
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsentRevoker {

    suspend fun resetConsent(context: Context, consentCache: ConsentCache, provider: ConsentInformation): Result<Unit> {
        // Any exception from the reset or from cache clearing becomes a failed Result here; a
        // provider of neither type matches no branch and yields success with nothing done.
        return runCatching {
            when (provider) {
                is UmpConsentInformation -> {
                    UserMessagingPlatform.getConsentInformation(context).reset()
                }
                is StubConsentInformation -> {
                    withContext(Dispatchers.IO) {
                        clearCaches(consentCache, context)
                    }
                }
            }
        }
    }
}
