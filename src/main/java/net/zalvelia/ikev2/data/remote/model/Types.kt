/*
 * Splits server groups into free and premium lists, each decoded from its own JSON key.
 */
package net.zalvelia.ikev2.data.remote.model

import com.google.gson.annotations.SerializedName

data class Types(
    @SerializedName("free") val free: List<ServersList>,
    @SerializedName("premium") val premium: List<ServersList>
)
