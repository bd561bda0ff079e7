package net.zalvelia.ikev2.presentation.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Lambda of MainTabFragment's activityViewModels delegate that resolves the hosting activity of a fragment.
class MainTabFragmentActivityViewModelsDefault3 : Lambda<FragmentActivity?>(0), Function0<FragmentActivity?> {

    /**
     * When the guard is positive, o must be a Fragment attached to an activity, or the cast or
     * requireActivity throws.
     */
    companion object {
        // Returns the fragment's hosting activity while the guard value is positive, otherwise null.
        @JvmStatic
        fun requireActivityOrNull(o: Any?): FragmentActivity? =
            if (ControlFlowGuard.value() > 0) (o as Fragment).requireActivity() else null
    }
}
