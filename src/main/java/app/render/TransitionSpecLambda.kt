/*
 * Maps visibility transitions to an animation spec or a fade value, with the behaviour picked by
 * variant. For variant 0, specFor returns the enter fade spec for a PreEnter-to-Visible segment
 * and the exit fade spec for Visible-to-PostExit, and falls back to b_2.a otherwise. For variant
 * 1, scaleFor returns the enter fade alpha for ordinal 0 and the exit alpha for ordinal 2, and 1
 * in all other cases. Other variants give b_2.a or 1. Ordinals above 2 throw.
 */
package app.render

import androidx.compose.animation.b_2
import androidx.datastore.preferences.protobuf.q1_2
import transition.FiniteSpec
import transition.Segment
import kotlin.jvm.internal.Lambda

class TransitionSpecLambda(
    val enter: EnterSpec,
    val exit: ExitSpec,
    val variant: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    fun scaleFor(phase: VisibilityPhase): Float {
        // The default of 1 stays for ordinal 1 and whenever the relevant fade is null.
        var value = 1.0f
        when (variant) {
            1 -> {
                val ordinal = phase.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw q1_2(0)
                        }
                        val fade = exit.data.fade
                        if (fade != null) {
                            value = fade.alpha
                        }
                    }
                } else {
                    val fade = enter.data.fade
                    if (fade != null) {
                        value = fade.alpha
                    }
                }
                return value
            }
            else -> {
                val ordinal = phase.ordinal
                // Non-1 variants always give 1 but still reject ordinals above 2.
                if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                    throw q1_2(0)
                }
                return 1.0f
            }
        }
    }

    fun specFor(segment: Segment): FiniteSpec {
        val postExit = VisibilityPhase.PostExit
        val visible = VisibilityPhase.Visible
        val preEnter = VisibilityPhase.PreEnter
        when (variant) {
            0 -> {
                val spec: FiniteSpec
                // Only these two segments read fade data; any other segment gets the fallback
                // spec.
                if (segment.transitionsBetween(preEnter, visible)) {
                    val fade = enter.data.fade
                    if (fade != null) {
                        val fadeSpec = fade.animationSpec
                        if (fadeSpec != null) {
                            // A fade with a null spec falls through to the fallback rather than
                            // returning null.
                            return fadeSpec
                        }
                    }
                    spec = b_2.a
                } else if (segment.transitionsBetween(visible, postExit)) {
                    val fade = exit.data.fade
                    if (fade != null) {
                        val fadeSpec = fade.animationSpec
                        if (fadeSpec != null) {
                            return fadeSpec
                        }
                    }
                    spec = b_2.a
                } else {
                    spec = b_2.a
                }
                return spec
            }
            else -> {
                val spec: FiniteSpec
                if (segment.transitionsBetween(preEnter, visible)) {
                    spec = b_2.a
                } else if (segment.transitionsBetween(visible, postExit)) {
                    spec = b_2.a
                } else {
                    spec = b_2.a
                }
                return spec
            }
        }
    }

    /**
     * Variants 0 and 2 return a spec and the others return a Float. Variant 2 runs specFor's else
     * branch, so it always gives the fallback, and variant 3 runs scaleFor's else branch, so it
     * always gives 1.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> return specFor(p1 as Segment)
            1 -> return scaleFor(p1 as VisibilityPhase)
            2 -> return specFor(p1 as Segment)
            else -> return scaleFor(p1 as VisibilityPhase)
        }
    }
}
