package net.zalvelia.ikev2.domain.usecases

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import net.zalvelia.ikev2.data.remote.model.UserIpResponse
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Checks the user's public IP via the backend and saves it to SharedPreferences.
 * Uses a dedicated OkHttp client without interceptors.
 */
object UserIpChecker {

    /**
     * Each phase is capped at 5 seconds, and callTimeout caps the whole call, connect through
     * read, at 10 seconds.
     */
    internal val checkClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .callTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * The user-IP URL; a test or the start command points it at the stand-in server.
     */
    var userIpUrl: String = "https://api.service.example/user/ip"

    internal val request: Request
        get() = Request.Builder()
        .url(userIpUrl)
        .build()

    /**
     * This is fire-and-forget. A non-2xx reply, a network failure or an unparseable body leaves
     * "user_ip" unchanged.
     */
    fun checkUserIp(scope: CoroutineScope, prefs: SharedPreferences) {
        scope.launch(Dispatchers.IO) {
            try {
                checkClient.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        // A null body throws here and is absorbed by the catch below.
                        val body = response.body!!.string()
                        val userIp = Json.decodeFromString(UserIpResponse.serializer(), body).ip
                        // The KTX edit defaults to apply(), so the write is queued asynchronously
                        // rather than committed before this returns.
                        prefs.edit { putString("user_ip", userIp) }
                    }
                }
            } catch (e: Exception) {
                // Failures are silently ignored
            }
        }
    }
}
