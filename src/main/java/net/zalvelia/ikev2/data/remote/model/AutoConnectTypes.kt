/*
 * Gson decodes the "auto_connect" object's per-tier string lists into these two properties.
 */
package net.zalvelia.ikev2.data.remote.model

import com.google.gson.annotations.SerializedName

data class AutoConnectTypes(
    @SerializedName("free") val free: List<String>,
    @SerializedName("premium") val premium: List<String>
)
