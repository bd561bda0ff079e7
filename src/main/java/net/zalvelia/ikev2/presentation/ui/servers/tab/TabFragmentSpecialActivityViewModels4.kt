package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.lifecycle.j1_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TabFragmentSpecialActivityViewModels4 : Lambda<j1_2>(0), Function0<j1_2> {

    companion object {
        // Invokes the given lambda only while the gate reports a positive value; otherwise returns null.
        @JvmStatic
        fun invokeIfEnabled(o: Any?): j1_2? {
            // The cast runs only when the level is positive; an argument of another type then
            // throws.
            return if (InvokeGate.level() > 0) (o as TabFragmentSpecialActivityViewModels4).invoke() else null
        }
    }
}
