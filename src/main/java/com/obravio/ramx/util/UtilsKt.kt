package com.obravio.ramx.util

import java.net.URI

// Host without the square brackets of an IPv6 literal
val URI.idnHost: String
    get() = host?.replace("[", "")?.replace("]", "") ?: ""
