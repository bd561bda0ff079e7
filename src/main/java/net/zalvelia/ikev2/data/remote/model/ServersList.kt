/*
 * Groups the servers of one country with an integer load, as listed under each tier.
 */
package net.zalvelia.ikev2.data.remote.model

import com.google.gson.annotations.SerializedName

data class ServersList(
    @SerializedName("country")
    val country: String,
    @SerializedName("load")
    val load: Int,
    @SerializedName("servers")
    val servers: List<ServerData>
)
