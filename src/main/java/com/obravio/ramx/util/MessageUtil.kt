package com.obravio.ramx.util

import android.content.Context
import android.content.Intent
import com.obravio.ramx.AppConfig

/**
 * Messages between the VPN service and the app's screens: broadcasts, kept inside this app, whose int extra "key"
 * holds one of AppConfig's MSG_* codes.
 */
object MessageUtil {

    fun sendMsg2UI(ctx: Context, what: Int, content: String) {
        sendMsg(ctx, AppConfig.BROADCAST_ACTION_ACTIVITY, what, content)
    }

    fun sendMsg2Service(ctx: Context, what: Int, content: String) {
        sendMsg(ctx, AppConfig.BROADCAST_ACTION_SERVICE, what, content)
    }

    private fun sendMsg(ctx: Context, action: String, what: Int, content: String) {
        val intent = Intent(action).apply {
            setPackage(ctx.packageName)
            putExtra("key", what)
            putExtra("content", content)
        }
        ctx.sendBroadcast(intent)
    }
}
