/*
 * Acts as a one-argument callback whose behavior is chosen by kind. Kind 0 forwards an
 * accessibility event to the host view's parent, and any other kind re-observes state reads for an
 * entry.
 */
package app.view

import android.view.accessibility.AccessibilityEvent
import kotlin.jvm.internal.Lambda
import app.callbacks.TaskLambda

class HostLambda(
    val host: PConfig,
    val kind: Int
) : Function1<Any?, Any?>, Lambda<Any?>(1) {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
            val req = value as AccessibilityEvent
                return host.view.parent.requestSendAccessibilityEvent(host.view, req)
            }
            else -> {
                val entry = (value as ObservedEntry)
                // Entries missing from their own allEntries collection are skipped and are not
                // observed again.
                if (entry.allEntries.contains(entry)) {
                    val observer = host.view.snapshotObserver
                    val task = TaskLambda(11, entry, host)
                    observer.observeReads(entry, host.onEntryChanged, task)
                }
                return Unit
            }
        }
    }
}
