package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class TabFragmentInitObserve2 : Lambda<Unit>(1), Function1<Any?, Unit> {

    companion object {
        // Refreshes the adapter only while the guard value is positive.
        @JvmStatic
        fun invoke(o: Any?) {
            // The cast throws on null or a non-adapter argument, but only when the guard is
            // positive.
            if (ObserveGuard.level() > 0) (o as RecyclerView.Adapter<*>).notifyDataSetChanged()
        }
    }
}
