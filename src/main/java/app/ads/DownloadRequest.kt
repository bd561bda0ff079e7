/*
 * Runs a GET download of uri into file and sends app and reachability headers with it. It reports
 * success, progress and failure to the optional listener, keyed by uri and the file's name.
 */
package app.ads

import com.appodeal.ads.adapters.iab.mraid.mrec.a_2
import java.io.File
import java.util.HashMap

class DownloadRequest(
    val reachability: NetworkStateProvider?,
    file: File?,
    uri: String,
    val listener: DownloadListener?,
    val appId: String,
) : DownloadTask(HttpMethod.GET, uri, RequestPriority.NORMAL, file) {

    init {
        // Sets priority after the superclass constructor has received RequestPriority.NORMAL.
        priority = 2
    }

    // Conexao
    override fun createRequest(): a_2 {
        val map = HashMap<String?, String?>().apply {
            put("X-Chartboost-App", appId)
            put("X-Chartboost-Client", "Chartboost-Android-SDK  9.8.2")
            // With no reachability provider, code 0 is passed to EnumLabels.connectionName.
            put("X-Chartboost-Reachability", EnumLabels.connectionName(reachability?.reachabilityCode() ?: 0))
        }
        return a_2(map, null, null, 8, 0)
    }

    // Resultado
    override fun onResult(obj: Any?, data: NetworkServerResponse?) {
        // Every callback reads file's name, so file must be non-null by the time any result
        // arrives.
        listener?.onSuccess(uri, file!!.name)
    }

    override fun onProgress(uri: String, totalBytes: Long) {
        listener?.onProgress(uri, file!!.name, totalBytes, null)
    }

    // Erro
    override fun execute(error: AdResponse?, responseData: NetworkServerResponse?) {
        listener?.onFailure(uri, file!!.name, error)
    }

}
