// Stand-in for the V2Ray core instance of the core's gomobile binding (ramx.V2RayPoint, a native AAR that is not
// served). It proxies nothing: runLoop checks that it was given a JSON configuration and asks the service, through
// setup, to build its tunnel; measureDelay times a real HTTP request to the URL it is given.
package ramx

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class V2RayPoint internal constructor(
    private val supportSet: V2RayVPNServiceSupportsSet,
    private val isVpnMode: Boolean,
) {
    @Volatile
    var isRunning: Boolean = false
        private set

    var configureFileContent: String = ""
    var domainName: String? = null

    /** Starts the core: a configuration that is not a JSON object, or a failed setup, throws and leaves it stopped. */
    fun runLoop(preferIPv6: Boolean) {
        if (isRunning) return
        JSONObject(configureFileContent)
        if (isVpnMode) {
            supportSet.prepare()
            if (supportSet.setup(if (preferIPv6) "ipv6" else "ipv4") != 0L) {
                throw IllegalStateException("setup failed")
            }
        }
        isRunning = true
        supportSet.onEmitStatus(0, "running")
    }

    fun stopLoop() {
        if (!isRunning) return
        isRunning = false
        supportSet.onEmitStatus(0, "closed")
    }

    /** The time in milliseconds that a GET of [url] took; -1 when it answered with an error status. */
    fun measureDelay(url: String): Long {
        if (!isRunning) throw IllegalStateException("core is not running")
        val start = System.currentTimeMillis()
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            val code = connection.responseCode
            if (code !in 200..399) return -1
            connection.inputStream.use { it.readBytes() }
            return System.currentTimeMillis() - start
        } finally {
            connection.disconnect()
        }
    }
}
