package net.zalvelia.ikev2.presentation.ui.servers.tab

import common.ObserveSignal
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Lambda used while observing data in initObserve.
internal class TabFragmentInitObserve2 : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = negativeSignal()

    companion object {
        // Yields the signal instance when the source value is negative, otherwise null.
        @JvmStatic
        fun negativeSignal(): ObserveSignal? {
            // The source value is read on every call, and a value of zero gives null, not the
            // signal.
            return if (ObserveSource.sourceValue() < 0) ObserveSignal.INSTANCE else null
        }
    }
}
