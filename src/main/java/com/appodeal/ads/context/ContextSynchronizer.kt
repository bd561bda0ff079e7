package com.appodeal.ads.context

import android.content.Context
import com.appodeal.ads.modules.common.internal.context.ContextProvider

/**
 * A singleton object that synchronizes the application context with the [ContextHolder].
 */
@Suppress("unused")
internal object ContextSynchronizer : ContextProvider.Synchronizer {

    /**
     * Read once when this object initializes; initialization fails if ContextHolders.holder is not
     * a ContextHolder.
     */
    private val contextHolder = ContextHolders.holder as ContextHolder

    override fun setApplicationContext(applicationContext: Context) {
        contextHolder.setApplicationContext(applicationContext)
    }
}
