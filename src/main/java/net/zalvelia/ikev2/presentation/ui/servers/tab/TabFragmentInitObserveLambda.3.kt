package net.zalvelia.ikev2.presentation.ui.servers.tab

import kotlin.jvm.internal.m_2
import net.zalvelia.ikev2.domain.model.Resource
import net.zalvelia.ikev2.domain.model.Server

internal class TabFragmentInitObserveLambda : m_2<Unit>(1), Function1<Resource<out Map<String, List<Server>>>, Unit> {

    companion object {

        // Hands the resource on to the given lambda, but only while the call gate reports a non-negative level.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatchInvoke(target: Any?, resource: Any?) {
            // Both casts run only after the gate check, so with a negative level wrongly typed
            // arguments pass silently instead of throwing ClassCastException.
            if (CallGate.level() >= 0) {
                (target as TabFragmentInitObserveLambda).invoke(resource as Resource<out Map<String, List<Server>>>)
            }
        }
    }
}
