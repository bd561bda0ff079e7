package net.zalvelia.ikev2.presentation.ui

import dagger.hilt.android.AndroidEntryPoint
import net.zalvelia.ikev2.presentation.base.BaseFragment
import net.zalvelia.ikev2.presentation.ui.billing.BillingFragment
import net.zalvelia.ikev2.presentation.ui.connect.ConnectFragment
import net.zalvelia.ikev2.presentation.ui.servers.ServersFragment

@AndroidEntryPoint
class MainTabFragment :
    Hilt_MainTabFragment(),
    MainTabUIDelegate {

    // Pages of the main tabs, in tab order
    private val fragments: List<BaseFragment<*>> = listOf(
        ConnectFragment(),
        ServersFragment(),
        BillingFragment()
    )
}
