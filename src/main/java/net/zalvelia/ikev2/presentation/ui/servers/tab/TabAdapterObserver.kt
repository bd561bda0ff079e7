package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData Observer by forwarding each value to it.
internal class TabAdapterObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Every emitted value, null included, goes to the function unfiltered.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Returns the wrapped function itself, so FunctionAdapter-aware code sees the lambda behind
     * this observer.
     */
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only observers that also adapt a function can compare equal.
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes by the wrapped function, not by this wrapper instance.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    private companion object {
        // Encoded string data.
        private val ENCODED_TABLE = shortArrayOf(1518, 1533, 1510, 1515, 1532, 1505, 1511, 1510)
    }
}
