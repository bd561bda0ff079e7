/*
 * A single function object whose behaviour is chosen by kind. Kind 0 pushes line values from a
 * child snapshot up through its ancestors into a tracker. Kind 1 forwards an input event to a
 * handler. Any other kind draws into a render target under snapshot observation. The constructor's
 * target is cast to whatever type the kind needs, so a target that does not match its kind throws
 * ClassCastException on the first call.
 */
package app.compose.state

import app.callbacks.TaskLambda
import graphics.RenderTarget
import handlers.EventHandler
import input.InputEvent
import kotlin.jvm.internal.Lambda
import platform.NodeOwner

class StateObserverFunction(val target: Any, val kind: Int) : Lambda<Any?>(1),
    Function1<Any?, Any?> {
    /**
     * Invokes the function.
     *
     * @param p1 parameter 1 of the function
     * @return the result of the function invocation
     */
    override fun invoke(p1: Any?): Any? {
        // Kind 1 yields true after handling, while the other kinds yield the Unit returned by
        // their overloads.
        return when (kind) {
            0 -> {
                invoke(p1 as LineOwner)
            }

            1 -> {
                invoke(p1 as InputEvent)
                true
            }

            else -> {
                invoke(p1 as RenderTarget)
            }
        }
    }

    operator fun invoke(snapshot: LineOwner) {
        if (!snapshot.isActive()) {
            return
        }
        // Recalculating dirty line data first keeps the values read below current.
        if (snapshot.lines().dirty) {
            snapshot.recalculate()
        }
        val ids = snapshot.lines().lineValues
        val tracker = target as LineTracker
        // Each value is converted to Int and recorded against the snapshot's inner node.
        for (idAndValue in ids) {
            val id = idAndValue.key
            LineTracker.addValue(
                tracker,
                id,
                idAndValue.value.toInt(),
                snapshot.innerNode()
            )
        }
        // Walks the parent chain from the snapshot's inner node, re-adding each ancestor's
        // recorded values, until it reaches the tracker owner's inner node; the !! throws if the
        // chain ends first.
        var currentRecord = snapshot.innerNode().parent!!
        while (currentRecord != tracker.owner.innerNode()) {
            val ids = tracker.valuesOf(currentRecord)
            for (id in ids.keys) {
                LineTracker.addValue(tracker, id, tracker.valueOf(currentRecord, id), currentRecord)
            }
            currentRecord = currentRecord.parent!!
        }
    }

    operator fun invoke(event: InputEvent) {
        (target as EventHandler).handle(event)
    }

    operator fun invoke(renderTarget: RenderTarget) {
        val layoutNode = target as LayoutNode
        // A detached host draws nothing and only sets isStale; a later call made while attached
        // draws and clears it.
        if (layoutNode.host.isAttached()) {
            invoke(renderTarget, layoutNode)
            layoutNode.isStale = false
        } else {
            layoutNode.isStale = true
        }
    }

    private fun invoke(it: RenderTarget, target: LayoutNode) {
        val observer = (NodeUtils.ownerOf(target.host) as NodeOwner).snapshotObserver
        val block = TaskLambda(
            9,
            target,
            it
        )
        // The block's reads are observed for this node, with ComposeDrawScope.changeListener as
        // the change callback.
        observer.observe(target, ComposeDrawScope.changeListener, block)
    }
}
