/*
 * Tracks a video asset's download against its expected size and restarts the listener's media
 * player. resetPlayer clears progress and cancels any pending check before resetting, re-sourcing
 * and preparing the player.
 */
package app.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

class VideoPlayerController(
    videoAsset: VideoAsset,
    val listener: PlayerListener,
    executor: ExecutorProvider,
    val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * lazy builds the asset source on the first read of value, which PlaybackCheckTask triggers.
     */
    val assetFlow = lazy(
        ServiceInitializer(AssetFileSource.INSTANCE, videoAsset, TempFiles(), executor, 3)
    )

    val expectedLength = videoAsset.fileSize
    var lastCheckedLength = 0L
    var thresholdRatio = 0.01f

    var checkJob: Job? = null

    fun resetPlayer() {
        lastCheckedLength = 0L
        checkJob?.cancel(null)
        checkJob = null
        listener.isRestarting = true
        listener.mediaPlayer?.reset()
        listener.setDataSource()
        listener.mediaPlayer?.prepareAsync()
        listener.playbackHandler?.let { (it as VideoPlaybackHandler).state.update(false) }
    }
}
