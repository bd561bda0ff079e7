/*
 * Data classes that Gson writes out as the core's JSON configuration, plus the two methods that
 * fill a profile's stream settings from a link's query values. ServerConfig.create makes an
 * outbound with one blank server entry and a default StreamSettingsBean. A parser then fills that
 * entry and calls populateTransportSettings before populateTlsSettings, so the host the first
 * returns can serve as the TLS server name for the second. ConfigUtil.getV2rayConfig wraps the
 * outbound with inbounds, DNS and routing, and toPrettyPrinting turns the whole tree into text.
 */
package com.obravio.ramx.dto

import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer

/**
 * The JSON configuration handed to the core. Property names are the core's JSON keys; null members are left out.
 */
data class V2rayConfig(
    val log: LogBean,
    val inbounds: List<InboundBean>,
    val outbounds: List<OutboundBean>,
    val dns: DnsBean,
    val routing: RoutingBean,
) {
    data class LogBean(val loglevel: String)

    data class InboundBean(
        val tag: String,
        val port: Int,
        val protocol: String,
        val listen: String,
        val settings: Map<String, Any>? = null,
    )

    data class OutboundBean(
        val tag: String,
        val protocol: String,
        val settings: OutSettingsBean? = null,
        val streamSettings: StreamSettingsBean? = null,
    ) {
        data class OutSettingsBean(val servers: List<ServersBean>? = null) {
            /**
             * Every field is a var with an empty default, so create can make a blank entry for a
             * parser to fill; ConfigParseHelper rejects the result when the address stays empty,
             * the port stays 0 or the password stays null or empty.
             */
            data class ServersBean(
                var address: String = "",
                var port: Int = 0,
                var password: String? = null,
                var flow: String = "",
            )
        }

        /**
         * Each transport sets only its own settings map, and the other maps stay null, so they are
         * left out of the JSON.
         */
        data class StreamSettingsBean(
            var network: String = "tcp",
            var security: String = "",
            var tlsSettings: TlsSettingsBean? = null,
            var realitySettings: TlsSettingsBean? = null,
            var tcpSettings: Map<String, Any>? = null,
            var kcpSettings: Map<String, Any>? = null,
            var wsSettings: Map<String, Any>? = null,
            var httpSettings: Map<String, Any>? = null,
            var quicSettings: Map<String, Any>? = null,
            var grpcSettings: Map<String, Any>? = null,
            var httpupgradeSettings: Map<String, Any>? = null,
        ) {
            /**
             * One bean serves both "tls" and "reality"; fields that stay null are left out of the
             * JSON.
             */
            data class TlsSettingsBean(
                val allowInsecure: Boolean = false,
                val serverName: String = "",
                val fingerprint: String? = null,
                val alpn: List<String>? = null,
                val publicKey: String? = null,
                val shortId: String? = null,
                val spiderX: String? = null,
            )

            /**
             * Sets the transport and its settings from a link's query values; returns the host to use as the TLS
             * server name when the link gives none (null when the transport names no host).
             */
            fun populateTransportSettings(
                transport: String,
                headerType: String?,
                host: String?,
                path: String?,
                seed: String?,
                quicSecurity: String?,
                key: String?,
                mode: String?,
                serviceName: String?,
                authority: String?,
            ): String? {
                /**
                 * This is set before the branch runs, and the "h2"/"http" branch overwrites it, so
                 * a link with "http" ends up with network "h2". An unknown transport keeps its raw
                 * name here, gets no settings map and returns null.
                 */
                network = transport
                /**
                 * Null becomes an empty list, and blank pieces are dropped: " a.com, ,b.com" gives
                 * ["a.com", "b.com"]. Only tcp and h2 use this split list; ws and httpupgrade take
                 * the raw string.
                 */
                val hosts = host.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
                return when (transport) {
                    "tcp" -> {
                        // Any other header type leaves tcpSettings untouched, which is null on a
                        // fresh bean.
                        if (headerType == "http") {
                            tcpSettings = mapOf(
                                "header" to mapOf(
                                    "type" to "http",
                                    "request" to mapOf(
                                        "headers" to mapOf("Host" to hosts),
                                        "path" to listOf(path.orEmpty().ifEmpty { "/" }),
                                    )
                                )
                            )
                        }
                        // For TLS, only the first of several hosts is used; there is none when the
                        // list is empty.
                        hosts.firstOrNull()
                    }
                    "kcp" -> {
                        // The seed entry exists only when a seed is given. For example, headerType
                        // null and seed "x" give {"header":{"type":"none"},"seed":"x"}.
                        kcpSettings = mapOf("header" to mapOf("type" to (headerType ?: "none"))) +
                            (seed?.let { mapOf("seed" to it) } ?: emptyMap())
                        null
                    }
                    "ws" -> {
                        // Here the host goes in unsplit, so "a.com,b.com" stays one header value,
                        // and the raw host, possibly null, is returned.
                        wsSettings = mapOf("path" to path.orEmpty().ifEmpty { "/" }, "headers" to mapOf("Host" to host.orEmpty()))
                        host
                    }
                    "httpupgrade" -> {
                        httpupgradeSettings = mapOf("path" to path.orEmpty().ifEmpty { "/" }, "host" to host.orEmpty())
                        host
                    }
                    "h2", "http" -> {
                        network = "h2"
                        httpSettings = mapOf("host" to hosts, "path" to path.orEmpty().ifEmpty { "/" })
                        hosts.firstOrNull()
                    }
                    "quic" -> {
                        // A missing security or header type falls back to "none", and a missing
                        // key becomes an empty string.
                        quicSettings = mapOf(
                            "security" to (quicSecurity ?: "none"),
                            "key" to key.orEmpty(),
                            "header" to mapOf("type" to (headerType ?: "none")),
                        )
                        null
                    }
                    "grpc" -> {
                        // multiMode is true only when mode is exactly "multi"; any other value,
                        // null included, gives false.
                        grpcSettings = mapOf(
                            "serviceName" to serviceName.orEmpty(),
                            "authority" to authority.orEmpty(),
                            "multiMode" to (mode == "multi"),
                        )
                        authority
                    }
                    else -> null
                }
            }

            /** Sets the security layer; "tls" and "reality" get their settings, anything else ("none") none. */
            fun populateTlsSettings(
                streamSecurity: String,
                allowInsecure: Boolean,
                serverName: String,
                fingerprint: String?,
                alpns: String?,
                publicKey: String?,
                shortId: String?,
                spiderX: String?,
            ) {
                // The raw value is stored, so "none" or an empty string is written out as given.
                security = streamSecurity
                // "h2, http/1.1" gives ["h2", "http/1.1"]; null alpns stays null and is omitted,
                // but "" gives an empty list, which is written as [].
                val settings = TlsSettingsBean(
                    allowInsecure = allowInsecure,
                    serverName = serverName,
                    fingerprint = fingerprint,
                    alpn = alpns?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() },
                    publicKey = publicKey,
                    shortId = shortId,
                    spiderX = spiderX,
                )
                // At most one of the two settings is set, and the other is cleared, so calling
                // this again replaces the result of an earlier call.
                tlsSettings = if (streamSecurity == "tls") settings else null
                realitySettings = if (streamSecurity == "reality") settings else null
            }
        }
    }

    data class DnsBean(val servers: List<String>)

    data class RoutingBean(val domainStrategy: String, val rules: List<RulesBean>) {
        data class RulesBean(val type: String = "field", val outboundTag: String, val ip: List<String>? = null)
    }

    /** Indented JSON; whole-number doubles (as Gson reads numbers into maps) are written without a fraction. */
    fun toPrettyPrinting(): String {
        // HTML escaping is off, so characters such as '=' or '&' in paths and keys stay literal.
        // The serializer writes a Double that has no fraction as a long: 10808.0 becomes 10808,
        // while 1.5 stays 1.5.
        return GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .registerTypeAdapter(
                V2rayConfigToPrettyPrinting1().type,
                JsonSerializer<Double> { src, _, _ ->
                    JsonPrimitive(if (src == Math.rint(src)) src.toLong() else src)
                }
            )
            .create()
            .toJson(this)
    }
}
