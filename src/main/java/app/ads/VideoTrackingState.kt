/*
 * Pairs an optional video player with its progress, a dispatcher, and a scope that starts as null.
 */
package app.ads

import kotlinx.coroutines.CoroutineDispatcher

class VideoTrackingState(
    val videoPlayer: VideoPlayer?,
    val videoProgress: VideoProgress
) {
    val coroutineDispatcher: CoroutineDispatcher = xm.u_2.a
    var scope: sm.x1_2? = null

}
