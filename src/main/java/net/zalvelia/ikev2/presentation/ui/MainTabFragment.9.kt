package net.zalvelia.ikev2.presentation.ui

import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KClass

class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    companion object {

        // Resolves the KClass for the given Class through the reflection factory, or null when the guard value is positive
        @JvmStatic
        fun resolveBinding(first: Any?, second: Any?): KClass<*>? {
            // Neither argument is cast when compareValue() is positive; otherwise a
            // non-ReflectionFactory first throws ClassCastException.
            val result = if (ValueHolder.compareValue() <= 0) (first as ReflectionFactory).b(second as Class<*>?) else null
            return result
        }
    }

}
