package com.obravio.ramx.util

import android.content.Context
import com.obravio.ramx.AppConfig
import com.obravio.ramx.dto.ConfigResult
import com.obravio.ramx.dto.ServerConfig
import com.obravio.ramx.dto.V2rayConfig
import com.obravio.ramx.dto.V2rayConfig.RoutingBean.RulesBean

object ConfigUtil {

    /**
     * The core's JSON configuration for a parsed profile: local SOCKS and HTTP inbounds, the profile's proxy
     * outbound with direct and blocking ones, DNS, and private addresses routed direct. A profile without a server
     * gives a failed, empty result.
     */
    fun getV2rayConfig(context: Context, config: ServerConfig): ConfigResult {
        val proxy = config.outboundBean ?: return ConfigResult()
        val server = proxy.settings?.servers?.firstOrNull() ?: return ConfigResult()
        val v2rayConfig = V2rayConfig(
            log = V2rayConfig.LogBean("warning"),
            inbounds = listOf(
                V2rayConfig.InboundBean(
                    "socks", AppConfig.PORT_SOCKS.toInt(), "socks", AppConfig.LOOPBACK,
                    mapOf("auth" to "noauth", "udp" to true)
                ),
                V2rayConfig.InboundBean("http", AppConfig.PORT_HTTP.toInt(), "http", AppConfig.LOOPBACK),
            ),
            outbounds = listOf(
                proxy,
                V2rayConfig.OutboundBean(AppConfig.TAG_DIRECT, AppConfig.PROTOCOL_FREEDOM),
                V2rayConfig.OutboundBean(AppConfig.TAG_BLOCKED, "blackhole"),
            ),
            dns = V2rayConfig.DnsBean(listOf(AppConfig.DNS_PROXY, AppConfig.DNS_DIRECT)),
            routing = V2rayConfig.RoutingBean(
                "IPIfNonMatch",
                listOf(RulesBean(outboundTag = AppConfig.TAG_DIRECT, ip = listOf("geoip:private")))
            ),
        )
        return ConfigResult(
            status = true,
            content = v2rayConfig.toPrettyPrinting(),
            domainPort = "${server.address}:${server.port}",
        )
    }
}
