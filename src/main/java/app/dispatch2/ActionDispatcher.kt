/*
 * ActionDispatcher is one arity-one function class that holds three untyped captured values and an
 * integer kind, and every entry point switches on kind to decide how to cast those values and what
 * to do with them. invoke is the main entry: kinds 14, 15, 17–19 and 21–24 go to onValueChanged,
 * kinds 3–5 go to drawContent, kinds 9 and 12 go to the Throwable overload, and the other listed
 * kinds run inline. The work covers binding views from evaluated expressions, layer and transition
 * values, drop-target traversal, navigation entries, dictionary variable updates, cursor filtering
 * and turning an HttpURLConnection into a response. owner, payload and extra mean something
 * different for each kind, so the types given at construction must match the branch the kind
 * selects, or the casts throw ClassCastException.
 */
package app.dispatch2

import actors.ActorState
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.f0_2
import androidx.datastore.preferences.protobuf.q1_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.w_2
import animation.EnterTransition
import animation.ExitTransition
import animation.TransitionState
import bindings.BindingUtils
import channels.MessageQueue
import channels.NoResult
import client.IncomingResponse
import client.OutgoingRequest
import collection.CollectionAdapter
import collections.SetFunctions
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.u_2
import common.Guards
import contexts.ContextElements
import core.FocusMoveUtils
import core.TaskDispatchers
import custom.CustomViewHolder
import debug.DebugFlags
import dragdrop.DropEvent
import dragdrop.DropTargetElement
import dragdrop.DropTargetNode
import drawing.DrawingContext
import engine.ChannelCopyBlock
import entries.EntryFactory
import expressions.ExpressionGroup
import expressions.ValueResolver
import extensions.CustomViewAdapter
import foundation.ArrangementResult
import foundation.FixedPadding
import foundation.OffsetNode
import foundation.PaddingNode
import foundation.RowColumnHelper
import fragments.FragmentScreenNavigator
import graphics.CanvasUtils
import graphics.LayerProperties
import graphics.MutableLayerProperties
import graphics.PivotPoint
import host.CoroutineContext2
import host.HostView
import http.HeaderTable
import http.ProtocolTag
import http.ResponseStatus
import interop.EmbeddedViewHolder
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.jvm.internal.m_2
import layout.MeasurableChild
import layout.MeasureContext
import layout.MeasuredChild
import layout.PlacementContext
import model.BorderSpec
import model.ClockSource
import model.ContainerDiv
import model.CustomDivData
import model.HorizontalAlignment
import app.mapping.ImageCell
import model.ListingDiv
import model.TabTitleStyle
import model.TabsDiv
import model.VerticalAlignment
import navigation.NavigateOptions
import navigation.ScreenDestination
import navigation.ScreenNavigator
import navigation.StackEntry
import app.compose.state.NodeChainUtils
import node.TraversableNode
import node.TraversalDecision
import org.json.JSONObject
import pager.PagerAdapter
import platform.DropManager
import platform.OwnerView
import pools.BufferPools
import ranges.IntStepRange
import records.CursorRecord
import records.RecordTable
import runtime.DisposeScope
import runtime.ValueHolder
import scopes.Scopes
import sizing.PreDrawCallback
import sizing.ViewSizeSource
import storage.QueryHandle
import tabs.TabsBinder
import tabviews.TabStripView
import tabviews.TabTitleView
import text.TextFunctions
import time.RequestTime
import units.Direction
import util.Functions
import variables.DictionaryVariable
import variables.StoredVariable
import views.BorderDrawer
import views.CollectionView
import views.ContainerLayout
import views.LabelView
import views.PagerView
import views.TabsView
import views.WrapLayout

/**
 * A single function object whose behaviour is chosen by kind at construction and never changes
 * afterwards. owner, payload and extra are reinterpreted per branch. Any kind that invoke does not
 * list, for example 26, falls through to the HTTP response branch.
 */
