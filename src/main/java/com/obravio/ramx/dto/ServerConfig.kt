package com.obravio.ramx.dto

import com.obravio.ramx.AppConfig

/**
 * A parsed server profile: its type, a display name and the proxy outbound that the core config is built from.
 */
data class ServerConfig(
    val configType: EConfigType,
    var remarks: String = "",
    val outboundBean: V2rayConfig.OutboundBean? = null,
) {
    companion object {
        /** An empty profile of the given type, with one server entry and default stream settings to fill in. */
        fun create(configType: EConfigType): ServerConfig = when (configType) {
            EConfigType.TROJAN -> ServerConfig(
                configType,
                outboundBean = V2rayConfig.OutboundBean(
                    tag = AppConfig.TAG_PROXY,
                    protocol = "trojan",
                    settings = V2rayConfig.OutboundBean.OutSettingsBean(
                        servers = listOf(V2rayConfig.OutboundBean.OutSettingsBean.ServersBean())
                    ),
                    streamSettings = V2rayConfig.OutboundBean.StreamSettingsBean(),
                )
            )
        }
    }
}
