package com.obravio.ramx.util

import com.obravio.ramx.AppConfig
import com.obravio.ramx.dto.ServerConfig

object ConfigParseHelper {

    /**
     * The profile of a connection link, or null when the link is empty, of a scheme other than trojan://, malformed,
     * or names no server address, port or password.
     */
    fun parseConfig(str: String?): ServerConfig? {
        if (str.isNullOrBlank()) return null
        val config = try {
            if (str.startsWith(AppConfig.TROJAN)) TrojanFmt.parse(str) else null
        } catch (e: Exception) {
            null
        } ?: return null
        val server = config.outboundBean?.settings?.servers?.firstOrNull() ?: return null
        if (server.address.isEmpty() || server.port <= 0 || server.password.isNullOrEmpty()) return null
        return config
    }
}
