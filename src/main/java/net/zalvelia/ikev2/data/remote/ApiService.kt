/*
 * Declares the Retrofit endpoints as suspend functions. One posts a connection event and returns
 * the raw response body; the other fetches the server configuration from the relative "config"
 * path as a ServersResponse.
 */
package net.zalvelia.ikev2.data.remote

import net.zalvelia.ikev2.data.remote.model.ConnectionEventRequest
import net.zalvelia.ikev2.data.remote.model.ServersResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    @POST("connection/event")
    suspend fun connectionEvent(
        @Body body: ConnectionEventRequest
    ): ResponseBody

    @GET("config")
    suspend fun getServers(
    ): ServersResponse
}
