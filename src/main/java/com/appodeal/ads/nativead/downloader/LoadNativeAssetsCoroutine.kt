package com.appodeal.ads.nativead.downloader

import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.appodeal.ads.DisplayHelper
import com.appodeal.ads.ImageData
import com.appodeal.ads.MediaAssets
import com.appodeal.ads.VideoDownloadCoroutine
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.isLoaded
import com.appodeal.ads.utils.Log
import files.FileHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Loads the icon, main image and video in parallel.
 *
 * Calls [onLoaded] if the icon and either the main image or the video were loaded,
 * else calls [onFailed].
 */
internal suspend fun CoroutineScope.loadNativeAssets(
    module: ImageDownloaderModule,
    assets: MediaAssets,
    onLoaded: (MediaAssets) -> Unit,
    onFailed: () -> Unit,
) {
    val icon = assets.icon
    // All three loads start before any await, so they run concurrently in the receiver scope.
    val iconDeferred = async {

        when (icon) {
            // Check processed image cache and loading from network if needed
            is ImageData.Remote ->
                with(module.downloader as ImageDownloader) {
                    // This cast is outside downloadBitmap's runCatching, so a wrong downloader
                    // type makes the await throw instead of giving a failed Result.
                    downloadBitmap(icon.remoteUrl, isMain = false)
                        .map {
                            when (it) {
                                // Wrap into drawable to pass as a result
                                is BitmapImageResult ->
                                    ImageData.LocalDrawable(
                                        BitmapDrawable(module.context.resources, it.bitmap)
                                    )

                                is ImagePath -> ImageData.LocalUri(Uri.parse(it.imagePath))
                            }
                        }
                }

            // A missing icon yields null here, which later counts as not loaded.
            null -> null

            else -> icon.asSuccess()
        }
    }

    val mainImage = assets.mainImage
    val mainDeferred = async {
        when (mainImage) {
            // Check processed image cache and loading from network if needed
            is ImageData.Remote ->
                with(module.downloader as ImageDownloader) {
                    downloadBitmap(mainImage.remoteUrl, isMain = true)
                        .map {
                            when (it) {
                                // Wrap into drawable to pass as a result
                                is BitmapImageResult ->
                                    ImageData.LocalDrawable(
                                        BitmapDrawable(module.context.resources, it.bitmap)
                                    )

                                is ImagePath -> ImageData.LocalUri(Uri.parse(it.imagePath))
                            }
                        }
                }

            null -> null

            else -> mainImage.asSuccess()
        }
    }

    val video = assets.video
    val videoDeferred = async { video.VideoDownloadCoroutine(module) }

    // getOrNull turns a failed download into null, the same as an absent asset.
    val iconData = iconDeferred.await()?.getOrNull()
    val mainData = mainDeferred.await()?.getOrNull()
    val videoData = videoDeferred.await()?.getOrNull()

    val assetsLoaded = MediaAssets(
        icon = iconData,
        mainImage = mainData,
        video = videoData
    )

    // The icon is required; either the main image or the video is enough for the rest.
    if (assetsLoaded.icon.isLoaded && (assetsLoaded.mainImage.isLoaded || assetsLoaded.video.isLoaded)) {
        onLoaded(assetsLoaded)
        logInternal(message = "Native assets were loaded")
    } else {
        onFailed()
        logInternal(message = "Native assets were not loaded")
    }
}

/**
 * Loads the image at [url] from the file cache or, if it isn't cached there, downloads it.
 * Main images get a lower height limit than icons.
 */
private fun ImageDownloader.downloadBitmap(url: String, isMain: Boolean): Result<ImageResult> =
    runCatching {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        val display = DisplayHelper.getWindowManager(context).defaultDisplay
        val point = Point()
        display.getSize(point)
        // Uses the shorter screen side, so orientation doesn't matter. For 1080x2340: maxWidth
        // 1080, main height 720 capped to 700, icon height 1080 capped to 700.
        val maxWidth = minOf(1200, minOf(point.x, point.y))
        var maxHeight = if (isMain) (maxWidth / 1.5f).toInt() else maxWidth
        if (maxHeight > 700) {
            maxHeight = 700
        }
        val outWidth = options.outWidth
        val outHeight = options.outHeight
        var sampleSize = 1
        while (outWidth / sampleSize > maxWidth || outHeight / sampleSize > maxHeight) {
            sampleSize *= 2
        }
        var file: File? = null
        // If the cache file can't be resolved, the error is logged and file stays null.
        try {
            val cacheDir = FileHelper.getCacheDir(context)
            val fileName = FileHelper.getFileName(url)
            file = File(cacheDir, fileName)
        } catch (e: Exception) {
            Log.log(e)
        }
        // The network is used only when the cache lookup returns null.
        ImageDownloader.loadFromCache(file, isMain, options)
            ?: ImageDownloader.download(url, file, isMain, options, sampleSize)
    }
