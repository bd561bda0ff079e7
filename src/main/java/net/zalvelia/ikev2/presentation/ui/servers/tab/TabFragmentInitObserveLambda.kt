package net.zalvelia.ikev2.presentation.ui.servers.tab

import kotlin.jvm.internal.Lambda
import shared.ObserveResult

internal class TabFragmentInitObserveLambda : Lambda<ObserveResult>(1), Function1<Any?, ObserveResult> {
    companion object {
        // Hands out the shared result only while the status check reports a non-negative code.
        @JvmStatic
        fun resultOrNull(): ObserveResult? {
            // A zero status still yields the shared instance; only negative codes give null.
            return if (StatusCheck.checkStatus() >= 0) ObserveResult.INSTANCE else null
        }
    }
}
