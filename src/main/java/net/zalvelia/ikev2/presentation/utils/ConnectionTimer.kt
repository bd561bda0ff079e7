/*
 * Runs a once-per-second loop on the main thread while a session is connected. Each tick
 * broadcasts the connection start time within the app's package and checks whether the session has
 * passed its limit. One shared handler holds the loop, so starting the timer first cancels any
 * previous loop, and session state changes drive start and stop.
 */
package net.zalvelia.ikev2.presentation.utils

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import androidx.preference.PreferenceManager

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telsarel.menelaus.MenelausService
import com.telsarel.menelaus.ServiceState
import com.telsarel.menelaus.Session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ConnectionTimer {
    private var handler: Handler? = null

    fun startConnectionTimer(applicationContext: Context) {
        val startTime = System.currentTimeMillis()
        val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Clears any earlier loop so two tickers never run at once. Because startTime is taken
        // fresh, each start resets the session clock.
        stopConnectionTimer()
        handler = Handler(Looper.getMainLooper())
        val runnable = object : Runnable {
            override fun run() {
                val broadcastIntent = Intent("net.zalvelia.ikev2.counter_updated").apply {
                    setPackage(applicationContext.packageName)
                    // The extra carries the fixed start time, not the elapsed time.
                    putExtra("counter_value", startTime)
                }
                applicationContext.sendBroadcast(broadcastIntent)
                // Reposts itself one second later, before running the disconnect check.
                handler?.postDelayed(this, 1000)
                AutoDisconnectUtils.autoDisconnect(startTime, prefs, applicationContext, FirebaseRemoteConfig.getInstance())
            }
        }
        handler?.post(runnable)
    }

    fun stopConnectionTimer() {
        // Passing null removes every pending callback and message on this handler, which ends the
        // loop.
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * For the older engine's service: the timer runs while the session is connected and stops once it is
     * disconnected.
     */
    fun observeVpnSessionStates(session: Session, applicationContext: Context, service: MenelausService) {
        CoroutineScope(Dispatchers.Main).launch {
            session.state.collect { state ->
                when (state) {
                    is ServiceState.Connected -> startConnectionTimer(applicationContext)
                    is ServiceState.Disconnected -> stopConnectionTimer()
                    else -> {}
                }
            }
        }
    }
}
