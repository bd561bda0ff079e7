package com.appodeal.ads.context

/**
 * Factory for creating [ContextHolder] instances.
 */
internal object ContextManagerFactory : () -> ContextHolder by lambda@{
    /**
     * Each call returns a new ContextHolder, built with no arguments.
     */
    ContextHolder()
}
