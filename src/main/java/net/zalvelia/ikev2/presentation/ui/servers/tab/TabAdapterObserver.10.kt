package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer wrapper that forwards lifecycle change callbacks to a function
// and exposes that function as its delegate.
internal class TabAdapterObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    /**
     * Returns the exact lambda passed to the constructor.
     */
    override val functionDelegate: Function<*> get() = function

    /**
     * Each emitted value, null included, goes to the wrapped function unchanged.
     */
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
