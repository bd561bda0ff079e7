/*
 * Picks the video player implementation for ad rendering. createPlayer returns an ExoVideoPlayer
 * only when playerType is exactly "exo", and a MediaVideoPlayer for any other value, null
 * included. It logs which one it built.
 */
package io.bidmachine.rendering.internal.adform.video.player

import android.content.Context

import io.bidmachine.rendering.internal.RenderLog
import io.bidmachine.rendering.internal.adform.video.player.exo.ExoVideoPlayer
import io.bidmachine.rendering.internal.adform.video.player.media.MediaVideoPlayer

internal object PlayerFactory {

    @JvmStatic
    fun createPlayer(context: Context, playerType: String?): VideoPlayer {
        // The comparison is case-sensitive, so "EXO" or " exo" still yields the media player.
        return if (playerType == "exo") {
            RenderLog.log("PlayerFactory", "Create player (ExoPlayerImpl)")
            ExoVideoPlayer(context)
        } else {
            RenderLog.log("PlayerFactory", "Create player (MediaPlayerImpl)")
            MediaVideoPlayer(context)
        }
    }
}
