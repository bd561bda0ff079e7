/*
 * Wraps a one-argument callback that passes an observed Resource, together with this instance
 * holding the fragment, to handleResource.
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import net.zalvelia.ikev2.domain.model.Resource

// Handles a Resource observed in the tab fragment's initObserve.
internal class TabFragmentInitObserve2(internal val fragment: TabFragment) : Lambda<Any?>(1),
    Function1<Resource<*>, Any?> {
    override fun invoke(resource: Resource<*>): Any? {
        handleResource(this, resource)
        // The return value comes from invocationResult, not from the resource.
        return invocationResult()
    }
}
