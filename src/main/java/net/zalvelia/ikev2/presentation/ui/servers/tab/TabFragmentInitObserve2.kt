package net.zalvelia.ikev2.presentation.ui.servers.tab

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Observer lambda created in TabFragment's initObserve; holds a reference to the enclosing fragment.
internal class TabFragmentInitObserve2
    (private val tabFragment : TabFragment)
    : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {

    }

}
