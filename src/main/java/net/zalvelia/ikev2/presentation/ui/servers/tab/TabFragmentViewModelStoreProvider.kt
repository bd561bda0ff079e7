package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Lambda behind the activity-scoped ViewModel delegate of TabFragment; supplies the activity's ViewModelStore.
class TabFragmentViewModelStoreProvider : Lambda<ViewModelStore?>(0), Function0<ViewModelStore?> {
    override fun invoke(): ViewModelStore? {
        return (this as? androidx.activity.ComponentActivity)?.viewModelStore
    }

    companion object {
        // Returns the owner's ViewModelStore while the gate value is not positive, otherwise null.
        @JvmStatic
        fun viewModelStoreOf(owner: Any?): ViewModelStore? {
            // Owner must be a non-null ComponentActivity while the gate is not positive, or the
            // cast throws; with a positive gate owner is never inspected.
            return if (StoreGate.level() <= 0) (owner as ComponentActivity).viewModelStore else null
        }
    }
}
