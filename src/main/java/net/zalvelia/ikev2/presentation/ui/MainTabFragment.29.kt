package net.zalvelia.ikev2.presentation.ui

class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {
    override fun setCurrentTab(i: Int) {
        // Passing true animates the scroll to tab i instead of jumping.
        binding.tabPager.setCurrentItem(i, true)
    }
}
