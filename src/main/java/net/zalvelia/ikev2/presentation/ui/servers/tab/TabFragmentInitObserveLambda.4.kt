package net.zalvelia.ikev2.presentation.ui.servers.tab

import kotlin.jvm.internal.Lambda

import net.zalvelia.ikev2.domain.model.Resource
import net.zalvelia.ikev2.domain.model.Status

// Maps an observed resource to its status while the guard value is not positive.
class TabFragmentInitObserveLambda : Lambda<Status?>(1), (Any?) -> Status? {
    override fun invoke(p1: Any?): Status? = statusOf(p1)

    companion object {
        @JvmStatic
        fun statusOf(o: Any?): Status? {
            // A positive level returns null without casting; otherwise null or non-Resource input
            // throws a cast exception.
            return if (FlowGuard.level() <= 0) (o as Resource<*>).status else null
        }
    }
}
