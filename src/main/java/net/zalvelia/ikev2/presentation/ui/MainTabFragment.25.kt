package net.zalvelia.ikev2.presentation.ui

import kotlin.Lazy

/**
 * A non-positive gate casts holder to Lazy and initializes it; otherwise holder is untouched.
 */
class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate { companion object {

        // Returns the value of the given Lazy holder while the flow gate is not positive, else null.
        @JvmStatic
        fun lazyValueOrNullImpl(holder: Any?): Any? =
            if (FlowGate.value() <= 0) (holder as Lazy<*>).value else null
    }
}
