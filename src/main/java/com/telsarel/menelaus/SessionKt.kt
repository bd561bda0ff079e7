package com.telsarel.menelaus

/**
 * Tag for Session's per-bridge and start log lines.
 */
private const val TAG = "session"
