/*
 * Top-level servers response holding server groups by tier plus per-tier auto-connect string
 * lists.
 */
package net.zalvelia.ikev2.data.remote.model

import com.google.gson.annotations.SerializedName

data class ServersResponse(
    @SerializedName("types")
    val types: Types,
    @SerializedName("auto_connect") val autoConnect: AutoConnectTypes
)
