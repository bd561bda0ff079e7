package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that wraps a function; equal to another observer that also adapts a function.
internal class TabAdapterObserver<T>(private val function: (T?) -> Unit) : Observer<T?>,
    FunctionAdapter {
    override fun onChanged(t: T?) {
        function(t)
    }

    /**
     * Exposes the wrapped lambda so equality can go by function, not wrapper.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only observers that also adapt a function can compare equal.
        return other is Observer<*> &&
                other is FunctionAdapter &&
                isSameFunction(functionOf(this), functionOfAdapter(other))
    }
}
