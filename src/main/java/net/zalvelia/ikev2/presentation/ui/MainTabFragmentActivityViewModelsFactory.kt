package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.g1_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.m_2

class MainTabFragmentActivityViewModelsFactory : m_2(), Function0<g1_2> {

    companion object {
        // Yields the given instance's factory while the switch value is not positive, otherwise null.
        fun select(o: Any?): g1_2? {
            // The cast happens only here, so a null or foreign o throws unless the switch value is
            // positive.
            return if (Switches.state() <= 0) {
                (o as MainTabFragmentActivityViewModelsFactory).invoke()
            } else {
                null
            }
        }
    }
}
