/*
 * Each call builds a vk.d_2 by handing HttpClientConfigurator to vk.h_2.a.
 */
package com.moloco.sdk.acm.http

internal object HttpClientFactory : () -> vk.d_2 {
    override fun invoke(): vk.d_2 {
        return vk.h_2.a(HttpClientConfigurator)
    }
}
