package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class `TabAdapter$sam$androidx_lifecycle_Observer$0` : Observer<Any?>, FunctionAdapter {

    companion object {
        // Invokes the function with the argument only while the gate value is not positive.
        @JvmStatic
        fun invokeGuarded(function: Any?, argument: Any?): Any? {
            // Null comes back both when the gate skips the call and when the function itself
            // returns null.
            @Suppress("UNCHECKED_CAST")
            return if (InvocationGate.state() <= 0) (function as Function1<Any?, Any?>).invoke(argument) else null
        }
    }
}
