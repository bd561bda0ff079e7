package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an androidx.lifecycle.Observer.
private class TabAdapterObserver(private val consumer: (Any) -> Unit) : Observer<Any>, FunctionAdapter {
    /**
     * Passes the new data to the wrapped function.
     * @param value The new data.
     */
    override fun onChanged(value: Any) {
        consumer.invoke(value)
    }

    /**
     * Exposes the wrapped lambda itself rather than this wrapper, as the FunctionAdapter contract
     * expects.
     */
    override val functionDelegate: Function<*>
        get() = consumer

    companion object {
        // Compares two values for equality while the guard state is not positive; otherwise false.
        @JvmStatic
        fun isEqual(first: Any?, second: Any?): Boolean {
            // Two nulls compare equal only while the guard state is zero or negative.
            return if (BranchGuard.state() <= 0) first == second else false
        }
    }
}
