package net.zalvelia.ikev2.presentation.ui

import net.zalvelia.ikev2.presentation.utils.ApphudUtils

class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    companion object {
        // Returns the ApphudUtils object when the probe value is negative, null otherwise.
        @JvmStatic
        fun resolveUtils(): ApphudUtils? = if (Probe.measure() < 0) ApphudUtils else null

	}
}
