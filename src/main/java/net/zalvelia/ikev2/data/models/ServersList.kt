/*
 * Holds an optional map from string keys to server lists.
 */
package net.zalvelia.ikev2.data.models

data class ServersList(
    val data: Map<String, List<Server>>? = null
)
