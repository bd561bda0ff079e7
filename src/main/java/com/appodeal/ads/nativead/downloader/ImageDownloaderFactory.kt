/*
 * Each invocation builds a new ImageDownloaderModule around the application context of
 * AppContextSource.instance.
 */
package com.appodeal.ads.nativead.downloader

import com.appodeal.ads.context.AppContextSource

internal object ImageDownloaderFactory : () -> ImageDownloaderModule by lambda@{
    ImageDownloaderModule(
        context = AppContextSource.instance.context.applicationContext
    )
}
