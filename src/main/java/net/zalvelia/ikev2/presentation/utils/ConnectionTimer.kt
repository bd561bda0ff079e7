package net.zalvelia.ikev2.presentation.utils

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import b4.i_2

import app.work.g_2

object ConnectionTimer {
    private var handler: Handler? = null

    fun startConnectionTimer(applicationContext: Context) {
        // The start time is captured once, and every tick broadcasts this same value rather than
        // an elapsed count.
        val startTime = System.currentTimeMillis()
        val prefs = g_2.P(applicationContext)
        handler = Handler(Looper.getMainLooper())
        val runnable = object : Runnable {
            override fun run() {
                val broadcastIntent = Intent("net.zalvelia.ikev2.counter_updated").apply {
                    // Setting the package keeps the broadcast inside this app.
                    setPackage(applicationContext.packageName)
                    putExtra("counter_value", startTime)
                }
                applicationContext.sendBroadcast(broadcastIntent)
                // The next tick is queued before the disconnect check and repeats every second
                // until stopConnectionTimer clears the handler's queue.
                handler?.postDelayed(this, 1000)
                AutoDisconnectUtils.autoDisconnect(startTime, prefs!!, applicationContext, i_2.A0())
            }
        }
        handler?.post(runnable)
    }

    fun stopConnectionTimer() {
        handler?.removeCallbacksAndMessages(null)
    }
}
