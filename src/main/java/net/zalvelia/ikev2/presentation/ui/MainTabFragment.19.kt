package net.zalvelia.ikev2.presentation.ui

import kotlin.jvm.internal.a0_2
import kotlin.jvm.internal.z_2

class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    companion object {
        // Yields z_2.a only while the source reports a negative state, otherwise null.
        @JvmStatic
        fun getTabState(): a0_2? = if (TabStateSource.readState() < 0) z_2.a else null
    }

}
