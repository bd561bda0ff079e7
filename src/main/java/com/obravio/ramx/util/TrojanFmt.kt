/*
 * Turns a trojan share link into a TROJAN-type ServerConfig. The string is repaired with
 * Utils.fixIllegalUrl and parsed as a java.net.URI. Query parameters pick the transport and TLS
 * options, which are applied to the config's stream settings. The host, port, user info and flow
 * are then written into the first server entry. A link without a query string gets TLS with
 * default values and an empty flow.
 */
package com.obravio.ramx.util

import com.obravio.ramx.dto.EConfigType
import com.obravio.ramx.dto.ServerConfig
import java.net.URI

object TrojanFmt {

    fun parse(str: String): ServerConfig {
        val config = ServerConfig.create(EConfigType.TROJAN)
        // May be null, and then every populate call below is skipped through the safe calls.
        val streamSetting = config.outboundBean?.streamSettings

        val uri = URI(Utils.fixIllegalUrl(str))

        config.apply {
            // A fixed label: any fragment in the link is ignored.
            remarks = "Travel"

            // Read from the newly created config, so only a default that ServerConfig.create set
            // can appear here.
            val fingerprint = config.outboundBean?.streamSettings?.tlsSettings?.fingerprint
            val flow = if (uri.rawQuery.isNullOrEmpty()) {
                streamSetting?.populateTlsSettings(
                        streamSecurity = "tls",
                        allowInsecure = false,
                        serverName = "",
                        fingerprint = fingerprint,
                        alpns = null,
                        publicKey = null,
                        shortId = null,
                        spiderX = null
                    )
                null

            } else {
                // The pairs are split on "=", so "type=ws&sni=a.com" gives type to ws and sni to
                // a.com. A key with no "=" maps to "", a repeated key keeps its last value, and
                // text after a second "=" is dropped ("path=/a=b" gives "/a").
                val queryParam = uri.rawQuery.split("&")
                    .associate { it.split("=").let { parts -> parts[0] to Utils.urlDecode(parts.getOrElse(1) { "" }) } }

                val sni = streamSetting?.populateTransportSettings(
                    transport = queryParam["type"] ?: "tcp",
                    headerType = queryParam["headerType"],
                    host = queryParam["host"],
                    path = queryParam["path"],
                    seed = queryParam["seed"],
                    quicSecurity = queryParam["quicSecurity"],
                    key = queryParam["key"],
                    mode = queryParam["mode"],
                    serviceName = queryParam["serviceName"],
                    authority = queryParam["authority"]
                )

                val fingerprint = queryParam["fp"].orEmpty()
                // Only the exact value "1" turns insecure mode on.
                val allowInsecure = queryParam["allowInsecure"].orEmpty().let { it == "1" }
                // The server name comes from the sni parameter, then from the value
                // populateTransportSettings returned, then from "".
                streamSetting?.populateTlsSettings(
                    streamSecurity = queryParam["security"] ?: "tls",
                    allowInsecure = allowInsecure,
                    serverName = queryParam["sni"] ?: sni ?: "",
                    fingerprint = fingerprint,
                    alpns = queryParam["alpn"],
                    publicKey = null,
                    shortId = null,
                    spiderX = null
                )
                queryParam["flow"]
            }

            outboundBean?.settings?.servers?.get(0)?.let {
                it.address = uri.idnHost
                // java.net.URI reports -1 when the link has no port.
                it.port = uri.port
                it.password = uri.userInfo
                it.flow = flow.orEmpty()
            }
        }

        return config
    }
}
