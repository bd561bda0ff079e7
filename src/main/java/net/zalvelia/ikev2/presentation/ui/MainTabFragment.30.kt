/*
 * Hosts two tabs, connect and account, in a pager whose positions map to and from
 * CoordinatorTabType. Server selection is stored on the hosting activity through
 * CoordinatorInterface. Setting a server stores it first, then refreshes the connect fragment at
 * its position, and shows it only when tabState reports the connect tab as shown.
 */
package net.zalvelia.ikev2.presentation.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.x0_2
import dagger.hilt.android.AndroidEntryPoint
import net.zalvelia.ikev2.domain.model.Server
import net.zalvelia.ikev2.presentation.ui.connect.ConnectFragment

@AndroidEntryPoint
class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    companion object{
        private val TAG = MainTabFragment::class.java.simpleName

        private const val TAB_POSITION_CONNECT = 0
        private const val TAB_POSITION_ACCOUNT = 1
    }

    /**
     * The list order must match the position constants: ConnectFragment at 0, AccountFragment at
     * 1. Each adapter instance keeps the same fragment instances.
     */
    inner class ViewPagerAdapter : x0_2(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private var pages: List<Fragment> = listOf(
            ConnectFragment(),
            AccountFragment()
        )

        override fun getCount(): Int {
            return pages.size
        }

        override fun getItem(position: Int): Fragment {
            return pages[position]
        }

    }

    fun getCurrentTabType(): CoordinatorTabType {
        // Position 1 gives ACCOUNT; any position other than 0 or 1 throws.
        return when (viewPager.getCurrentItem()) {
            TAB_POSITION_CONNECT -> CoordinatorTabType.CONNECT
            TAB_POSITION_ACCOUNT -> CoordinatorTabType.ACCOUNT
            else -> {
                throw IllegalStateException()
            }
        }
    }

    fun refreshTab(tabType: CoordinatorTabType) {
        when(tabType) {
            CoordinatorTabType.CONNECT-> refreshTab(TAB_POSITION_CONNECT)
            CoordinatorTabType.ACCOUNT-> refreshTab(TAB_POSITION_ACCOUNT)
        }
    }

    /**
     * The safe cast yields null when no ConnectFragment is found at position 0.
     */
    private val connectFragment: ConnectFragment?
        get() = viewPagerAdapter.findFragmentByPositionOrNull(TAB_POSITION_CONNECT) as? ConnectFragment

    val accountFragment: AccountFragment?
        get() = viewPagerAdapter.findFragmentByPositionOrNull(TAB_POSITION_ACCOUNT) as? AccountFragment

    /**
     * requireActivity throws if the fragment is detached, and the cast fails if the activity does
     * not implement CoordinatorInterface.
     */
    private val connectedServer: Server? get() = (requireActivity() as CoordinatorInterface).getServerToConnect()

    override fun setServerToConnect(server: Server?) {
        (requireActivity() as CoordinatorInterface).setServerToConnect(server)
        // The refresh below is skipped if no ConnectFragment is found at position 0 after this
        // call.
        ensureTabAtIndexAdded(TAB_POSITION_CONNECT)
        (viewPagerAdapter.findFragmentByPositionOrNull(TAB_POSITION_CONNECT) as? ConnectFragment)
            ?.let { it.refreshConnect() }
        // Bring the connect tab forward only when it is ready to be shown
        if (tabState.isConnectTabShown) {
            connectFragment?.showFragment()
        }
    }
}
