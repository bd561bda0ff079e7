package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.lifecycle.Observer
import functions.DelegateFunction
import kotlin.jvm.internal.FunctionAdapter

// This file shows part of the class FunctionObserver, a wrapper that adapts a function to an observer.
// This part holds the static lookup of another wrapper's function delegate.
// Used here, declared in other parts:
//   val functionDelegate: DelegateFunction
internal class FunctionObserver : Observer<Any?>, FunctionAdapter {

    companion object {

        // Gives the delegate of the given wrapper only while the control flag is negative, else null.
        @JvmStatic
        fun functionDelegateOf(observer: Any?): DelegateFunction? {
            // The flag is checked first, so at zero or above any argument, even null, gives null.
            // Below zero, anything other than a FunctionObserver throws on the cast.
            return if (ControlFlag.value() < 0) (observer as FunctionObserver).functionDelegate else null
        }
    }

}
