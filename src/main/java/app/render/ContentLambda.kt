/*
 * Five unrelated two-argument callbacks share one class; the variant field picks the behaviour,
 * and the four untyped slots hold its inputs. Variant 0 composes one cross-fade child. It derives
 * a float alpha from the transition that is 1 when the state equals third, and remembers that
 * animation, its dispose effect and an alpha layer block in composer slots. It then emits a box
 * node running the fourth content. Variant 1 passes a composable URI content block to first,
 * variant 2 fills node accessibility info, variant 3 rebinds a list item view, and every other
 * variant parses one zip extra field into three time references.
 */
package app.render

import accessibility.NodeAction
import accessibility.NodeInfo
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import box.BoxLayouts
import com.moloco.sdk.internal.publisher.n0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.s_2
import common.UriContentLambda
import composable.ComposableLambdas
import div.AccessibilityMode
import div.Div
import div.DivAccessibility
import divbind.DivBinderHolder
import divbinding.DivItemBinding
import divpath.DivStatePath
import divview.DivBindContext
import divview.DivBinder
import divview.DivItemHolder
import layer.AlphaLayerLambda
import node.UiNodeOps
import org.bidon.sdk.ads.banner.c_2
import runtime.Applier
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.ComposerSlots
import runtime.NodeUpdater
import transition.AnimationVector
import transition.FiniteSpec
import transition.Transition
import transition.TransitionAnimation
import transition.TransitionEffectLambda
import transition.TypeConverters
import transition.VectorConversions
import ui.Alignments
import updater.Updaters
import zip.ZipInput
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Built with arity 2, so callers always pass two arguments; their meaning depends entirely on
 * variant.
 */
class ContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val variant: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                // Bits under mask 0xb equal to 2 mean the caller reports no changed input, for
                // example p2 = 6 gives 6 and 11 = 2. The group is then skipped only if the
                // composer is also skipping.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val transition = first as Transition
                val spec = second as FiniteSpec
                // The nested spec lambda's variant 1 is what turns the transition segment into the
                // FiniteSpec read below.
                val specLambda = SpecLambda(spec, 1)
                val impl = composer as ComposerImpl
                impl.startReplaceableGroup(-1338768149)
                val converter = TypeConverters.floatConverter
                impl.startReplaceableGroup(-142660079)
                val current = transition.currentState()
                impl.startReplaceableGroup(-438678252)
                // With third = "A", a current state of "B" gives 0 and a target of "A" gives 1, so
                // the child fades in.
                val initialAlpha = if (current == third) 1.0f else 0.0f
                impl.endGroup(false)
                val target = transition.targetStateHolder.value
                impl.startReplaceableGroup(-438678252)
                val targetAlpha = if (target == third) 1.0f else 0.0f
                impl.endGroup(false)
                // The spec is chosen per segment, so entering and leaving this state can use
                // different animations.
                val animationSpec = specLambda.invoke(transition.segment(), impl, 0) as FiniteSpec
                impl.startReplaceableGroup(-304821198)
                impl.startReplaceableGroup(1157296644)
                val changed = impl.changed(transition)
                // The slot keeps the previous animation across recompositions and is rebuilt only
                // when the transition object changes or the slot is still empty.
                var animation = impl.nextSlot()
                val empty = ComposerSlots.EMPTY
                if (changed || animation === empty) {
                    val vector = VectorConversions.floatToVector.invoke(targetAlpha) as AnimationVector
                    vector.reset()
                    // A new animation starts from initialAlpha, so a freshly inserted child begins
                    // at its current-state value rather than at its target.
                    animation = TransitionAnimation(transition, initialAlpha, vector, converter)
                    impl.updateValue(animation)
                }
                impl.endGroup(false)
                val state = animation as TransitionAnimation
                // While seeking, both ends are reset so the value follows the seek position;
                // otherwise only the target moves and a running animation continues from where it
                // is.
                if (transition.isSeeking()) {
                    state.updateInitialAndTarget(initialAlpha, targetAlpha, animationSpec)
                } else {
                    state.updateTarget(targetAlpha, animationSpec)
                }
                impl.startReplaceableGroup(1951134899)
                // The effect lambda is rebuilt if either the transition or the animation object
                // changed, so the disposable effect below always refers to the live pair.
                val effectChanged = impl.changed(transition) or impl.changed(state)
                var effect = impl.nextSlot()
                if (effectChanged || effect === empty) {
                    effect = TransitionEffectLambda(2, transition, state)
                    impl.updateValue(effect)
                }
                val onDispose = effect as Function1<Any?, Any?>
                impl.endGroup(false)
                ComposerDefaults.disposableEffect(state, onDispose, impl)
                // These three ends close the groups opened for the animation block, the float
                // animation and the outer group, in reverse order; every start above needs exactly
                // one end.
                impl.endGroup(false)
                impl.endGroup(false)
                impl.endGroup(false)
                impl.startReplaceableGroup(-928915735)
                // The alpha layer block is remembered per animation object, so the same block is
                // reused while the animation is unchanged.
                val layerChanged = impl.changed(state)
                var layerBlock = impl.nextSlot()
                if (layerChanged || layerBlock === empty) {
                    layerBlock = AlphaLayerLambda(state, 1)
                    impl.updateValue(layerBlock)
                }
                val block = layerBlock as Function1<Any?, Any?>
                impl.endGroup(false)
                val modifier = androidx.compose.ui.graphics.a_2.h(block)
                val content = fourth as Function3<Any?, Any?, Any?, Any?>
                impl.startReplaceableGroup(733328855)
                // TOP_START alignment with false as the second argument gives the box measure
                // policy that the node receives below.
                val measurePolicy = BoxLayouts.rememberPolicy(Alignments.TOP_START, false, impl)
                impl.startReplaceableGroup(-1323940314)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocals()
                val factory = UiNodeOps.CONSTRUCTOR
                val materializer = androidx.compose.ui.layout.a_2.g(modifier)
                // An applier of any other type ends here with a NullPointerException after the
                // n0_2 call.
                if (impl.applier !is Applier) {
                    n0_2.H0()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                // A fresh node is created from the factory only while inserting; on recomposition
                // the existing node is reused and only its properties are updated.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updaters.set(impl, measurePolicy, UiNodeOps.SET_MEASURE_POLICY)
                Updaters.set(impl, locals, UiNodeOps.SET_LOCALS)
                val setKeyHash = UiNodeOps.SET_KEY_HASH
                // The key hash is written and applied only when inserting or when it differs from
                // the stored slot, which avoids a redundant node update.
                if (impl.inserting || impl.nextSlot() != keyHash) {
                    impl.updateValue(keyHash)
                    impl.applyChange(keyHash, setKeyHash)
                }
                // The materializer receives the layer modifier, so the alpha block applies to this
                // node.
                materializer.invoke(NodeUpdater(impl), impl, 0)
                impl.startReplaceableGroup(2058660585)
                // The content gets third, the state this child stands for, not the transition's
                // current state.
                content.invoke(third, impl, 0)
                c_2.s(impl, false, true, false, false)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The four slots must hold exactly these types, or the casts throw
                // ClassCastException.
                val renderer = first as s_2
                val context = second as Context
                val uri = third as Uri
                val onClick = fourth as Function0<Any?>
                // The UriContentLambda in variant 1 is wrapped as a composable lambda under a
                // fixed key and handed to first's a method with flags 6.
                renderer.a(
                    ComposableLambdas.composableLambda(composer, -441378049, UriContentLambda(context, uri, onClick, 1)),
                    composer,
                    6
                )
                return Unit
            }
            2 -> {
                p1 as View
                val info = p2 as NodeInfo?
                val actions = first as List<*>
                // A click action is exposed only when at least one action exists and node info was
                // supplied.
                if (!actions.isEmpty() && info != null) {
                    info.addAction(NodeAction.ACTION_CLICK)
                }
                val longTapActions = second as List<*>
                if (!longTapActions.isEmpty() && info != null) {
                    info.addAction(NodeAction.ACTION_LONG_CLICK)
                }
                // Only image views get class-name handling; other views keep whatever class name
                // the node already has.
                if ((third as View) is ImageView) {
                    val accessibility = fourth as DivAccessibility?
                    if (accessibility?.mode == AccessibilityMode.AUTO || accessibility == null) {
                        // An image without actions or description is not announced as an image
                        if (longTapActions.isEmpty() && actions.isEmpty() && accessibility?.description == null) {
                            // An empty class name is applied only for AUTO mode or when there is
                            // no accessibility object.
                            info?.setClassName("")
                        } else {
                            // Any action, long-tap action or description keeps the node reported
                            // as an ImageView.
                            info?.setClassName("android.widget.ImageView")
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val view = p1 as View
                p2 as Div
                // The div comes from the holder at call time, and the p2 div is ignored.
                val div = (first as DivItemHolder).currentDiv()
                val context = second as DivBindContext
                val path = third as DivStatePath
                // The binder is taken from the holder on every call instead of being stored in
                // this lambda.
                val binder: Any = (fourth as DivBinderHolder).divBinder.get()
                DivItemBinding.bindItem(view, div, context, path, binder as DivBinder)
                return Unit
            }
            else -> {
                // p1 is the extra field's header id and p2 is its data length in bytes.
                val headerId = (p1 as Number).toInt()
                val dataSize = (p2 as Number).toLong()
                // 21589 (0x5455) is the extended timestamp extra field
                if (headerId == 21589) {
                    // At least the one flags byte must be present before anything is read.
                    if (dataSize < 1L) throw IOException("bad zip: extended timestamp extra too short")
                    val source = first as ZipInput
                    val flags = source.readByte()
                    val hasModified = (flags.toInt() and 1) == 1
                    val hasAccessed = (flags.toInt() and 2) == 2
                    val hasCreated = (flags.toInt() and 4) == 4
                    // Each present time adds 4 bytes to the flags byte. Flags 0b011 (modified and
                    // accessed) need 9 bytes, and adding the created bit needs 13.
                    var required = if (hasModified) 5L else 1L
                    if (hasAccessed) required += 4L
                    // The length check runs before any time is read, so a short field fails
                    // without filling any reference.
                    if (dataSize < (if (hasCreated) required + 4L else required)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Times are read in modified, accessed, created order, matching the flag bits.
                    // Each is a little-endian seconds value widened to milliseconds through the
                    // Long multiply, so 60 becomes 60000L.
                    if (hasModified) (second as Ref.ObjectRef<Any?>).element = source.readIntLe() * 1000L
                    if (hasAccessed) (third as Ref.ObjectRef<Any?>).element = source.readIntLe() * 1000L
                    // Any other header id returns Unit without reading from the source.
                    if (hasCreated) (fourth as Ref.ObjectRef<Any?>).element = source.readIntLe() * 1000L
                }
                return Unit
            }
        }
    }
}
