/*
 * A one-argument function object that ignores its argument and yields Status.SUCCESS or null from
 * the current status code.
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab

import kotlin.jvm.internal.Lambda
import net.zalvelia.ikev2.domain.model.Status

internal class `TabFragment$initObserve$2` : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * p1 is unused, and each call reads the status code anew rather than caching it.
     */
    override fun invoke(p1: Any?): Any? = successStatusOrNull()

    companion object {

        // SUCCESS when the status code is negative, otherwise null.
        @JvmStatic
        fun successStatusOrNull(): Status? =
            if (StatusCodes.statusCode() < 0) Status.SUCCESS else null
    }
}
