package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.lifecycle.j1_2
import kotlin.jvm.internal.Lambda

/**
 * Arity 0 passed to Lambda matches the no-argument function type this class implements.
 */
class `TabFragment$special$$inlined$activityViewModels$default$1` : Lambda<j1_2>(0), () -> j1_2 {

    /**
     * Any argument not of this class, null included, makes the cast throw once the guard passes.
     */
    companion object {
        // Calls the given producer's invoke() only while the guard value is non-negative; otherwise yields null.
        @JvmStatic
        fun invokeGuarded(o: Any?): j1_2? =
            if (OpaqueGuard.value() >= 0) (o as `TabFragment$special$$inlined$activityViewModels$default$1`).invoke() else null
    }
}
