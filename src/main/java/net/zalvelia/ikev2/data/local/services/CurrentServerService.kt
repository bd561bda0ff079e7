/*
 * Declares how the current server is resolved from a country-keyed server map, how a choice is
 * saved, and how a country code is turned into a display name.
 */
package net.zalvelia.ikev2.data.local.services

import android.content.Context
import net.zalvelia.ikev2.data.models.Server

interface CurrentServerService {
    fun getServer(servers: Map<String, List<Server>>?): Server?
    fun getDraftCountryCode(): String?
    fun setServer(server: Server?)
    fun getCountryName(countryCode: String?, context: Context): String?
}
