/*
 * Mutable result holder: success flag, content text, optional domain and port.
 */
package com.obravio.ramx.dto

data class ConfigResult (
    var status: Boolean = false,
    var content: String = "",
    var domainPort: String? = null
)
