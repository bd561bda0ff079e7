/*
 * Wraps a FrameClock so that each withLock call first waits for a shared Latch to open, then
 * forwards the action to the delegate.
 */
package app.state.flow

import kotlinx.coroutines.suspendCancellableCoroutine

class MutexCoroutineContext(
    val delegate: FrameClock,
) : FrameClock {

    val mutex = Latch()

    override suspend fun <T> withLock(action: (Long) -> T): T {
        // isOpen is read under the latch's lock, the same lock that guards the awaiters list.
        val isOpen = synchronized(mutex.lock) {
            mutex.isOpen
        }

        // Wait for the latch to open before handing the call on.
        if (!isOpen) {
            suspendCancellableCoroutine<Unit> { continuation ->
                synchronized(mutex.lock) {
                    mutex.awaiters.add(continuation)
                }
                // On cancellation the continuation is removed from awaiters, so a cancelled caller
                // does not stay registered and never reaches the delegate.
                continuation.invokeOnCancellation {
                    synchronized(mutex.lock) {
                        mutex.awaiters.remove(continuation)
                    }
                }
            }
        }

        return delegate.withLock(action)
    }
}
