/*
 * Wakes every tick milliseconds while tracker.a is set. It divides tracker.b.d() and player.Y by
 * 1000, sends the first as a playbackTime JSON event through handler h if present, then passes
 * both to player.h.
 */
package app.ads

import kotlinx.coroutines.delay
import org.json.JSONObject
import app.ads.o7_2
import app.ads.u7_2

class PlaybackTimeTicker(
    private val tick: Long,
    private val tracker: o7_2,
) {

    /**
     * Never returns normally; cancelling the coroutine ends the loop at delay.
     */
    suspend fun run() {
        while (true) {
            delay(tick)
            tracker.a?.let { videoPlayer ->
                val player = videoPlayer as u7_2
                val seconds = tracker.b.d() / 1000.0f
                val total = player.Y / 1000.0f
                player.h?.let { handler ->
                    val webView = player.c0?.webView
                    val json = JSONObject()
                    json.put("seconds", seconds)
                    handler.g(EVENT, json.toString(), webView, player.c, player.d)
                }
                player.h(total, seconds)
            }
        }
    }

    private companion object {
        private const val EVENT: String = "playbackTime"
    }
}
