package net.zalvelia.ikev2.presentation.ui.servers.tab

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.l_2

/**
 * Arity 0 matches Function0.
 */
class TabFragmentViewModelsLambda : Lambda<Any?>(0), Function0<Any?> {

    companion object {
        // Passes the value and message on to l_2.e only when the branch key is negative.
        @JvmStatic
        fun verifyValue(value: Any?, message: Any?) {
            if (BranchKey.value()
                < 0
            ) {
                // A non-null message that isn't a String throws ClassCastException here; null
                // passes through.
                l_2.e(value, message as String?)
            }
        }
    }
}
