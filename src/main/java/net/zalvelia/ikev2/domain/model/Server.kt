/*
 * Models a server and remembers the user's chosen country in a "Country" string preference.
 * fromObject builds servers from network data, saveCountry writes a server's country, and getDraft
 * reads that preference back to pick a server from the grouped map. Equality and hashing use only
 * id.
 */
package net.zalvelia.ikev2.domain.model

import android.content.Context
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.data.remote.model.ServerData
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.presentation.utils.getStringPref
import net.zalvelia.ikev2.presentation.utils.putStringPref
import java.util.Locale

data class Server(
    val id: String,
    val ipAddress: String,
    val free: Boolean,
    val countryCode: String,
    val ssConnectionUrl: String,
    var autoConnect: Boolean,
) {

    companion object {

        /**
         * Reads a stored "compass" as "optimal", the key used for auto-connect servers; any other
         * value, null included, passes through unchanged.
         */
        private fun String?.replaceCompassWithOptimal(): String? {
            return if (this == "compass") "optimal" else this
        }

        fun fromObject(
            serverObject: ServerData,
            country: String,
            free: Boolean,
            autoConnect: Boolean,
        ) = Server(
            serverObject.id,
            serverObject.host,
            free, country, serverObject.ssConnectionUrl, autoConnect
        )

        fun getCountryName(countryCode: String?, context: Context): String? {
            return when (countryCode) {
                null -> null
                "optimal" -> context.getString(R.string.optimal_location)
                else -> Locale("", countryCode).displayCountry
            }
        }

        fun getDraft(servers: Map<String, List<Server>>?): Server? {
            val draftCountryCode = getStringPref("Country").replaceCompassWithOptimal()

            if (draftCountryCode == null) {
                return null
            } else {
                // Subscribers get the first premium server and others the first free one;
                // otherwise the first in the list, or null if that country's list is empty.
                val draft = servers?.get(draftCountryCode)?.firstOrNull {
                    it.free != SubscriptionUtils.hasActiveSubscription
                } ?: servers?.get(draftCountryCode)?.firstOrNull()
                return draft
            }
        }

        fun getDraftCountryCode(): String? {
            return getStringPref("Country").replaceCompassWithOptimal()
        }
    }

    fun saveCountry() {
        putStringPref("Country", countryCode)
    }

    /**
     * Only id is compared, so an "optimal" copy equals the server in its country list.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Server -> other.id == id
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
