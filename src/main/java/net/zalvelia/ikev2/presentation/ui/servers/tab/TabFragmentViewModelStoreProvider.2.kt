package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class TabFragmentViewModelStoreProvider : Lambda<Any?>(0), Function0<Any?> {

    companion object {
        // Returns the owner's ViewModelStore while the gate state is not positive, otherwise null.
        @JvmStatic
        fun viewModelStoreOf(o: Any?): ViewModelStore? {
            // The cast runs only when the gate passes, so a null or non-ComponentActivity argument
            // throws rather than returning null.
            return if (StoreAccessGate.state()
                <= 0
            ) (o as ComponentActivity).viewModelStore
            else null
        }
    }
}
