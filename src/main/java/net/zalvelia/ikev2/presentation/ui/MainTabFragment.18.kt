package net.zalvelia.ikev2.presentation.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {
    /**
     * With a positive count, a non-Fragment or detached value throws instead of returning null.
     */
    companion object {
    // Returns the activity hosting the given fragment while the counter is positive, else null.
    @JvmStatic
    fun activityOrNull(value: Any?): FragmentActivity? = if (ConnectionCounter.count() > 0) (value as Fragment).requireActivity() else null
}
}
