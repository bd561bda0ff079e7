package com.telsarel.menelaus

/**
 * Holds a URL and connect, write, read and call timeouts, each with a default.
 */
data class CheckStateConfig(
    val url: String = "https://httpbin.org/delay/1",
    val connectTimeout: Long = 5,
    val writeTimeout: Long = 5,
    val readTimeout: Long = 5,
    val callTimeout: Long = 10,
)
