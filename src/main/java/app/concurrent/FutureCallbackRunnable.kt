/*
 * Resumes a cancellable continuation from a future that has already finished. A cancelled future
 * cancels the continuation with a null cause. Otherwise the value is read through one of two
 * helpers, picked by kind. An ExecutionException is unwrapped, so the continuation resumes with a
 * failure built from its cause rather than from the wrapper.
 */
package app.concurrent

import continuation.CancellableResumer
import continuation.CancellableResumerImpl
import coroutines.CoroutineUtils
import futures.ResultFuture
import java.util.concurrent.ExecutionException
import work.FutureValues

class FutureCallbackRunnable(val future: ResultFuture, continuation0: CancellableResumerImpl, val kind: Int) : Runnable {
	val continuation: CancellableResumer = continuation0

	override fun run() {
		// Kind 0 reads through FutureResults.valueOf and any other kind through
		// FutureValues.getValue. Apart from that, the two branches are the same.
		when (kind) {
			0 -> {
				if (future.isCancelled()) {
					continuation.cancel(null)
				} else {
					try {
						continuation.resumeWith(FutureResults.valueOf(future))
					} catch (e: ExecutionException) {
						// The !! throws NullPointerException if the exception carries no cause.
						val cause = e.cause!!
						continuation.resumeWith(CoroutineUtils.createFailure(cause))
					}
				}
			}
			else -> {
				if (future.isCancelled()) {
					continuation.cancel(null)
				} else {
					try {
						continuation.resumeWith(FutureValues.getValue(future))
					} catch (e: ExecutionException) {
						val cause = e.cause!!
						continuation.resumeWith(CoroutineUtils.createFailure(cause))
					}
				}
			}
		}
	}
}
