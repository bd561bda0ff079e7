package com.obravio.ramx.dto

/**
 * The protocols a profile can be parsed from; only Trojan links are handled.
 */
enum class EConfigType {
    TROJAN
}
