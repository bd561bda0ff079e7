package com.appodeal.ads.context

/**
 * Factory for creating a [ContextManager] backed by [AppContextSource.instance].
 */
internal object ContextHolderFactory : () -> ContextManager by lambda@{
    /**
     * Each call builds a new ContextManager around the shared AppContextSource.instance.
     */
    ContextManager(AppContextSource.instance)
}