class ActionDispatcher(
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Handles the kinds that re-bind a view after an observed value changes. The incoming value is
     * not read: each branch evaluates its own expressions again through the ValueResolver it
     * captured. Kind 24, and any kind not matched here, falls to the else branch.
     */
    fun onValueChanged(value: Any?) {
        // The kind-to-type pairing here must match invoke's forwarding list. A kind forwarded from
        // invoke but missing below runs the generic callback branch.
        when (kind) {
            14 -> {
                // Kinds 14 and 15 do the same work: both alignments are evaluated and merged into
                // one gravity value. They differ only in the layout class that receives it.
                val div = owner as ContainerDiv
                val resolver = payload as ValueResolver
                val horizontalValue = div.horizontalAlignment.evaluate(resolver)
                val verticalValue = div.verticalAlignment.evaluate(resolver) as VerticalAlignment
                (extra as ContainerLayout).setGravity(
                    BindingUtils.toGravity(horizontalValue as HorizontalAlignment, verticalValue)
                )
            }
            15 -> {
                val div = owner as ContainerDiv
                val resolver = payload as ValueResolver
                val horizontalValue = div.horizontalAlignment.evaluate(resolver)
                val verticalValue = div.verticalAlignment.evaluate(resolver) as VerticalAlignment
                (extra as WrapLayout).setGravity(
                    BindingUtils.toGravity(horizontalValue as HorizontalAlignment, verticalValue)
                )
            }
            17 -> {
                val render = owner as ClockSource
                val resolver = payload as ValueResolver
                // The size is read as a Long and then narrowed. For example, 3_000_000_000 shr 31
                // is 1, so it becomes Int.MAX_VALUE, while -5 shr 31 is -1, so -5 stays as it is.
                val fontSize = (render.fontSize.evaluate(resolver) as Number).toLong()
                // Clamp the value into the Int range
                val size =
                    if (fontSize shr 31 == 0L || fontSize shr 31 == -1L) fontSize.toInt() else if (fontSize > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                val view = extra as LabelView
                // Letter spacing gets the already-clamped size as well as its own value, so both
                // calls work from the same integer font size.
                BindingUtils.applyFontSize(view, size, render.fontSizeUnit.evaluate(resolver) as ImageCell)
                BindingUtils.applyLetterSpacing(
                    view,
                    (render.letterSpacing.evaluate(resolver) as Number).toDouble(),
                    size
                )
            }
            18 -> {
                // The listing state is applied only after the view has an adapter; before that the
                // branch does nothing.
                if (((owner as CollectionView).adapter as CollectionAdapter?) != null) {
                    Functions.applyState(payload as ListingDiv, (extra as CoroutineContext2).state)
                }
            }
            19 -> {
                // This is the pager version of kind 18. The check is made on the inner viewPager's
                // adapter, not on the outer view.
                if (((owner as PagerView).viewPager.adapter as PagerAdapter?) != null) {
                    Functions.applyState(payload as ListingDiv, (extra as CoroutineContext2).state)
                }
            }
            21 -> {
                val tabs = owner as TabsDiv
                // With no title style on the div, the shared default style supplies paddings, font
                // size and line height.
                val style = tabs.titleStyle ?: TabsBinder.DEFAULT_TITLE_STYLE
                val paddings = style.paddings
                val lineHeight = style.lineHeight
                // Without an explicit line height, the text height is estimated as fontSize * 1.3
                // and truncated. For example, 12 gives 15.6, which becomes 15.
                val textHeight = if (lineHeight != null) {
                    (lineHeight.evaluate(payload as ValueResolver) as Number).toLong()
                } else {
                    ((style.fontSize.evaluate(payload as ValueResolver) as Number).toFloat() * 1.3f).toLong()
                }
                val resolver = payload as ValueResolver
                // The total height is built by adding, in order: text height, style paddings top
                // and bottom, then the div's title paddings top and bottom. For example, 15 + 6 +
                // 8 + 0 + 0 = 29, which is then converted to pixels.
                val withTop = (paddings.top.evaluate(resolver) as Number).toLong() + textHeight
                val withBottom = (paddings.bottom.evaluate(resolver) as Number).toLong() + withTop
                val titlePaddings = tabs.titlePaddings
                val withTitleTop = (titlePaddings.top.evaluate(resolver) as Number).toLong() + withBottom
                val totalHeight = (titlePaddings.bottom.evaluate(resolver) as Number).toLong() + withTitleTop
                val view = extra as TabStripView
                val displayMetrics = view.resources.displayMetrics
                val layoutParams = view.layoutParams
                // Only the height in the existing layout params is changed. The view's
                // layoutParams must already be set, or this line throws.
                layoutParams.height = BindingUtils.toPixels(totalHeight, displayMetrics)
            }
            22 -> {
                val style = owner as TabTitleStyle
                val resolver = payload as ValueResolver
                val fontSize = (style.fontSize.evaluate(resolver) as Number).toLong()
                // Clamp the value into the Int range
                val size =
                    if (fontSize shr 31 == 0L || fontSize shr 31 == -1L) fontSize.toInt() else if (fontSize > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                val view = extra as TabTitleView
                val fontSizeUnit = style.fontSizeUnit
                BindingUtils.applyFontSize(view, size, fontSizeUnit.evaluate(resolver) as ImageCell)
                BindingUtils.applyLetterSpacing(
                    view,
                    (style.letterSpacing.evaluate(resolver) as Number).toDouble(),
                    size
                )
                // When the style has no line height, null is passed, and the same evaluated font
                // size unit is used as for the font size.
                val lineHeight = style.lineHeight
                BindingUtils.applyLineHeight(
                    view,
                    if (lineHeight != null) lineHeight.evaluate(resolver) as Long? else null,
                    fontSizeUnit.evaluate(resolver) as ImageCell
                )
            }
            23 -> {
                val drawer = owner as BorderDrawer
                // The border is rebuilt from the spec, then the view is invalidated so the next
                // draw uses the new border.
                drawer.setBorder(payload as BorderSpec, extra as ValueResolver)
                drawer.view.invalidate()
            }
            else -> {
                (owner as Function1<Any?, Any?>).invoke(
                    (payload as ExpressionGroup).evaluateAll(extra as ValueResolver)
                )
            }
        }
    }

    /**
     * This is the Function1 entry point. Its return value depends on kind: Unit for side-effect
     * branches, a disposer for kind 0, a PivotPoint for 2, true for 6, a TraversalDecision for 7,
     * a nullable entry for 10, the variable for 13, and an IncomingResponse by default.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            16 -> {
                val it = p1 as View
                val customViewAdapter = (owner as CustomViewHolder).adapter as CustomViewAdapter
                // The freshly supplied view is bound by the custom adapter, using the captured div
                // data and host view.
                customViewAdapter.bindView(it, payload as CustomDivData, extra as HostView)
                Unit
            }
            20 -> {
                // When the flag is true, no pages are disabled. When it is false, every tab index
                // is disabled. For example, 3 items gives {0, 1, 2}, and 0 items gives
                // lastPosition -1, an empty range and an empty set.
                val it = p1 as Boolean
                val tabsAdapter = (owner as TabsView).divTabsAdapter
                // Nothing happens until the tabs view has an adapter.
                if (tabsAdapter != null) {
                    val binder = payload as TabsBinder
                    val lastPosition = (extra as TabsDiv).items.size - 1
                    val defaultStyle = TabsBinder.DEFAULT_TITLE_STYLE
                    val disablePages = if (it) {
                        LinkedHashSet<Int>()
                    } else {
                        SetFunctions.toSet(IntStepRange(0, lastPosition, 1))
                    }
                    tabsAdapter.pagerView.setDisabledScrollPages(disablePages)
                }
                Unit
            }
            0 -> {
                p1 as DisposeScope
                val dispatcher = owner as f0_2
                val lifecycleOwner = payload as androidx.lifecycle.x_2
                val callback = extra as RegisteredCallback
                // The lifecycle owner and callback are passed to the dispatcher's a call. The
                // returned CallbackDisposer wraps that same callback, so the scope can dispose of
                // it later.
                dispatcher.a(lifecycleOwner, callback)
                CallbackDisposer(callback, 0)
            }
            1 -> {
                val properties = p1 as LayerProperties
                val alphaHolder = owner as ValueHolder?
                val alpha = if (alphaHolder != null) (alphaHolder.value as Number).toFloat() else 1.0f
                val layer = properties as MutableLayerProperties
                layer.setAlpha(alpha)
                val scaleHolder = payload as ValueHolder?
                layer.setScaleX(if (scaleHolder != null) (scaleHolder.value as Number).toFloat() else 1.0f)
                layer.setScaleY(if (scaleHolder != null) (scaleHolder.value as Number).toFloat() else 1.0f)
                val pivotHolder = extra as ValueHolder?
                layer.setPivot(if (pivotHolder != null) (pivotHolder.value as PivotPoint).packed else PivotPoint.DEFAULT)
                Unit
            }
            2 -> {
                var origin: PivotPoint? = null
                // Ordinal 1 is the only state that takes the captured origin. Ordinals 0 and 2
                // only dereference the transition data and leave the origin null. Any other
                // ordinal throws.
                when ((p1 as TransitionState).ordinal) {
                    0 -> {
                        // Only require the transition data to be present
                        (payload as EnterTransition).data.javaClass
                        (extra as ExitTransition).data.javaClass
                    }
                    1 -> {
                        origin = owner as PivotPoint?
                    }
                    2 -> {
                        (extra as ExitTransition).data.javaClass
                        (payload as EnterTransition).data.javaClass
                    }
                    else -> throw q1_2(0)
                }
                // A null origin is replaced by PivotPoint.DEFAULT, so the result is never null.
                PivotPoint(if (origin != null) origin.packed else PivotPoint.DEFAULT)
            }
            3, 4, 5 -> {
                drawContent(p1 as PlacementContext)
                Unit
            }
            6 -> {
                val node = p1 as DropTargetNode
                // The BooleanRef collects acceptance across all visited nodes. Once one node
                // accepts, the flag stays true, because the new result is OR-ed with the previous
                // one.
                val anyAccepted = owner as BooleanRef
                val previous = anyAccepted.element
                val accepted = node.acceptDragEvent(payload as DropEvent)
                val rootNode = extra as DropTargetNode
                if (accepted) {
                    val dragAndDropManager =
                        (NodeChainUtils.requireOwner(rootNode) as OwnerView).dragAndDropManager as DropManager
                    // Accepting nodes are recorded in the manager's interested set, which kind 7
                    // reads later when it hit-tests.
                    dragAndDropManager.interestedTargets.add(node)
                }
                anyAccepted.element = previous or accepted
                // Returning true lets the caller keep visiting further nodes.
                true
            }
            7 -> {
                val traversableNode = p1 as TraversableNode
                // A node is chosen only if it is a drop target, is in the interested set filled by
                // kind 6, and contains the event's x and y.
                if (traversableNode is DropTargetElement) {
                    val dragAndDropManager =
                        (NodeChainUtils.requireOwner(payload as DropTargetNode) as OwnerView).dragAndDropManager as DropManager
                    if (dragAndDropManager.interestedTargets.contains(traversableNode)) {
                        val dragEvent = extra as DropEvent
                        if (FocusMoveUtils.containsPosition(
                                traversableNode,
                                m_2.c(dragEvent.platformEvent.x, dragEvent.platformEvent.y)
                            )
                        ) {
                            (owner as ObjectRef<Any?>).element = traversableNode
                            // The first matching node is stored in the ObjectRef and ends the
                            // traversal, so later nodes are never considered.
                            return TraversalDecision.CancelTraversal
                        }
                    }
                }
                TraversalDecision.ContinueTraversal
            }
            8 -> {
                val drawingContext = p1 as DrawingContext
                val holder = owner as EmbeddedViewHolder
                val layoutNode = payload as androidx.compose.ui.node.a_2
                val view: View = extra as EmbeddedViewHolder
                val canvas = drawingContext.drawContext().canvas()
                // 8 is View.GONE, so a gone view is skipped entirely and isDrawing is never set
                // for it.
                if (holder.view.visibility != 8) {
                    // isDrawing stays true for the duration of the draw call and is cleared
                    // afterwards, even when the node has no OwnerView.
                    holder.isDrawing = true
                    val nodeOwner = layoutNode.j
                    val ownerView = if (nodeOwner is OwnerView) nodeOwner else null
                    if (ownerView != null) {
                        val nativeCanvas = CanvasUtils.toNativeCanvas(canvas)
                        ownerView.`getAndroidViewsHandler$ui_release`().javaClass
                        // The view is drawn onto the native canvas taken from the current draw
                        // context, and only when the layout node's owner is an OwnerView.
                        view.draw(nativeCanvas)
                    }
                    holder.isDrawing = false
                }
                Unit
            }
            9 -> {
                // Kinds 9 and 12 both take a Throwable, and that overload separates them by kind.
                invoke(p1 as Throwable)
                Unit
            }
            10 -> {
                val entry = p1 as StackEntry
                val destination = entry.destination as? ScreenDestination
                var result: Any? = null
                // Entries whose destination is not a ScreenDestination, or for which navigate
                // returns null, map to null.
                if (destination != null) {
                    val navigator = owner as ScreenNavigator
                    val arguments = entry.arguments()
                    val options = payload as NavigateOptions?
                    Guards.check(extra)
                    val target = navigator.navigate(destination, arguments, options)
                    if (target != null) {
                        // When the navigator keeps the same destination, the original entry is
                        // reused. Otherwise a new entry is created for the target with default
                        // arguments merged in, using the navigator state's host context, lifecycle
                        // state and view model.
                        if (target == destination) {
                            result = entry
                        } else {
                            val state = navigator.state()
                            val targetArguments = target.withDefaultArgs(entry.arguments())
                            val host = state.host
                            result = EntryFactory.create(
                                host.context,
                                target,
                                targetArguments,
                                host.hostLifecycleState(),
                                host.viewModel
                            )
                        }
                    }
                }
                result
            }
            11 -> {
                val viewOwner = p1 as androidx.lifecycle.x_2?
                val navigator = owner as FragmentScreenNavigator
                val pendingOperations = navigator.pendingOperations
                val fragment = payload as Fragment
                // A fragment counts as pending when any pending pair's second element equals its
                // tag. Pending fragments, and a null view owner, get no observer.
                val isPending = pendingOperations.any { (it as Pair<*, *>).b == fragment.tag }
                if (viewOwner != null && !isPending) {
                    val viewLifecycle = fragment.viewLifecycleOwner.lifecycle
                    // The observer made for the back stack entry is added only when the comparison
                    // of the view lifecycle's current value against CREATED is not negative.
                    if (viewLifecycle.b().compareTo(androidx.lifecycle.p_2.CREATED) >= 0) {
                        val backStackEntry = extra as StackEntry
                        viewLifecycle.a(navigator.observerFactory.invoke(backStackEntry) as w_2)
                    }
                }
                Unit
            }
            12 -> {
                invoke(p1 as Throwable)
                Unit
            }
            13 -> {
                val variable = p1 as StoredVariable
                // Non-dictionary variables and values that are not a JSONObject are reported to
                // the host view as errors, and the variable is returned unchanged.
                if (variable !is DictionaryVariable) {
                    BindingUtils.reportError(
                        owner as HostView?,
                        IllegalArgumentException("dict_set_value action requires dict variable")
                    )
                } else {
                    val dict = variable.readValue() as? JSONObject
                    if (dict == null) {
                        BindingUtils.reportError(
                            owner as HostView?,
                            IllegalArgumentException("Invalid variable value")
                        )
                    } else {
                        // The keys are copied into a new JSONObject, so the variable is written
                        // with a fresh object instead of having the read value edited in place.
                        val newDict = JSONObject()
                        val keys = dict.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            newDict.put(key, dict.get(key))
                        }
                        // A null payload removes the key named by extra. Any other payload is
                        // stored under that key, replacing an existing value.
                        if (payload == null) {
                            newDict.remove(extra as String?)
                            variable.writeValue(newDict)
                        } else {
                            variable.writeValue(newDict.put(extra as String?, payload))
                        }
                    }
                }
                // The variable is returned in every case, including the error cases.
                variable
            }
            14, 15, 17, 18, 19, 21, 22, 23, 24 -> {
                onValueChanged(p1)
                Unit
            }
            25 -> {
                val query = p1 as QueryHandle
                val cursor = query.openCursor()
                try {
                    // An empty cursor, or one that cannot move to its first row, yields no
                    // records.
                    if (cursor.count != 0 && cursor.moveToFirst()) {
                        do {
                            val record = CursorRecord(owner as RecordTable, cursor)
                            // Each row is wrapped as a record over the shared cursor. Keys of rows
                            // the predicate accepts are added to the set, and the record is marked
                            // consumed before the cursor moves on.
                            if ((payload as Function1<Any?, Any?>).invoke(record) as Boolean) {
                                (extra as MutableSet<Any?>).add(record.key)
                            }
                            record.consumed = true
                        } while (cursor.moveToNext())
                    }
                } finally {
                    // The cursor is closed even when the predicate or a cast throws.
                    cursor.close()
                }
                Unit
            }
            else -> {
                val connection = p1 as HttpURLConnection
                val responseCode = connection.responseCode
                val responseMessage = connection.responseMessage
                val statusMessage: ResponseStatus
                // The server's reason phrase is used when there is one. Otherwise the status comes
                // from the code lookup table, and an unknown code gets the text "Unknown Status
                // Code".
                if (responseMessage != null) {
                    statusMessage = ResponseStatus(responseCode, responseMessage)
                } else {
                    val knownStatus = ResponseStatus.byCode.get(responseCode) as ResponseStatus?
                    statusMessage = knownStatus ?: ResponseStatus(responseCode, "Unknown Status Code")
                }
                val callContext = owner as CoroutineContext
                val requestData = payload as OutgoingRequest
                var stream: BufferedInputStream?
                try {
                    // For error statuses, HttpURLConnection throws IOException from
                    // getInputStream, which sends this path to the catch block below. Streams that
                    // are already buffered are used as they are, and others are wrapped with an
                    // 8192-byte buffer.
                    val inputStream = connection.inputStream
                    stream = if (inputStream != null) {
                        if (inputStream is BufferedInputStream) inputStream else BufferedInputStream(inputStream, 8192)
                    } else {
                        null
                    }
                } catch (e: IOException) {
                    // Failed responses deliver their body through the error stream
                    val errorStream = connection.errorStream
                    stream = if (errorStream != null) {
                        if (errorStream is BufferedInputStream) errorStream else BufferedInputStream(errorStream, 8192)
                    } else {
                        null
                    }
                }
                val content: io.ktor.utils.io.r_2
                // When there is no body stream, or the writer yields no channel, content falls
                // back to the shared value read from q_2.b.
                if (stream != null) {
                    val pool = BufferPools.DEFAULT
                    // The stream is read into a channel on the background dispatcher under the
                    // call context. A second coroutine copies that channel into output, whose
                    // close handler is built from the request, and output becomes the response
                    // content.
                    val channel = Functions.startWriter(
                        TaskDispatchers.background,
                        callContext,
                        true,
                        io.ktor.utils.io.jvm.javaio.m_2(pool, stream, null)
                    ).channel
                    if (channel != null) {
                        val scope = Scopes.scopeOf(callContext)
                        val debugEnabled = DebugFlags.enabled
                        val onClose = u_2(requestData, 22)
                        val output = io.ktor.utils.io.o_2(false, onClose)
                        val copyBlock = ChannelCopyBlock(channel, output, null)
                        Functions.launch(scope, ContextElements.EMPTY, output, false, copyBlock)
                        content = output
                    } else {
                        content = io.ktor.utils.io.q_2.b.value as io.ktor.utils.io.r_2
                    }
                } else {
                    content = io.ktor.utils.io.q_2.b.value as io.ktor.utils.io.r_2
                }
                val headerFields = connection.headerFields
                // Header names are lowercased with Locale.ROOT, so names that differ only in case
                // merge and the last one wins. A null name becomes an empty string.
                val lowercased = LinkedHashMap<String, Any?>(Functions.mapCapacity(headerFields.size))
                for (entry in headerFields.entries) {
                    val key = entry.key
                    val name = if (key != null) key.lowercase(Locale.ROOT) else ""
                    lowercased.put(name, entry.value)
                }
                val headers = LinkedHashMap<String, Any?>()
                for (entry in lowercased.entries) {
                    // Blank names, including the empty name produced from a null key, are dropped
                    // from the final header map.
                    if (!TextFunctions.isBlank(entry.key)) {
                        headers.put(entry.key, entry.value)
                    }
                }
                val version = ProtocolTag.DEFAULT
                val responseHeaders = HeaderTable(headers, 0)
                // The response combines the status, the captured request time, the filtered
                // headers, the default protocol tag, the body content and the call context.
                IncomingResponse(statusMessage, extra as RequestTime, responseHeaders, version, content, callContext)
            }
        }
    }

    /**
     * Handles the Throwable-taking kinds forwarded from invoke. Kind 9 drains an actor's queue,
     * and every other kind, in practice 12, detaches a pre-draw listener.
     */
    fun invoke(e1: Throwable) {
        when (kind) {
            9 -> {
                (owner as Function1<Throwable, Any?>).invoke(e1)
                val actor = payload as ActorState
                (actor.channel as MessageQueue).close(e1)
                // Hand every element still queued to the handler together with the cause
                var delivered: Unit?
                do {
                    // Polling stops at the first null or NoResult, and every element before that
                    // is passed to the handler in extra together with the cause.
                    var element: Any? = (actor.channel as MessageQueue).poll()
                    if (element is NoResult) {
                        element = null
                    }
                    if (element == null) {
                        delivered = null
                    } else {
                        (extra as Function2<Any?, Throwable, Any?>).invoke(element, e1)
                        delivered = Unit
                    }
                } while (delivered != null)
            }
            else -> {
                val sizeSource = owner as ViewSizeSource?
                val observer = payload as ViewTreeObserver
                val listener = extra as PreDrawCallback
                // The listener is removed only on a live observer. A dead observer always ends in
                // an exception before the removal is reached.
                if (!observer.isAlive) {
                    sizeSource!!
                    throw NullPointerException()
                }
                observer.removeOnPreDrawListener(listener)
            }
        }
    }

    /**
     * Places measured children for kinds 3–5, using the scope handed in by invoke. Kind 5, and any
     * other kind reaching here, uses the row/column branch.
     */
    fun drawContent(scope: PlacementContext) {
        val ltr = Direction.Ltr
        when (kind) {
            3 -> {
                val offsetNode = owner as OffsetNode
                // Both offsets are rounded to pixels with the captured measure context. The
                // relative flag decides whether placeRelative or place is used.
                if (offsetNode.relative) {
                    val placeable = payload as MeasuredChild
                    val measureContext = extra as MeasureContext
                    PlacementContext.placeRelative(
                        scope,
                        placeable,
                        measureContext.roundToPx(offsetNode.offsetX),
                        measureContext.roundToPx(offsetNode.offsetY)
                    )
                } else {
                    val placeable = payload as MeasuredChild
                    val measureContext = extra as MeasureContext
                    PlacementContext.place(
                        scope,
                        placeable,
                        measureContext.roundToPx(offsetNode.offsetX),
                        measureContext.roundToPx(offsetNode.offsetY)
                    )
                }
            }
            4 -> {
                val placeable = owner as MeasuredChild
                val measureContext = payload as MeasureContext
                val paddingNode = extra as PaddingNode
                val padding = paddingNode.padding
                val layoutDirection = measureContext.layoutDirection
                val fixedPadding = padding as FixedPadding
                PlacementContext.place(
                    scope,
                    placeable,
                    measureContext.roundToPx(if (layoutDirection == ltr) fixedPadding.start else fixedPadding.end),
                    measureContext.roundToPx((paddingNode.padding as FixedPadding).top)
                )
            }
            else -> {
                val helper = owner as RowColumnHelper
                val result = payload as ArrangementResult
                val layoutDirection = (extra as MeasureContext).layoutDirection
                // Only the children in [startIndex, endIndex) of this arrangement are placed. Each
                // one must already be measured, or the !! throws.
                for (index in result.startIndex until result.endIndex) {
                    val placeable = helper.placeables[index]!!
                    (helper.measurables.get(index) as MeasurableChild).readParentData()
                    val orientation = helper.orientation
                    // With orientation 1, height is the cross size and alignment uses Ltr.
                    // Otherwise width is used, with the measured layout direction. For example, a
                    // cross size of 100 and a height of 40 leave 60 for alignment to distribute.
                    val crossSize = if (orientation == 1) placeable.height else placeable.width
                    val remaining = result.crossSize - crossSize
                    val direction = if (orientation == 1) ltr else layoutDirection
                    val crossPosition = helper.crossAxisAlignment.align(remaining, direction)
                    val startIndex = result.startIndex
                    val positions = result.positions
                    // positions is indexed relative to startIndex; index 5 with startIndex 3 reads
                    // positions[2]. With orientation 1 that value is x and the cross position is
                    // y, and otherwise they swap.
                    if (orientation == 1) {
                        PlacementContext.place(scope, placeable, positions[index - startIndex], crossPosition)
                    } else {
                        PlacementContext.place(scope, placeable, crossPosition, positions[index - startIndex])
                    }
                }
            }
        }
    }
}
