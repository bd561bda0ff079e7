package net.zalvelia.ikev2.presentation.ui.servers.tab

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.l_2
import kotlin.jvm.internal.m_2

class TabActivityViewModelsFactory : m_2(), Function0<Any?> {

    companion object {
        // Hands the value and its label on only while the guard level is non-negative.
        @JvmStatic
        fun logIfValid(value: Any?, label: Any?) {
            if (GuardState.level() >= 0) {
                // The label must be a String; null or any other type throws at this cast.
                l_2.e(value, label as String)
            }
        }
    }
}
