/*
 * Holds shared constants for the proxy client: routing tags, local ports and DNS addresses,
 * integer message codes for service state, storage and broadcast keys, link scheme prefixes and
 * WireGuard interface defaults.
 */
package com.obravio.ramx

object AppConfig {
    const val PACKAGE = "net.zalvelia.ikev2"
    const val TAG_PROXY = "proxy"
    const val TAG_BLOCKED = "block"
    const val TAG_DIRECT = "direct"
    const val TAG_FRAGMENT = "fragment"

    /**
     * Ports are stored as strings, so they must be converted before being used as numbers.
     */
    const val PORT_LOCAL_DNS = "10853"

    const val DNS_VPN = "1.1.1.1"
    const val DNS_DIRECT = "223.5.5.5"
    const val DNS_PROXY = "1.1.1.1"

    /**
     * Message codes sit in separate ranges (1–4, 11–12, 30–33, 40–42) so they can be told apart; a
     * new code must not reuse an existing value.
     */
    const val MSG_REGISTER_CLIENT = 1
    const val MSG_UNREGISTER_CLIENT = 2
    const val MSG_STATE_START = 3
    const val MSG_STATE_STOP = 4

    const val MSG_STATE_ALREADY_RUNNING = 11
    const val MSG_STATE_NOT_RUNNING = 12

    const val MSG_VPN_SERVICE_CONNECTING = 30
    const val MSG_STATE_START_SUCCESS = 31
    const val MSG_STATE_START_FAILURE = 32

    const val MSG_STATE_DISCONNECTING = 33

    const val MSG_STATE_STOP_USER = 40
    const val MSG_STATE_STOP_CLIENT_ERROR = 41
    const val MSG_STATE_STOP_INVALID_CONFIG_FORMAT = 42

    const val PORT_SOCKS = "10808"
    const val PORT_HTTP = "10809"

    const val ANG_CONFIG = "ang_config"
    const val DIR_ASSETS = "assets"
    const val DIR_BACKUPS = "backups"

    const val CACHE_SUBSCRIPTION_ID = "cache_subscription_id"
    const val CACHE_KEYWORD_FILTER = "cache_keyword_filter"
    const val BROADCAST_ACTION_ACTIVITY = "com.obravio.ramx.action.activity"
    const val BROADCAST_ACTION_SERVICE = "com.obravio.ramx.action.service"

    /**
     * Each prefix ends in "://" so it can be matched against the start of a link; HTTP and
     * PROTOCOL_HTTP hold the same value.
     */
    const val VMESS = "vmess://"
    const val VLESS = "vless://"
    const val SHADOWSOCKS = "ss://"
    const val SOCKS = "socks://"
    const val LOOPBACK = "127.0.0.1"

    const val TROJAN = "trojan://"

    const val WIREGUARD = "wireguard://"

    const val HYSTERIA2 = "hysteria2://"
    const val HY2 = "hy2://"
    const val TUIC = "tuic://"

    const val HTTP = "http://"

    const val PROTOCOL_FREEDOM = "freedom"
    const val PROTOCOL_HTTP = "http://"
    const val PROTOCOL_HTTPS = "https://"
    const val UPLINK = "uplink"
    const val DOWNLINK = "downlink"
    const val CUSTOM = ""

    const val PREF_INAPP_BUY_IS_PREMIUM = "pref_inapp_buy_is_premium"

    /**
     * The addresses carry single-host prefix lengths (/32 for IPv4, /128 for IPv6), and the MTU is
     * a string like the ports.
     */
    const val WIREGUARD_LOCAL_ADDRESS_V4 = "172.16.0.2/32"
    const val WIREGUARD_LOCAL_ADDRESS_V6 = "2606:4700:110:8f81:d551:a0:532e:a2b3/128"
    const val WIREGUARD_LOCAL_MTU = "1420"
}
