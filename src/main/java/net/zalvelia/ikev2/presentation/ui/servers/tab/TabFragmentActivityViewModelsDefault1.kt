package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class TabFragmentActivityViewModelsDefault1 : Lambda<FragmentActivity?>(0), Function0<FragmentActivity?> {

    companion object {

        // Returns the fragment's host activity while the guard value is not positive, otherwise null.
        @JvmStatic
        fun activityOf(o: Any?): FragmentActivity? {
            // Only when the guard allows is the argument cast, so a null or non-Fragment argument
            // throws, and requireActivity throws if the fragment is detached.
            return if (StaticGuard.guardValue()
                <= 0) (o as Fragment).requireActivity() else null
        }
    }
}
