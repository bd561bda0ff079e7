package net.zalvelia.ikev2.presentation.ui.servers.tab

import kotlin.jvm.internal.Lambda

// Lambda created by TabFragment.initObserve; keeps a reference to the enclosing fragment.
internal class TabFragmentInitObserve1(
  @JvmField internal val `this$0`: TabFragment
) : Lambda<Unit>(1), Function1<Any, Unit>
