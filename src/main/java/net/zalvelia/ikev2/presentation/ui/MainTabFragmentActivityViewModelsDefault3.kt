package net.zalvelia.ikev2.presentation.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

// Lambda used by MainTabFragment's activityViewModels delegate.
class MainTabFragmentActivityViewModelsDefault3 : Lambda<Any?>(0), Function0<Any?> {

    companion object {
        // Runs the Intrinsics check on the value only while the guard value is not positive.
        @JvmStatic
        fun check(value: Any?, msg: Any?) {
            // Zero still runs the check; only positive values skip it.
            if (GuardState.currentValue() <= 0) {
                // A non-null msg that is not a String throws ClassCastException here.
                Intrinsics.e(value, msg as String?)
            }
        }
    }
}
