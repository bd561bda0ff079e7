/*
 * Hilt-injected fragment whose static companion helper passes three untyped arguments on to k_2.c
 * when a gate check allows it.
 */
package net.zalvelia.ikev2.presentation.ui

import androidx.activity.c0_2
import androidx.lifecycle.y_2
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.k_2

@AndroidEntryPoint
class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    companion object {
        // Forwards to the collector only while the gate value is non-negative.
        @JvmStatic
        fun observeState(
            host: Any?,
            owner: Any?,
            block: Any?,
        ) {
            if (ControlFlowGate.gateValue() >= 0) {
                // The nullable casts let null through, but a non-null argument of another type
                // throws ClassCastException before the call.
                k_2.c(host as c0_2?, owner as y_2?, block as Function1<*, *>?)
            }
        }
    }
}
