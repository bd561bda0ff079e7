/*
 * Applies a fixed millisecond timeout to an a1_2 config, first passing it to the static a1_2.a,
 * then storing it in the config's a field, whatever the variant.
 */
package com.moloco.sdk.acm.http

import bl.a1_2

internal class TimeoutConfigurator(
    private val timeoutMillis: Long,
    private val variant: Int
) : (a1_2) -> Unit {

    override fun invoke(
        config: a1_2
    ) {
        // Both variants apply the same request timeout.
        when (variant) {
            0 -> {
                a1_2.a(timeoutMillis)
                config.a = timeoutMillis
            }
            else -> {
                a1_2.a(timeoutMillis)
                config.a = timeoutMillis
            }
        }
    }
}
