package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Lambda

class TabFragmentActivityOwnerLambda : Lambda<Any?>(0), Function0<Any?> {

    companion object {
        // Returns the activity that hosts the given fragment, or null when the gate level is not positive.
        @JvmStatic
        fun ownerActivity(o: Any?): FragmentActivity? {
            // Throws when o is not a Fragment or is not attached to an activity.
            return if (FeatureGate.level() > 0) (o as Fragment).requireActivity() else null
        }
    }
}
