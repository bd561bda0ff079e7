/*
 * Ties a recomposition driver to lifecycle events. ON_CREATE starts the driver's run loop in
 * scope, ON_START opens the awaiter's latch and unpauses the driver, ON_STOP pauses it and
 * ON_DESTROY shuts it down. The paused flag is read and written only under stateLock. During
 * ON_CREATE, an optional ScaleHolder from jobRef is kept in step with a scale flow for as long as
 * the run loop lasts.
 */
package app.view

import android.view.View
import androidx.lifecycle.o_2
import androidx.lifecycle.v_2
import androidx.lifecycle.x_2
import app.state.flow.MutexCoroutineContext
import app.state.flow.RecomposeRunner
import app.state.flow.RecomposeStep
import app.state.flow.RecompositionDriver
import collectors.ValueCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scopes.ViewScope

class LifecycleStateObserver(
    scope: ViewScope,
    val awaiter: MutexCoroutineContext?,
    val recomposer: RecompositionDriver,
    val jobRef: Ref.ObjectRef<Any?>,
    val view: View
) : v_2 {
    val scope: CoroutineScope = scope

    override fun onStateChanged(source: x_2, event: o_2) {
        when (event) {
            o_2.ON_CREATE -> {
                // UNDISPATCHED runs the body in the caller up to its first suspension, so the run
                // loop is set up during the ON_CREATE callback itself.
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    var job: Job? = null
                    try {
                        val holder = jobRef.element as ScaleHolder?
                        if (holder != null) {
                            val scaleFlow = ScaleFlows.forContext(view.context.applicationContext)
                            // The holder is seeded with the flow's current value before collection
                            // starts, so it holds a value before the first emission.
                            holder.state.setFloatValue((scaleFlow.value as Number).toFloat())
                            job = launch { scaleFlow.collect(ValueCollector(holder, 1)) }
                        }
                        val driver = recomposer
                        val step = RecomposeStep(driver, null)
                        val frameClock = com.moloco.sdk.internal.publisher.n0_2.w0(coroutineContext)
                        // Suspends here while the driver's runner works in runnerContext; the
                        // finally block runs when the runner ends, fails or is cancelled.
                        withContext(
                            driver.runnerContext,
                            RecomposeRunner(driver, step, frameClock, null) as suspend CoroutineScope.() -> Unit
                        )
                    } finally {
                        // Cancelling the collector stops scale updates once the run loop is over.
                        job?.cancel(null)
                        source.lifecycle.c(this@LifecycleStateObserver)
                    }
                }
            }
            o_2.ON_START -> {
                val clock = awaiter
                if (clock != null) {
                    val latch = clock.latch
                    // Open the latch once and resume everything waiting on it.
                    synchronized(latch.lock) {
                        val open = synchronized(latch.lock) { latch.isOpen }
                        if (!open) {
                            val waiting = latch.awaiters
                            // Swapping the lists hands waiting to the loop below while new
                            // awaiters go to the other list. Waiting is cleared afterward so it
                            // can serve as the spare list next time.
                            latch.awaiters = latch.spareAwaiters
                            latch.spareAwaiters = waiting
                            latch.isOpen = true
                            for (i in 0 until waiting.size) {
                                (waiting[i] as Continuation<Unit>).resume(Unit)
                            }
                            waiting.clear()
                        }
                    }
                }
                var continuation: Continuation<Unit>? = null
                synchronized(recomposer.stateLock) {
                    if (recomposer.paused) {
                        recomposer.paused = false
                        // The pending continuation is taken under the lock but resumed only after
                        // the lock is released.
                        continuation = recomposer.pendingContinuation()
                    }
                }
                continuation?.resume(Unit)
            }
            o_2.ON_STOP -> {
                synchronized(recomposer.stateLock) {
                    recomposer.paused = true
                }
            }
            o_2.ON_DESTROY -> {
                recomposer.shutDown()
            }
            else -> {}
        }
    }
}
