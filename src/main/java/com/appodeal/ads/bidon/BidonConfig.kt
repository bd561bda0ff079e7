package com.appodeal.ads.bidon

/**
 * Configuration for the Bidon integration.
 *
 * @param endpoint Bidon endpoint URL, or null if none is set.
 */
internal data class BidonConfig(val endpoint: String? = null)
