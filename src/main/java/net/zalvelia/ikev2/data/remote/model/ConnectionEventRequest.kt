/*
 * Carries one connection event as a Gson request body, with each property written under its
 * snake_case key.
 */
package net.zalvelia.ikev2.data.remote.model

import com.google.gson.annotations.SerializedName

data class ConnectionEventRequest(
    @SerializedName("status") val status: String,
    @SerializedName("server_ip") val serverIp: String,
    @SerializedName("server_name") val serverName: String,
    @SerializedName("description") val description: String,
    @SerializedName("ip") val ip: String,
    @SerializedName("connection_time_ms") val connectionTimeMs: Long,
)
