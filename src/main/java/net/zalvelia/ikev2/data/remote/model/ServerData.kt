/*
 * One server entry from the servers response, with Gson mapping each snake_case key to a property.
 */
package net.zalvelia.ikev2.data.remote.model

import com.google.gson.annotations.SerializedName

data class ServerData(
    @SerializedName("id")
    val id: String,
    @SerializedName("host")
    val host: String,
    @SerializedName("ss_connection_url")
    val ssConnectionUrl: String,
    @SerializedName("is_on_demand")
    val isOnDemand: Boolean,
    @SerializedName("dead_peer_detection_rate")
    val deadPeerDetectionRate: String
)
