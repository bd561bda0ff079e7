/*
 * Packs many unrelated callbacks into one function object, where the integer kind picks the work
 * and target and argument are cast to whatever that kind expects. invoke is the entry point: it
 * handles kinds 1, 12, 17 to 22 and 28 itself, sends 23 to 27 to executeFallback, and sends the
 * listed side-effect kinds and any unlisted kind to runTask. Kinds that produce no value end by
 * returning vl.b0_2.a. A kind paired with a target or argument of the wrong type fails with
 * ClassCastException at its first cast.
 */
package app.callbacks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.work.impl.WorkDatabase
import com.appodeal.ads.analytics.models.AdUnitsEvent
import com.appodeal.ads.analytics.models.GeneralAdUnitParams
import com.appodeal.ads.c7_2
import com.appodeal.ads.g6_2
import com.appodeal.ads.h7_2
import com.appodeal.ads.inapp.InAppPurchase
import com.appodeal.ads.m2_2
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.domain.ParsePriceUseCase
import com.appodeal.ads.unified.UnifiedNativeAd
import com.appodeal.ads.x6_2
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import app.state.flow.i1_2
import java.io.File
import java.util.HashMap
import java.util.UUID
import app.compose.state.b1_2
import app.compose.state.g1_2
import app.compose.state.t1
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef
import app.view.l2_2

/**
 * kind is fixed at construction, so an instance always runs the same branch. ObserverNode builds
 * kind 0 with an ObjectRef target and itself as argument.
 */
