/*
 * Turns the stored country code into a Server. The code comes from the repository, a stored
 * "compass" is mapped to "optimal", and the result is used as the key into the server map the
 * caller passes in. getDraftCountryCode reads the same "Country" preference directly, not through
 * the repository.
 */
package net.zalvelia.ikev2.data.local.services

import android.content.Context
import java.util.Locale
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.data.local.repositories.CurrentServerRepository
import net.zalvelia.ikev2.data.models.Server
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.presentation.utils.getStringPref
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrentServerServiceImpl @Inject constructor(
    private val currentServerRepository: CurrentServerRepository
) : CurrentServerService {

    // A stored "compass" code is treated as the "optimal" location.
    private fun String?.replaceCompassWithOptimal(): String? = if (this == "compass") "optimal" else this

    override fun getServer(servers: Map<String, List<Server>>?): Server? {
        // Returns null when no code is stored. A stored "compass" looks up servers["optimal"]. If
        // no server matches the free-flag test, the first server under that key is used, or null
        // if the key is absent or its list is empty.
        var cc = currentServerRepository.getServer().replaceCompassWithOptimal() ?: return null
        // Prefer a server whose free flag differs from the subscription state, else fall back to the list.
        return servers?.get(cc)?.firstOrNull { it.free != SubscriptionUtils.hasActiveSubscription }
            ?: servers?.get(cc)?.let { it.firstOrNull() as Server? }
    }

    override fun getCountryName(countryCode: String?, context: Context): String? {
        val cc = countryCode ?: return null
        // The "optimal" pseudo-code gets a localized label, since it names no real country.
        return if (cc == "optimal") {
            context.getString(R.string.optimal_location)
        } else {
            // The name is rendered in the device's default locale, so "DE" gives "Germany" under
            // an English locale.
            Locale("", cc).displayCountry
        }
    }

    override fun getDraftCountryCode(): String? =
        getStringPref("Country").replaceCompassWithOptimal()

    /**
     * A null server is ignored, which leaves the stored code unchanged.
     */
    override fun setServer(server: Server?) {
        server?.also { currentServerRepository.setServer(it) }
    }
}
