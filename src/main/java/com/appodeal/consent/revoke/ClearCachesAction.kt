/*
 * Runs a fixed series of cache-clearing steps on the IO dispatcher, each suspending until it
 * finishes before the next begins: one given the application context, an IAB step, then one step
 * per registry entry.
 */
package com.appodeal.consent.revoke

import android.content.Context
import com.appodeal.ads.VideoDownloadCoroutine
import com.appodeal.ads.adapters.iab.utils.IabCoroutine
import com.appodeal.consent.cache.CacheRegistry
import com.appodeal.consent.cache.ClearCacheEntry
import com.appodeal.consent.cache.ConsentCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun clearCaches(consentCache: ConsentCache, context: Context) {
    withContext(Dispatchers.IO, VideoDownloadCoroutine(consentCache, context.applicationContext, null, 10))
    withContext(Dispatchers.IO, IabCoroutine(consentCache, null, 1))
    // Entries are cleared one at a time in registry order; an empty registry leaves only the first
    // two steps.
    CacheRegistry.getEntries().forEach { entry ->
        withContext(Dispatchers.IO, ClearCacheEntry(entry, consentCache, null, 0))
    }
}
