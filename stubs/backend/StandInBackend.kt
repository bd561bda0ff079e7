// Stand-in for the app's backends, which can't be had here: one small HTTP server on this machine
// (R.string.base_url and the subscription manager's R.string.server_url point at it). It serves the
// server list from servers.json beside this file (or another data file there that a test names),
// records connection events, answers the caller's address, and plays the card-payment API, which
// answers unpaid unless a test's own call marks a device paid.
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

object StandInBackend {
    const val PORT = 8765
    private const val SERVER_KEY = "standin.backend.server"

    private var server: HttpServer? = null
    private val paid = mutableSetOf<String>()
    private val gson = Gson()

    /** Request bodies of POST /connection/event, in order. */
    val events: MutableList<String> = CopyOnWriteArrayList()

    /** Request bodies of POST /android/subscription/create/cardlink, in order. */
    val payments: MutableList<String> = CopyOnWriteArrayList()

    /** While true, GET /config answers 500. */
    @Volatile var configFails = false

    /** The data file beside this one that GET /config serves. */
    @Volatile var configFile = "servers.json"

    /** While true, the payment link request answers 500. */
    @Volatile var paymentFails = false

    @Synchronized
    fun start() {
        if (server != null) return
        // A test class with other Robolectric settings loads this object anew in another class
        // loader: the server that an earlier loader's copy left running gives way to this one.
        (System.getProperties()[SERVER_KEY] as? HttpServer)?.stop(0)
        // another run on this machine may hold the port for a while: wait for it, up to three minutes
        val deadline = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(3)
        var created: HttpServer? = null
        while (created == null) {
            try {
                created = HttpServer.create(InetSocketAddress("localhost", PORT), 0)
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > deadline) throw e
                Thread.sleep(500)
            }
        }
        server = created.apply {
            createContext("/") { exchange -> exchange.use { handle(it) } }
            start()
        }
        System.getProperties()[SERVER_KEY] = created
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    fun reset() {
        events.clear()
        payments.clear()
        configFails = false
        configFile = "servers.json"
        paymentFails = false
        synchronized(paid) { paid.clear() }
    }

    fun markPaid(deviceId: String) {
        synchronized(paid) { paid.add(deviceId) }
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().decodeToString()
        val method = exchange.requestMethod
        when {
            method == "GET" && path == "/config" ->
                if (configFails) reply(exchange, 500, """{"error":"unavailable"}""")
                else reply(exchange, 200, javaClass.getResource("/backend/$configFile")!!.readText())
            method == "POST" && path == "/connection/event" -> {
                events.add(body)
                reply(exchange, 200, "{}")
            }
            method == "GET" && path == "/user/ip" ->
                reply(exchange, 200, """{"ip":"${exchange.remoteAddress.address.hostAddress}"}""")
            method == "POST" && path == "/android/subscription/create/cardlink" -> {
                payments.add(body)
                val deviceId = gson.fromJson(body, JsonObject::class.java)?.get("device_id")?.asString
                if (paymentFails || deviceId == null) reply(exchange, 500, """{"error":"payment unavailable"}""")
                else reply(exchange, 200, """{"payment_url":"http://localhost:$PORT/pay/$deviceId"}""")
            }
            method == "GET" && path.startsWith("/android/subscription/") ->
                reply(exchange, 200, subscription(path.substringAfterLast('/')))
            else -> reply(exchange, 404, """{"error":"not found"}""")
        }
    }

    private fun subscription(deviceId: String): String {
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        val active = synchronized(paid) { deviceId in paid }
        val expires = if (active) now + TimeUnit.DAYS.toSeconds(30) else 0
        val status = if (active) "succeeded" else "pending"
        return """{"expiration_time_unix":$expires,"is_active":$active,"last_payment_status":"$status","server_time_unix":$now}"""
    }

    private fun reply(exchange: HttpExchange, code: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
