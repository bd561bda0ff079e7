/*
 * Passes the same vk.a_2.k value to config.a twice, paired first with i1_2.b, then d1_2.d.
 */
package com.moloco.sdk.acm.http

import bl.d1_2
import bl.i1_2

internal object HttpClientConfigurator : (vk.f_2) -> Unit {

    override fun invoke(
        config: vk.f_2
    ) {
        val configure = vk.a_2.k
        config.a(i1_2.b, configure)
        config.a(d1_2.d, configure)
    }
}
