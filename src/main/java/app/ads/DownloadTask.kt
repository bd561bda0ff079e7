/*
 * Base for a download job whose atomic status, byte counters and priority are read and written by
 * the code that runs it. Subclasses supply execute and may override the request, result and
 * progress hooks, whose defaults do little or nothing.
 */
package app.ads

import app.ads.model.AdResponse
import com.appodeal.ads.adapters.iab.mraid.mrec.a_2
import java.io.File
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicReference

abstract class DownloadTask(
    val owner: HttpMethod?,
    val uri: String,
    val callback: RequestPriority?,
    val file: File?
) {
    val status = AtomicReference(DownloadStatus.QUEUED)
    var priority: Int = 1

    var bytesLoaded: Long = 0
    var bytesTotal: Long = 0
    var startTime: Long = 0

    @Throws(NoSuchAlgorithmException::class)
    open fun createRequest(): a_2 = a_2(null, null, null, 8, 0)

    open fun createResult(response: NetworkServerResponse?): DownloadResult = DownloadResult(null, null)

    open fun onResult(result: Any?, response: NetworkServerResponse?) {}

    open fun onProgress(uri: String, progress: Long) {}

    abstract fun execute(cache: AdResponse?, response: NetworkServerResponse?)

    /**
     * Moves the task from QUEUED to CANCELED; returns false if it has already left the queue.
     */
    fun cancel(): Boolean {
        // The loop retries compareAndSet for as long as status still reads QUEUED, so a race
        // between the check and the swap cannot lose the cancel. Any other state, including an
        // earlier CANCELED, returns false.
        while (!status.compareAndSet(DownloadStatus.QUEUED, DownloadStatus.CANCELED)) {
            if (status.get() != DownloadStatus.QUEUED) {
                return false
            }
        }
        return true
    }
}
