package net.zalvelia.ikev2.presentation.ui

import androidx.viewbinding.ViewBinding
import net.zalvelia.ikev2.presentation.base.BaseFragment

class MainTabFragment() : Hilt_MainTabFragment(),
    MainTabUIDelegate {

    companion object {

        // Gives the fragment's view binding only while the control value is negative, else null.
        @JvmStatic
        fun bindingOf(o: Any?): ViewBinding? {
            // The cast runs only when the value is negative; a null or non-BaseFragment argument
            // then throws.
            return if (ControlFlow.value()
                < 0) (o as BaseFragment<*>).binding else null
        }
    }
}
