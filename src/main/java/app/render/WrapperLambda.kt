/*
 * Holds one deferred composable call and replays it with the composer when invoked. Each
 * constructor fixes variant to 0, 1 or 2 and spreads its arguments over the shared slots in its
 * own order, and invoke reads them back in the order each target expects. Variant 0 calls n0_2.I
 * with a transition, variant 1 calls EmbeddedViews.embeddedView with four functions, and variant 2
 * calls u_2.a with three strings and an action.
 */
package app.render

import com.moloco.sdk.internal.publisher.n0_2
import interop.EmbeddedViews
import runtime.Composer
import runtime.ComposerDefaults
import transition.FiniteSpec
import transition.Transition
import ui.Modifier
import kotlin.jvm.internal.Lambda

class WrapperLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    val variant: Int
    val primaryArg: Any?
    val modifier: Modifier
    val secondaryArg: Any?
    val tertiaryArg: Any?
    val block: Function<*>
    /**
     * Each call sets bit 0 of these flags before passing them on; variants 0 and 1 also pass the
     * result through updateChangedFlags, while variant 2 passes it as is.
     */
    val changedFlags: Int
    val defaultFlags: Int

    constructor(
        first: Function1<Any?, Any?>,
        modifier: Modifier,
        second: Function1<Any?, Any?>,
        third: Function1<Any?, Any?>,
        fourth: Function1<Any?, Any?>,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        variant = 1
        primaryArg = first
        this.modifier = modifier
        secondaryArg = second
        tertiaryArg = third
        block = fourth
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    constructor(
        modifier: Modifier,
        firstText: String,
        secondText: String,
        thirdText: String,
        action: Function0<Any?>,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        variant = 2
        this.modifier = modifier
        secondaryArg = firstText
        tertiaryArg = secondText
        // The third text goes into primaryArg, and variant 2 reads secondary, tertiary and then
        // primary, so the texts reach u_2.a in constructor order.
        primaryArg = thirdText
        block = action
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    constructor(
        transition: Transition,
        modifier: Modifier,
        spec: FiniteSpec,
        label: Function1<Any?, Any?>,
        content: Function3<Any?, Any?, Any?, Any?>,
        changedFlags: Int,
        defaultFlags: Int
    ) : super(2) {
        variant = 0
        // The transition is stored in secondaryArg and the label in primaryArg; render reads them
        // back so n0_2.I receives the transition, modifier, spec, label and content in constructor
        // order.
        secondaryArg = transition
        this.modifier = modifier
        tertiaryArg = spec
        primaryArg = label
        block = content
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * The changed parameter is not used; the stored flags are passed instead. Variant 2 would take
     * the embedded-view branch and fail its casts, which is why invoke handles variant 2 itself.
     */
    fun render(composer: Composer?, changed: Int) {
        when (variant) {
            0 -> n0_2.I(
                secondaryArg as Transition,
                modifier,
                tertiaryArg as FiniteSpec,
                primaryArg as Function1<Any?, Any?>,
                block as Function3<Any?, Any?, Any?, Any?>,
                composer,
                ComposerDefaults.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
            else -> EmbeddedViews.embeddedView(
                primaryArg as Function1<Any?, Any?>,
                modifier,
                secondaryArg as Function1<Any?, Any?>,
                tertiaryArg as Function1<Any?, Any?>,
                block as Function1<Any?, Any?>,
                composer,
                ComposerDefaults.updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                render(p1 as Composer?, (p2 as Number).toInt())
                return Unit
            }
            1 -> {
                render(p1 as Composer?, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                // p2 is still cast to Number, so a non-numeric second argument throws even though
                // its value is unused.
                val composer = p1 as Composer?
                (p2 as Number).toInt()
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u_2.a(
                    modifier,
                    secondaryArg as String,
                    tertiaryArg as String,
                    primaryArg as String,
                    block as Function0<Any?>,
                    composer,
                    changedFlags or 1,
                    defaultFlags
                )
                return Unit
            }
        }
    }
}
