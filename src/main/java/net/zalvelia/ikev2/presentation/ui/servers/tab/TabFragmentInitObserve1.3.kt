/*
 * Casts its argument to l0_2 and calls notifyDataSetChanged on it, through a static companion
 * method gated on ControlFlowGuard.guardValue().
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.recyclerview.widget.l0_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.m_2

internal class TabFragmentInitObserve1 : m_2(1), Function1<Any?, Unit> {

    companion object {
        // Refreshes the given adapter when the guard value is non-negative.
        @JvmStatic
        fun refreshAdapter(adapter: Any?) {
            // The cast happens only after this check passes, so a null or non-l0_2 argument throws
            // only then.
            if (ControlFlowGuard.guardValue()
                    >= 0) {
                (adapter as l0_2).notifyDataSetChanged()
            }
        }
    }
}
