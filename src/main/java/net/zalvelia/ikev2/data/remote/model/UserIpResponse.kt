/*
 * Uses kotlinx.serialization, not Gson, so its JSON key is the property name.
 */
package net.zalvelia.ikev2.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class UserIpResponse(
    val ip: String
)
