package net.zalvelia.ikev2.presentation.ui.servers.tab

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class TabFragmentInitObserveLambda(
    private val tabFragment: TabFragment
) : Lambda<TabFragment?>(1), Function1<Any?, TabFragment?> {

    companion object {
        // Returns the owning TabFragment of the given lambda only while the gate value is non-negative.
        @JvmStatic
        fun outerFragmentOf(o: Any?): TabFragment? {
            // The cast throws for null or any other type, but only when the gate is non-negative.
            return if (AccessGate.gateValue() >= 0) (o as TabFragmentInitObserveLambda).tabFragment else null
        }
    }
}
