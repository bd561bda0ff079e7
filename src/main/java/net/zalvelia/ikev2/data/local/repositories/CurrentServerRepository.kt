/*
 * Defines storage for the selected server, which is read back only as a nullable country code
 * string.
 */
package net.zalvelia.ikev2.data.local.repositories

import net.zalvelia.ikev2.data.models.Server

interface CurrentServerRepository {
    fun getServer(): String?
    fun setServer(server: Server)
}
