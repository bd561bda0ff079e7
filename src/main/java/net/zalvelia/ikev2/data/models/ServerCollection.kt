/*
 * Wraps the optional map of server lists that the service looks up by country code.
 */
package net.zalvelia.ikev2.data.models

data class ServerCollection(
    val data: Map<String, List<Server>>? = null
)
