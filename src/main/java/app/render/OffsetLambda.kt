/*
 * Computes the size or offset that a visibility node uses in each enter/exit phase, with the
 * behaviour picked by variant. Variant 0 maps a phase to a packed size: it applies the enter size
 * function for ordinal 0, the exit one for ordinal 2, and leaves ordinal 1 unchanged. Variant 1
 * computes the shift between the node's stored alignment and its current alignment when an exit
 * changes size. Other variants always give a zero offset. Every variant throws for ordinals above
 * 2.
 */
package app.render

import androidx.datastore.preferences.protobuf.q1_2
import common.Offsets
import ui.BiasAlignment
import unit.LayoutDirection
import unit.PackedOffset
import unit.PackedSize
import kotlin.jvm.internal.Lambda

class OffsetLambda(
    node: VisibilityNode,
    val size: Long,
    val variant: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Held untyped and cast back to VisibilityNode in each branch.
     */
    val target: Any? = node

    /**
     * Picks its behaviour from the same variant as invoke, so the result for a phase depends on
     * how this lambda was built.
     */
    fun offsetFor(phase: VisibilityPhase): Long {
        when (variant) {
            1 -> {
                val visibilityNode = target as VisibilityNode
                val size = this.size
                val offset: Long
                // A missing alignment on either side, or two equal alignments, means there is
                // nothing to shift, so the offset is zero.
                if (visibilityNode.currentAlignment == null) {
                    offset = PackedOffset.ZERO
                } else if (visibilityNode.alignment() == null) {
                    offset = PackedOffset.ZERO
                } else if (visibilityNode.currentAlignment == visibilityNode.alignment()) {
                    offset = PackedOffset.ZERO
                } else {
                    val ordinal = phase.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw q1_2(0)
                            }
                            // Only ordinal 2 reads exit data; ordinals 0 and 1 give a zero offset.
                            val changeSize = visibilityNode.exit.data.changeSize
                            if (changeSize != null) {
                                // The exit size function maps the full size to the size being
                                // aligned into.
                                val targetSize = (changeSize.size.invoke(PackedSize(size)) as PackedSize).packedValue
                                val alignment = visibilityNode.alignment()!!
                                val direction = LayoutDirection.Ltr
                                // Both alignments place the same content size in the same target
                                // size, left to right, so their difference is the shift alone.
                                // Example: current at x 40, y 0 and previous at x 0, y 0 give an
                                // offset of (40, 0).
                                val current = (alignment as BiasAlignment).align(size, targetSize, direction)
                                val previous = visibilityNode.currentAlignment!!
                                val prior = (previous as BiasAlignment).align(size, targetSize, direction)
                                // Offsets pack x in the high 32 bits and y in the low 32 bits
                                offset = Offsets.pack(
                                    (current shr 32).toInt() - (prior shr 32).toInt(),
                                    (current and 0xffffffffL).toInt() - (prior and 0xffffffffL).toInt()
                                )
                            } else {
                                offset = PackedOffset.ZERO
                            }
                        } else {
                            offset = PackedOffset.ZERO
                        }
                    } else {
                        offset = PackedOffset.ZERO
                    }
                }
                return offset
            }
            else -> {
                // Always zero here, but ordinals above 2 still throw, the same as in the other
                // branches.
                target as VisibilityNode
                val offset = PackedOffset.ZERO
                val ordinal = phase.ordinal
                if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                    throw q1_2(0)
                }
                return offset
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val phase = p1 as VisibilityPhase
                val visibilityNode = target as VisibilityNode
                val ordinal = phase.ordinal
                // Starts from the full size, so a missing changeSize or size function leaves the
                // size as it is.
                var result = size
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw q1_2(0)
                        }
                        val changeSize = visibilityNode.exit.data.changeSize
                        if (changeSize != null) {
                            val sizeFunction = changeSize.size
                            if (sizeFunction != null) {
                                result = (sizeFunction.invoke(PackedSize(result)) as PackedSize).packedValue
                            }
                        }
                    }
                } else {
                    // Ordinal 0 reads enter data, while ordinal 2 above reads exit data.
                    val changeSize = visibilityNode.enter.data.changeSize
                    if (changeSize != null) {
                        val sizeFunction = changeSize.size
                        if (sizeFunction != null) {
                            result = (sizeFunction.invoke(PackedSize(result)) as PackedSize).packedValue
                        }
                    }
                }
                return PackedSize(result)
            }
            // Variants 1 and above both go through offsetFor, which picks the alignment or zero
            // behaviour from variant.
            1 -> return PackedOffset(offsetFor(p1 as VisibilityPhase))
            else -> return PackedOffset(offsetFor(p1 as VisibilityPhase))
        }
    }
}
