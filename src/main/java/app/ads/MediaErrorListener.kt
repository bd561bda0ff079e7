/*
 * Sends MediaPlayer error callbacks to one of three player types, chosen by kind; target is cast
 * to that type, so a mismatched kind throws ClassCastException.
 */
package app.ads

import android.media.MediaPlayer
import com.smaato.sdk.video.vast.vastplayer.system.SystemMediaPlayer

class MediaErrorListener(private val target: Any, private val kind: Int) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean = when (kind) {
        0 -> {
            val player = target as VideoPlayer
            val message = "error: $what extra: $extra"
            AdUtils.logError("MediaPlayer error: $message", null)
            // The error is reported as handled whether or not a retry runs.
            if (player.autoRetry) {
                player.retry()
            }
            true
        }
        1 -> com.inmobi.media.v8_2.a(target as com.inmobi.media.v8_2, mp, what, extra)
        else -> SystemMediaPlayer.f(target as SystemMediaPlayer, mp, what, extra)
    }
}
