package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to the lifecycle Observer interface and exposes it as a function delegate.
internal class TabAdapterObserver<T>(
    private val action: (T) -> Unit,
) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(value: T) = action(value)

    /**
     * Returns the wrapped lambda itself, so callers can match this observer back to the function
     * it adapts.
     */
    override fun getFunctionDelegate(): Function<*> = action

    /**
     * When the gate state is negative, the argument must be a non-null FunctionAdapter, or the
     * cast throws.
     */
    companion object {

        // Returns the delegate of the given adapter only while the gate state is negative.
        @JvmStatic
        fun functionDelegateOf(o: Any?): Function<*>? =
            if (TabGate.state() < 0) (o as FunctionAdapter).getFunctionDelegate() else null
    }
}
