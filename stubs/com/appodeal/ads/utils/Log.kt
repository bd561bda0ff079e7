// Stand-in for the Appodeal SDK's com.appodeal.ads.utils.Log (not served): the log level the app sets.
package com.appodeal.ads.utils

object Log {
    enum class LogLevel { none }
}
