package net.zalvelia.ikev2.presentation.ui.servers.tab

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Exposes the fragment's setupSubscriptionView as a one-argument function.
 */
internal class TabFragmentInitObserve2(private val tabFragment: TabFragment) : Lambda<Unit?>(1), Function1<SelectionState?, Unit?> {
    override fun invoke(p1: SelectionState?): Unit? {
        // A null selection state is forwarded unchanged for setupSubscriptionView to handle.
        return tabFragment.setupSubscriptionView(p1)
    }

    companion object {
        // Returns the owning fragment only while the flag value is positive.
        fun tabFragmentOf(o: Any?) = if (BranchFlags.current() > 0) (o as TabFragmentInitObserve2).tabFragment else null
    }
}
