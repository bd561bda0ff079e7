package net.zalvelia.ikev2.presentation.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.s0_2
import androidx.fragment.app.x0_2
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt requires the hosting activity to be an entry point too.
 */
@AndroidEntryPoint
class MainTabFragment : Fragment(), MainTabUIDelegate {

    /**
     * Inner, so the superclass argument can call the enclosing fragment's preparePagerAdapter.
     */
    inner class ViewPagerAdapter(fm: s0_2) : x0_2(
        // The fragment manager is handed on together with a decoded value before the adapter is built
        fm.also { preparePagerAdapter(fm, ValueDecoder.decode(encodedData(), 0, 2, 433)) }
    )

}
