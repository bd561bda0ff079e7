package net.zalvelia.ikev2.presentation.ui

import androidx.fragment.app.x0_2

class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    inner class ViewPagerAdapter : x0_2() {

        // The page count is the size of the pages collected for this adapter.
        override fun getCount(): Int {
            // Throws ClassCastException if the collected pages are not a Collection.
            return PageCounter.countOf(PageSource.collectPages(resolve(this)) as Collection<*>)
        }
    }
}
