/*
 * Carries an image file path as an ImageResult, printed as Path(...).
 */
package com.appodeal.ads.nativead.downloader

internal data class ImagePath(val imagePath: String) : ImageResult {
    override fun toString(): String = "Path(imagePath=$imagePath)"
}
