/*
 * Keeps the asset downloader and video repository given to the constructor as read-only public
 * properties.
 */
package app.ads

class AdAssetLoader constructor(
    downloader: AssetDownloader,
    timeSource: TimeSource,
    videoRepository: VideoRepository,
    adType: AdType
) {
    val adAssetDownloader: AssetDownloader = downloader
    val videoCacheRepository: VideoRepository = videoRepository
}
