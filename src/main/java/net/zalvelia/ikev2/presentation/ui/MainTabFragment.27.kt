/*
 * Shows three tabs in a pager, and every tab is a WebViewFragment whose arguments hold one URL
 * string under the URI key. initView attaches the adapter to the pager. The adapter builds each
 * page on demand from a new Extra, picking the server, invite or store URL by position.
 */
package net.zalvelia.ikev2.presentation.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.FragmentMainTabBinding

@AndroidEntryPoint
class MainTabFragment : DaggerFragment(R.layout.fragment_main_tab), MainTabUIDelegate {

    private val viewBinding by viewBinding(FragmentMainTabBinding::bind)

    @Inject
    lateinit var simpleStorage: SimpleStorage

    companion object {
        /**
         * Key for the URL in each page's arguments; whatever reads those arguments must use this
         * same key.
         */
        const val URI = "uri"
    }

    override fun initView() {
        viewBinding.run {
            // Using childFragmentManager ties the pages to this fragment's lifecycle.
            val adapter = ViewPagerAdapter(childFragmentManager)
            vpMainTab.adapter = adapter
            // With only three pages, a limit of 3 keeps every page alive once it is created.
            vpMainTab.offscreenPageLimit = 3
        }
    }

    class ViewPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {

        override fun getCount() = 3

        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            return when (position) {
                0 -> {
                    val extra = Extra()
                    bundle.putString(MainTabFragment.URI, extra.getServerURL())
                    WebViewFragment().also { it.arguments = bundle }
                }
                1 -> {
                    val extra = Extra()
                    bundle.putString(MainTabFragment.URI, extra.getInviteURL())
                    WebViewFragment().also { it.arguments = bundle }
                }
                else -> {
                    val extra = Extra()
                    bundle.putString(MainTabFragment.URI, extra.getStoreURL())
                    WebViewFragment().also { it.arguments = bundle }
                }
            }
        }
    }
}
