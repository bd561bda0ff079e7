package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class TabAdapterObserver : Observer<Any?>, FunctionAdapter {

    /**
     * Hashes by the wrapped function, not by this wrapper instance.
     */
    override fun hashCode(): Int = ObjectCalls.hashCodeOf(functionDelegateOf(this))
}
