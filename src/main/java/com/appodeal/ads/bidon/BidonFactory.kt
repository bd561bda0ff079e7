package com.appodeal.ads.bidon

/**
 * Factory for creating Bidon instances.
 */
internal object BidonFactory : () -> Bidon by { Bidon() }
