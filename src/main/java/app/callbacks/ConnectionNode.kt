/*
 * Combines focus semantics, focus interaction reporting, pinning, focused-bounds reporting and
 * bring-into-view in one node by delegating to five child nodes built in init. onFocusEvent drives
 * those children in a fixed order when the focus state changes. The semantics and global-position
 * callbacks forward to the matching child, and placement stores coordinates on the visibility node
 * whose requester is pending.
 */
package app.callbacks

import app.compose.state.Coordinator
import app.compose.state.DelegatingNode
import app.compose.state.LayoutAwareNode
import app.compose.state.NodeChainUtils
import app.compose.state.PositionAwareNode
import app.compose.state.SemanticsNode
import focus.FocusEventNode
import focus.FocusState
import interaction.FocusInteraction
import interaction.InteractionSource
import interaction.UnfocusInteraction
import kotlinx.coroutines.launch
import runtime.Casts
import semantics.SemanticsConfig
import visibility.VisibilityRequester
import visibility.VisibilityRequesterNode
import kotlin.jvm.internal.Ref

class ConnectionNode(
    channel: InteractionSource?
) : DelegatingNode(),
    FocusEventNode, LayoutAwareNode, SemanticsNode, PositionAwareNode
{
    val flags: FocusSemanticsNode
    val sourceNode: FocusInteractionNode
    val timerNode: PinnableNode
    val lifecycleNode: FocusedBoundsNode
    val pending: VisibilityRequester
    val sinkNode: VisibilityRequesterNode

    init {
        flags = FocusSemanticsNode().also {
            SemanticsConfig()
            delegate(it)
        }
        sourceNode = FocusInteractionNode().also {
            it.interactionSource = channel
            delegate(it)
        }
        timerNode = PinnableNode().also {
            delegate(it)
        }
        lifecycleNode = FocusedBoundsNode().also {
            delegate(it)
        }
        // pending is kept as a field so startCoroutine can call bringIntoView on the same
        // requester that sinkNode holds.
        pending = VisibilityRequester()
        sinkNode = VisibilityRequesterNode().also {
            it.requester = pending
            delegate(it)
        }
    }

    // Last state handled; it starts as null, so the first event always runs the whole body.
    var currentState: FocusState? = null
    override fun onFocusEvent(interact: FocusState) {
        if (currentState != interact) {

            val enabled = interact.isFocused()
            if (enabled) {
                // Gaining focus launches the bring-into-view request on the node's coroutineScope,
                // so it is not awaited before the steps below.
                coroutineScope.launch {
                    startCoroutine(this@ConnectionNode)
                }
            }
            if (isAttached) {
                NodeChainUtils.invalidateSemantics(this)
            }

            sourceNode.apply {
                val wrapped1 = interactionSource
                if (wrapped1 != null) {
                    // On gain, a still-held FocusInteraction is first passed wrapped in
                    // UnfocusInteraction and cleared, then a new one is passed and stored, so the
                    // node holds at most one. With a null interactionSource, none of this runs.
                    if (enabled) {
                        val old = focusedInteraction
                        if (old != null) {
                            disposedAndDetachedObservers3(wrapped1, UnfocusInteraction(old))
                            focusedInteraction = null
                        }
                        FocusInteraction().also { p ->
                            disposedAndDetachedObservers3(wrapped1, p)
                            focusedInteraction = p
                        }
                    } else {
                        val old = focusedInteraction
                        if (old != null) {
                            disposedAndDetachedObservers3(wrapped1, UnfocusInteraction(old))
                            focusedInteraction = null
                        }
                    }
                }
            }

            // The FocusedBoundsLocal observer is notified only when focus differs from
            // lifecycleNode's own isFocused. Loss sends null and gain sends the layout
            // coordinates, but gain sends nothing when the coordinates are null or detached.
            // isFocused is updated in either case.
            if (enabled != lifecycleNode.isFocused) {
                with(lifecycleNode) {
                    if (!enabled) {
                        val observer = if (isAttached) {
                            // The local is read only while attached; a detached node gets a null
                            // observer and notifies nobody.
                            currentValueOf(FocusedBoundsLocal.local) as ((Any?) -> Any?)?
                        } else {
                            null
                        }
                        observer?.invoke(null)
                    } else {
                        val coordinates = layoutCoordinates
                        if (coordinates != null && coordinates.isAttached()) {
                            val observer = if (isAttached) {
                                currentValueOf(FocusedBoundsLocal.local) as ((Any?) -> Any?)?
                            } else {
                                null
                            }
                            observer?.invoke(layoutCoordinates)
                        }
                    }
                    isFocused = enabled
                }
            }

            if (enabled) {
                // On gain, the pinnable node's reads are observed through a PinObserver sharing
                // this empty ref, and Casts.requireNull is then applied to whatever the observer
                // left in it.
                val pinned = Ref.ObjectRef<Any?>()
                NodeChainUtils.observeReads(timerNode, PinObserver(0, pinned, timerNode))
                Casts.requireNull(pinned.element)
            }

            // The semantics flag and currentState are set last, after every child has seen the
            // change.
            flags.isFocused = enabled
            currentState = interact
        }
    }

    override fun applySemantics(interaction: SemanticsConfig) {
        flags.applySemantics(interaction)
    }

    override fun onGloballyPositioned(node: Coordinator) {
        lifecycleNode.onGloballyPositioned(node)
    }

    // Placement updates only sinkNode; global positioning goes to lifecycleNode instead.
    override fun onPlaced(node: Coordinator) {
        sinkNode.coordinates = node
    }
}
