package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.l_2

internal class TabAdapterObserver : Observer<Any?>, FunctionAdapter {

    companion object {
        // Null-checks the value under the given name while the guard is non-negative.
        @JvmStatic
        fun checkValue(value: Any?, name: Any?) {
            if (ControlFlag.level() >= 0) {
                // The cast throws ClassCastException before the call when name is neither null nor
                // a String.
                l_2.f(value, name as String?)
            }
        }
    }

}
