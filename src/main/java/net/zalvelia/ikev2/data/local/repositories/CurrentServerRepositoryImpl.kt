/*
 * Persists the chosen server by writing only its country code to the "Country" string preference,
 * and reads that same preference back as a nullable string.
 */
package net.zalvelia.ikev2.data.local.repositories

import net.zalvelia.ikev2.data.models.Server
import net.zalvelia.ikev2.presentation.utils.getStringPref
import net.zalvelia.ikev2.presentation.utils.putStringPref
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentServerRepositoryImpl @Inject constructor() : CurrentServerRepository {

    override fun getServer(): String? = getStringPref("Country")

    /**
     * Only the country code is stored, so which server within the country was chosen is lost.
     */
    override fun setServer(server: Server) {
        putStringPref("Country", server.countryCode)
    }
}
