/*
 * Shows three page fragments in a ViewPager and lets callers change the visible page or pass a
 * server on. The pages are built once when this fragment is created, and the adapter hands them
 * out by list position, so list order sets each tab index. A chosen server goes to the
 * activity-scoped ShareViewModel, which other fragments in the same activity can also use.
 */
package net.zalvelia.ikev2.presentation.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.FragmentMainTabBinding
import net.zalvelia.ikev2.domain.model.Server
import net.zalvelia.ikev2.presentation.ui.billing.BillingFragment
import net.zalvelia.ikev2.presentation.ui.connect.ConnectFragment
import net.zalvelia.ikev2.presentation.ui.servers.ServersFragment

@AndroidEntryPoint
class MainTabFragment : Hilt_MainTabFragment<FragmentMainTabBinding>(R.layout.fragment_main_tab), MainTabUIDelegate {

    companion object {
        /**
         * Each value is a position in fragments; for example, setCurrentTab(TAB_SERVERS) shows
         * ServersFragment at index 1.
         */
        const val TAB_HOME = 0
        const val TAB_SERVERS = 1
        const val TAB_PREMIUM = 2

        // Encoded string data, decoded at runtime
        private val encodedStrings = shortArrayOf(
            503, 488, 484, 502, 423, 428, 427, 417, 493, 491, 491, 491, 492, 671, 708,
            710, 727, 654, 716, 717, 737, 706, 704, 712, 755, 721, 710, 720, 720, 710, 711, 743, 714, 720, 723, 706,
            727, 704, 715, 710, 721, 669, 651, 653, 653, 653, 650, 1505, 1507, 1522, 1477, 1518, 1519, 1514, 1506, 1472,
            1524, 1511, 1505, 1515, 1507, 1512, 1522, 1483, 1511, 1512, 1511, 1505, 1507, 1524, 1454, 1448, 1448, 1448,
            1455
        )
    }

    // Scoped to the hosting activity, so it is shared with other fragments there.
    private val shareViewModel: ShareViewModel by activityViewModels()

    // Pages of the main tabs, in tab order
    private val fragments: List<Fragment> = listOf(
        ConnectFragment(),
        ServersFragment(),
        BillingFragment()
    )

    override fun initBinding(view: View): FragmentMainTabBinding = FragmentMainTabBinding.bind(view)

    override fun initView() {
        // The pager shows no pages until this adapter is set.
        binding.viewPager.adapter = ViewPagerAdapter()
    }

    override fun setServerToConnect(server: Server?) {
        // A null server is passed on to execute unchanged.
        shareViewModel.execute(server)
    }

    override fun setCurrentTab(i: Int) {
        binding.viewPager.setCurrentItem(i, true)
    }

    /**
     * With this behavior, only the page on screen is resumed, and the other pages stay started.
     */
    inner class ViewPagerAdapter : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            // The same instance is returned on every call, so each page keeps its single instance
            // from the list.
            return fragments[position]
        }
    }
}
