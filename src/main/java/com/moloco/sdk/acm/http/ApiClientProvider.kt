/*
 * Each invocation builds a fresh HttpApiClient from HttpConfig's client and URL.
 */
package com.moloco.sdk.acm.http

internal object ApiClientProvider : () -> HttpApiClient {
    override fun invoke(): HttpApiClient =
        HttpApiClient(HttpConfig.httpClient, HttpConfig.apiUrl)
}
