package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an observer and exposes the function delegate that backs the wrapper.
internal class TabAdapterObserver<T>(
    val observerFunction: (T?) -> Unit,
) : Observer<T>, FunctionAdapter {
    /**
     * The function accepts T?, so every emitted value passes through unchanged.
     */
    override fun onChanged(value: T) {
        observerFunction(value)
    }

    /**
     * Returns the wrapped function itself.
     */
    override val functionDelegate
        get() = observerFunction
}
