/*
 * Every 1.5 s checks a downloading video file and resets the player when the file is complete or
 * has grown enough; otherwise it schedules another check.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlaybackCheckTask(
    val controller: VideoPlayerController
) {
    suspend fun run() {
        delay(1500L)

        val currentLength = controller.assetFlow.value?.file?.length()?.toLong() ?: 0L

        if (currentLength == controller.expectedLength) {
            controller.resetPlayer()
            return
        }

        val growth = currentLength - controller.lastCheckedLength
        // Example: expectedLength 1,000,000 and growth 20,000 give 0.02, which is above the
        // default 0.01 threshold, so the player resets.
        val ratio = growth.toFloat() / controller.expectedLength.toFloat()

        if (ratio > controller.thresholdRatio) {
            controller.resetPlayer()
        } else {
            controller.checkJob = CoroutineScope(controller.coroutineDispatcher).launch {
                run()
            }
        }
    }
}
