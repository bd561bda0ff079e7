/*
 * Holds the log tag that Session uses for its own log lines.
 */
package com.telsarel.menelaus

internal const val TAG = "session"