class TaskLambda(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Secondary form for the node-chain walk: it builds kind 7 with the ObjectRef as target and
     * the node as argument, the reverse of the parameter order.
     */
    constructor(node: androidx.compose.ui.node.a_2, ref: ObjectRef<Any?>) : this(7, ref, node)

    fun runTask() {
        when (this.kind) {
            // Stores the result of k1.h_2.p for the ObserverNode into the shared ObjectRef, which
            // ObserverNode.R then reads after k1.h_2.w returns.
            0 -> (this.target as ObjectRef<Any?>).element =
                k1.h_2.p(this.argument as ObserverNode, i1.w_2.a)

            2 -> {
                val scope = this.target as d0.u_2
                val eventVar = this.argument as i1_2
                d0.u_2.b(scope, null, null)
            }

            3 -> {
                // Walks the packed slot metadata of the set and hands every occupied element on.
                val set: o.d0_2 = this.target as o.y_2
                val eventVar = this.argument as d0.h0_2
                val elements = set.b
                val metadata = set.a
                // Each Long in metadata holds eight one-byte slots. The scan covers words 0
                // through metadata.size - 2, and nothing runs when metadata has fewer than two
                // words.
                val size = metadata.size - 2
                if (size >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // This word-level bit test decides whether the word's bytes are scanned at
                        // all. A word that fails it is skipped whole.
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 for each word before the last one scanned and 7 for the
                            // last. With size 5 and index 3, index - size is -2, its inverse is 1
                            // and the shift gives 0, so count is 8. At index 5 the inverse of 0 is
                            // -1, the shift gives 1, so count is 7.
                            val count = 8 - ((index - size).inv() ushr 31)
                            var offset = 0
                            while (offset < count) {
                                // A low byte below 128 marks an occupied slot. Its element sits at
                                // word index times 8 plus offset; for example, word 2 at offset 3
                                // reads elements[19].
                                if ((slot and 0xffL) < 128L) {
                                    val element = elements[(index shl 3) + offset]
                                    (eventVar as d0.b0_2).x(element)
                                }
                                slot = slot shr 8
                                offset++
                            }
                            // A partial count only occurs on the last word, so the walk ends
                            // there.
                            if (count != 8) {
                                return
                            }
                        }
                        if (index == size) {
                            return
                        }
                        index++
                    }
                }
            }
            4 -> (this.target as s0.c_2).q.invoke(this.argument as s0.d_2)
            5 -> (this.target as ObjectRef<Any?>).element = (this.argument as t0.n_2).v0()
            7 -> {
                // Walks the node chain and collects a configuration from every t1 node into the ref.
                val nodes: b1_2 = (this.argument as androidx.compose.ui.node.a_2).x
                val ref = this.target as ObjectRef<Any?>
                // The test on nodes.e.e skips the whole walk when its bit 8 is clear. When the
                // walk runs, each node in the chain is still checked against its own d.
                if ((nodes.e.e and 8) != 0) {
                    var node: p0.o_2? = nodes.d
                    while (node != null) {
                        if ((node.d and 8) != 0) {
                            var current: p0.o_2? = node
                            var stack: f0.e_2? = null
                            while (current != null) {
                                if (current is t1) {
                                    // M() starts a fresh p1.g_2 in ref with d set, F() sets c on
                                    // whichever config ref currently holds, and L then fills that
                                    // config. Later t1 nodes therefore add to the config created
                                    // by the most recent node whose M() was true.
                                    if (current.M()) {
                                        val config = p1.g_2()
                                        ref.element = config
                                        config.d = true
                                    }
                                    if (current.F()) {
                                        (ref.element as p1.g_2).c = true
                                    }
                                    current.L(ref.element as p1.g_2)
                                } else if ((current.d and 8) != 0 && current is k1.p_2) {
                                    // Children linked through g are scanned for bit 8. A single
                                    // match becomes current directly, with no stack. Two or more
                                    // matches push current and then each later match, so for
                                    // matches A and B the stack receives A and then B.
                                    var child: p0.o_2? = current.p
                                    var count = 0
                                    while (child != null) {
                                        if ((child.d and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = f0.e_2(arrayOfNulls<p0.o_2>(16))
                                                }
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.g
                                    }
                                    if (count == 1) {
                                        // continue skips the pop so the single child is visited
                                        // next. With no matching children, or after pushing to the
                                        // stack, the next node comes from k1.h_2.f(stack).
                                        continue
                                    }
                                }
                                current = k1.h_2.f(stack)
                            }
                        }
                        node = node.f
                    }
                }
            }

            8 -> {
                val delegate = this.target as k1.r0_2
                val placementScope = delegate.a().l?.i
                    ?: (k1.h_2.z(delegate.a) as l1.x_2).getPlacementScope()
                val measurePass = this.argument as k1.p0_2
                val layerBlock = measurePass.A
                // Without a layer block, the delegate is placed at B with z value C through
                // i1.x_2.c. With a block, the placeable's offset is added first and L receives the
                // block.
                if (layerBlock == null) {
                    i1.x_2.c(delegate.a(), measurePass.B, measurePass.C)
                } else {
                    val placeable: i1.y_2 = delegate.a()
                    // Position and offset each pack x in the upper 32 bits and y in the lower 32,
                    // and the halves are summed separately. For example, position (10, 20) with
                    // offset (5, -3) places at (15, 17).
                    val position = measurePass.B
                    val zIndex = measurePass.C
                    val offset = placeable.f
                    placeable.L(
                        l1.r0_2.d(
                            (position shr 32).toInt() + (offset shr 32).toInt(),
                            (position and 0xffffffffL).toInt() + (offset and 0xffffffffL).toInt()
                        ),
                        zIndex,
                        layerBlock
                    )
                }
            }

            9 -> {
                val coordinator = this.target as g1_2
                val block = this.argument as v0.o_2
                coordinator.s0(block)
            }

            10 -> {
                val ownerView = this.target as l1.x_2
                val androidViewsHandler: ViewGroup = ownerView.`getAndroidViewsHandler$ui_release`()
                val holder = this.argument as f2.h_2
                // removeViewInLayout takes the holder out without requesting a layout pass. Both
                // maps are then cleared: the layout node returned by removing the holder from the
                // holder-to-node map is used as the key for the node-to-holder map.
                androidViewsHandler.removeViewInLayout(holder)
                val layoutNodeToHolder: HashMap<androidx.compose.ui.node.a_2, f2.h_2> =
                    ownerView.`getAndroidViewsHandler$ui_release`().getLayoutNodeToHolder()
                val layoutNode = ownerView.`getAndroidViewsHandler$ui_release`().getHolderToLayoutNode().remove(holder)
                vl.e_2.x(layoutNodeToHolder).remove(layoutNode)
                // 0 is the platform's auto setting for importantForAccessibility.
                holder.setImportantForAccessibility(0)
            }

            11 -> this.target as l2_2
            13 -> {
                u6.a0_2.d().a(z6.p_2.a, "NetworkRequestConstraintController unregister callback")
                val controller = this.target as z6.g_2
                val callback = this.argument as z6.e_2
                // The log entry is written first, and then controller.a unregisters the callback
                // held in argument.
                controller.a.unregisterNetworkCallback(callback)
            }

            14 -> {
                val tracker = (this.target as a7.c_2).a
                val listener = this.argument as a7.a_2
                // The removal and the empty check run together while holding tracker.c. d() runs
                // only when a removal leaves the set empty, so removing an absent or already
                // removed listener triggers nothing.
                synchronized(tracker.c) {
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        tracker.d()
                    }
                }
            }

            15 -> {
                val workManager = this.target as v6.j0_2
                val database: e6.b0_2 = workManager.c
                val uuid = this.argument as UUID
                // The operation built from workManager and the UUID goes through database.n before
                // v6.t_2.b receives workManager's b, c and e. Kind 16 keeps the same order, using
                // a String name instead of a UUID.
                database.n(androidx.appcompat.app.s_2(22, workManager, uuid))
                v6.t_2.b(workManager.b, workManager.c, workManager.e)
            }

            16 -> {
                val workManager = this.target as v6.j0_2
                val database: WorkDatabase = workManager.c
                val str = this.argument as String
                database.n(e7.a_2(database, str, workManager, 1))
                v6.t_2.b(workManager.b, workManager.c, workManager.e)
            }

            else -> ((this.target as androidx.lifecycle.g1_2).e as Function1<Any?, Any?>)
                .invoke(this.argument as fh.i_2)
        }
    }

    fun executeFallback() {
        when (this.kind) {
            23 -> {
                val view = this.target as View
                val listener = this.argument as com.moloco.sdk.internal.h_2
                // An attached view gets h_2.a immediately. Otherwise, an attach-state listener
                // built from the view and the listener is registered instead of calling h_2.a now.
                if (view.isAttachedToWindow()) {
                    com.moloco.sdk.internal.h_2.a(listener, view)
                } else {
                    view.addOnAttachStateChangeListener(
                        com.moloco.sdk.internal.g_2(view, listener, view)
                    )
                }
            }

            24 -> (this.target as MolocoInitializationListener)
                .onMolocoInitializationStatus(this.argument as MolocoInitStatus)
            25 -> (this.target as View).removeOnAttachStateChangeListener(this.argument as j.f_2)
            26 -> {
                (this.target as androidx.lifecycle.q_2).c(this.argument as androidx.lifecycle.v_2)
            }

            else -> (this.target as Function1<Any?, Any?>)
                .invoke(this.argument as String)
        }
    }

    override fun invoke(): Any? {
        when (this.kind) {
            1 -> {
                // Returns the given bounds when present. Otherwise it builds a value from u0.c_2.b
                // and the size of the argument's coordinates, and returns null when those
                // coordinates are null or their u() is false.
                val bounds = this.target as u0.d_2?
                var result: Any? = null
                if (bounds == null) {
                    var coordinates: i1.k_2? = (this.argument as w.f_2).p
                    if (coordinates == null || !coordinates.u()) {
                        coordinates = null
                    }
                    if (coordinates != null) {
                        val size = eo.a_2.R0(coordinates.d())
                        result = sm.d0_2.d(u0.c_2.b, size)
                    }
                } else {
                    result = bounds
                }
                return result
            }

            18 -> {
                // Builds a breadcrumb labelled Closed, carrying the ad type read from the target
                // and the ad unit from the argument.
                val adType: AdType = (this.target as com.appodeal.ads.q0_2).a().f
                val adUnit = this.argument as g6_2
                return com.appodeal.ads.analytics.breadcrumbs.b_2("Closed", adType, adUnit)
            }

            19 -> {
                val params: GeneralAdUnitParams = p8.a_2.j(
                    this.target as c7_2,
                    this.argument as g6_2
                )
                return AdUnitsEvent.AdUnitExpired(params)
            }

            20 -> {
                this.target as m2_2
                val requestParams = this.argument as h7_2
                val adUnitARGB = requestParams.d
                // The string is chosen by the request's d field, and any unlisted value takes the
                // last entry. It is returned only when requestParams.b is true; otherwise the
                // result is null.
                val web = when (adUnitARGB) {
                    "banner" -> "http://herokuapp.appodeal.com/android_waterfall_interstitial"
                    "banner_320" -> "http://herokuapp.appodeal.com/android_waterfall_banner"
                    "native" -> "http://herokuapp.appodeal.com/android_waterfall_native"
                    "banner_mrec" -> "http://herokuapp.appodeal.com/android_waterfall_mrec"
                    else -> "http://herokuapp.appodeal.com/android_waterfall_rewarded_video"
                }
                return (if (requestParams.b) web else null)
            }

            21 -> {
                val context: Context = (this.target as Context).getApplicationContext()
                val parsePriceUseCase = (x6_2.l.getValue() as ParsePriceUseCase)
                val inAppPurchase = this.argument as InAppPurchase
                val priceValue = parsePriceUseCase.invoke(
                    inAppPurchase.getPrice(),
                    inAppPurchase.getCurrency()
                )
                // A price the use case cannot produce arrives as null and is passed on as 0.0,
                // together with the purchase currency. This kind then returns vl.b0_2.a.
                x6_2.e(context, priceValue ?: 0.0, inAppPurchase.getCurrency())
            }
            22 -> {
                val holder = this.target as com.appodeal.ads.context.h_2
                val str = this.argument as String
                // Mode 0 is private mode. The preferences file named by the argument is opened on
                // the application context, not on the holder's own context.
                return holder.a.getApplicationContext()
                    .getSharedPreferences(str, 0)
            }

            28 -> {
                this.target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.c0_2
                val vast = this.argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.j_2?

                val items = ArrayList<Any?>()
                val clickItems = ArrayList<Any?>()
                val extraClickItems = ArrayList<Any?>()
                val perGroupItems = ArrayList<Any?>()
                val perGroupOtherItems = ArrayList<Any?>()

                if (vast != null) {
                    val groups = vast.c
                    if (groups != null) {
                        for (element in (groups as Iterable<*>)) {
                            val list = element as List<*>

                            val groupItems = ArrayList<Any?>()
                            val groupOtherItems = ArrayList<Any?>()
                            val matching = ArrayList<Any?>()
                            for (candidate in list) {
                                val d = (candidate as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.k_2).d
                                // A candidate is kept when its d is null or qm.m_2.J0(d) returns
                                // true.
                                if (!(d != null && !qm.m_2.J0(d))) {
                                    matching.add(candidate)
                                }
                            }
                            for (entry in matching) {
                                val payload = (entry as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.k_2).e
                                // m_2 payloads feed the shared item, click and extra-click lists
                                // plus the group's item list. l_2 payloads feed only the group's
                                // other list, and any other payload type is ignored.
                                if (payload is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.m_2) {
                                    val content = payload.a
                                    wl.r_2.R4(content.d, items)
                                    content.e?.let { ad ->
                                        wl.r_2.R4(ad.b, clickItems)
                                        wl.r_2.R4(ad.c, extraClickItems)
                                    }
                                    wl.r_2.R4(content.f, groupItems)
                                } else if (payload is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l_2) {
                                    wl.r_2.R4(payload.a, groupOtherItems)
                                }
                            }
                            // Both per-group lists get one entry per group, including empty ones,
                            // so their indexes stay aligned with the groups in vast.c.
                            perGroupItems.add(groupItems)
                            perGroupOtherItems.add(groupOtherItems)
                        }
                    }
                }

                // A null vast or a null group list gives all-empty lists rather than null.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k_2(
                    items,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2(null, clickItems, extraClickItems),
                    perGroupItems,
                    perGroupOtherItems
                )
            }

            // Kinds missing from every list, such as 6, take the final else into runTask and end
            // in runTask's own else case.
            0, 2, 3, 4, 5, 7, 8, 9, 10, 11, 13, 14, 15, 16 -> runTask()
            // Kind 27 has no branch of its own in executeFallback, so it runs that method's else
            // case with a String argument.
            23, 24, 25, 26, 27 -> executeFallback()
            12 -> {
                val context = this.target as Context
                val name = (this.argument as e3.b_2).a
                // The file sits under the application's files directory. Its name is composed by
                // n_2.k from the name field of e3.b_2 and the fixed strings.
                val fileName = kotlin.jvm.internal.n_2.k(".preferences_pb", name)
                val filesDir = context.getApplicationContext().getFilesDir()
                return File(filesDir, kotlin.jvm.internal.n_2.k(fileName, "datastore/"))
            }

            // processClick receives an o.c0_2 built from the argument, and the kind then returns
            // vl.b0_2.a.
            17 -> (this.target as UnifiedNativeAd)
                .processClick(o.c0_2(this.argument as com.appodeal.ads.s_2, 29))
            else -> runTask()
        }
        return vl.b0_2.a
    }
}
