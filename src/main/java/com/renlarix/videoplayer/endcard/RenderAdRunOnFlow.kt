/*
 * Collects the upstream string flow and passes each Either result, with the downstream collector,
 * to a RenderAdScheduledEmit run through runOnScheduler on the given scheduler.
 */
package com.renlarix.videoplayer.endcard

import com.renlarix.sdk.concurrency.Schedulers
import com.renlarix.sdk.concurrency.runOnScheduler
import com.renlarix.sdk.exception.Either
import com.renlarix.sdk.rx.Flow
import com.renlarix.sdk.rx.FlowCollector

/** Flow body that re-emits every upstream value on the given scheduler. */
class RenderAdRunOnFlow(
    private val transformForConcurrency: Flow<String>,
    private val scheduler: Schedulers
) : (FlowCollector<String>) -> Unit {

    override fun invoke(thisFlow: FlowCollector<String>) {
        transformForConcurrency.collect(object : FlowCollector<String> {
            override fun emit(value: Either<Throwable, String>) {
                // The Either is passed whole, so an upstream Throwable takes the same scheduled
                // path as a normal string.
                runOnScheduler(scheduler, RenderAdScheduledEmit(thisFlow, value))
            }
        })
    }
}
