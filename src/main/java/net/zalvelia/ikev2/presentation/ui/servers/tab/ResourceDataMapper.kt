package net.zalvelia.ikev2.presentation.ui.servers.tab

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import net.zalvelia.ikev2.domain.model.Resource

internal class ResourceDataMapper : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = resourceData(p1)

    companion object {
        // Yields the resource's data only while the tab status code is negative.
        @JvmStatic
        fun resourceData(value: Any?): Any? {
            // The cast happens only when the code is negative, and a null or non-Resource value
            // then throws.
            return if (TabStatus.code() < 0) (value as Resource).data else null
        }
    }
}
