/*
 * Wraps a function as an androidx Observer whose equality and hash follow that function, so
 * wrappers around equal functions count as one observer.
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionWrapper<T>(
    private val function: (T) -> Unit?,
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFunction = getFunctionDelegate()
        // A null or non-wrapper argument gives null here, which never equals the non-null wrapped
        // function.
        val thatFunction = (other as? ObserverFunctionWrapper<*>)?.getFunctionDelegate()
        return thisFunction == thatFunction
    }

    override fun hashCode(): Int = function.hashCode()

}
