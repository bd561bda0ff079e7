/*
 * Creates named threads in one of three ways, chosen by kind. What payload and counter hold
 * depends on which constructor set them. Kind 0 numbers threads from 0 after a fixed disk-io
 * prefix. Kind 1 appends a counter starting at 1 to a caller's prefix. Kind 2 wraps the runnable,
 * builds the thread with the default factory and names it from a string plus an AtomicLong.
 */
package app.util2

import java.io.Serializable
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import threads.WrappedRunnable

class NamedThreadFactory private constructor(
    val kind: Int,
    val payload: Any,
    val counter: Serializable,
) : ThreadFactory {


    constructor(executor: TaskExecutor) : this(
        kind = 0,
        payload = executor,
        counter = AtomicInteger(0),
    )

    /**
     * Here the roles are swapped: the AtomicLong goes in payload and the name in counter, matching
     * how newThread reads them for kind 2.
     */
    constructor(
        name: String,
        counter: AtomicLong,
    ) : this(
        kind = 2,
        payload = counter,
        counter = name,
    )


    constructor(prefix: String) : this(
        kind = 1,
        payload = prefix,
        counter = AtomicInteger(1),
    )


    override fun newThread(runnable: Runnable): Thread {
        return when (kind) {
            0 -> {
                val threadIndex = (counter as AtomicInteger).getAndIncrement()

                Thread(runnable).apply {
                    this.name = "arch_disk_io_$threadIndex"
                }
            }

            1 -> {
                val prefix = payload as String
                val threadIndex = (counter as AtomicInteger).getAndIncrement()

                // A prefix "pool-" gives pool-1, then pool-2.
                Thread(runnable, prefix + threadIndex)
            }

            else -> {
                val name = counter as String
                val counterValue = payload as AtomicLong
                val defaultThreadFactory = Executors.defaultThreadFactory()
                val thread = (WrappedRunnable(runnable))
                val newThread = defaultThreadFactory.newThread(thread)
                newThread.apply {
                    // A name "w" with the counter at 5 gives w5, then w6 for the next thread.
                    this.name = name + "" + counterValue.getAndIncrement()
                }
            }
        }
    }
}
