package com.appodeal.ads.nativead.downloader

/**
 * Factory for creating image downloaders.
 *
 * @param module The module containing the application context
 * @param objectType 0 for an [ImageDownloader], any other value for a [ContentUriDownloader]
 */
internal class DownloaderFactory(
    private val module: ImageDownloaderModule,
    private val objectType: Int
) : () -> Any by lambda@{
    /**
     * Only 0 yields an ImageDownloader; every other value, negatives included, yields a
     * ContentUriDownloader.
     */
    when (objectType) {
        // Image downloader
        0 -> ImageDownloader(module.context)
        // Content Uri downloader
        else -> ContentUriDownloader(module.context)
    }
}
