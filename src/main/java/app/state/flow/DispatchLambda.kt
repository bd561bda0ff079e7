/*
 * Bundles three unrelated one-argument callbacks into one class, and the mode fixed by each
 * secondary constructor picks the behaviour. The shared fields index, target, label and state take
 * a different meaning in each mode, so every cast in invoke must match the constructor that built
 * the object. Mode 0 records a state object in parallel dependency arrays, keeping the smaller of
 * two version values. Mode 1 finds the nearest focus ancestor and then runs one focus step while a
 * transaction flag is held. Mode 2 applies an element mutation when the index fits the array, and
 * otherwise reports an error and returns the array unchanged.
 */
package app.state.flow

import androidx.datastore.preferences.protobuf.q1_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONArray

// Modes:
//   0 — records a state object read during a derived state calculation:
//       (derivedState, snapshot, dependencies, index)
//   1 — moves focus away from a focus target node:
//       (startNode, currentFocus, resolvedMove, removeFocusedItem)
//   2 — mutates one element of a JSON array:
//       (mutationType, filctionName, mutation, state)
class DispatchLambda private constructor(
    @JvmField val mode: Int,
    @JvmField val index: Int,
    @JvmField val target: Any,
    @JvmField val label: Any,
    @JvmField val state: Any
) : Lambda<Any>(1), Function1<Any?, Any> {
    // Mode 2
    constructor(mutationType: Int, filctionName: jh.p_2, mutation: String, state: Any) :
        this(2, mutationType, filctionName, mutation, state)

    // Mode 0
    constructor(derivedState: d0.n0_2, snapshot: l0.g_2, dependencies: o.t_2, index: Int) :
        this(0, index, derivedState, snapshot, dependencies)

    // Mode 1
    constructor(startNode: t0.n_2, currentFocus: t0.e_2, resolvedMove: Int, removeFocusedItem: Ref.BooleanRef) :
        this(1, resolvedMove, startNode, currentFocus, removeFocusedItem)

    /**
     * The argument's type depends on mode: any object in mode 0, a t0.n_2 node in mode 1, and a
     * JSONArray in mode 2.
     */
    override fun invoke(notifyPreviousTransactionState: Any?): Any {
        when (mode) {
            0 -> {
                val it = notifyPreviousTransactionState
                // Reading the derived state from inside its own calculation throws
                // IllegalStateException; objects that are not n0.h0_2 are ignored.
                if (it === target) {
                    error("A derived state calculation cannot read itself")
                } else if (it is n0.h0_2) {
                    val globalReadVersion = (label as l0.g_2).a
                    val dependencies = state as o.t_2
                    val token = dependencies.d(it)
                    // A state not found yet gets Int.MAX_VALUE, so minOf keeps the new offset. For
                    // example, with version 10 and index 3 the offset is 7; an earlier stored 5 is
                    // kept, while an absent entry stores 7.
                    val tokenIndex = if (token >= 0) dependencies.c[token] else Int.MAX_VALUE
                    val minimum = minOf(globalReadVersion - index, tokenIndex)
                    var index = dependencies.c(it)
                    // A negative lookup result is complemented, so -3 becomes slot 2; both arrays
                    // are then written at that same slot.
                    if (index < 0) index = index.inv()
                    dependencies.b[index] = it
                    dependencies.c[index] = minimum
                }
                return Unit
            }
            1 -> {
                val node = notifyPreviousTransactionState as t0.n_2
                // The node that started the move is never handled by its own callback, so it
                // returns false.
                if (node == target) return false
                val selfNode = node.b
                if (!selfNode.n) error("visitAncestors called on an unattached node")
                // Walks up the tree (kind 0x400) looking for the nearest ancestor of the same node type
                var current: p0.o_2? = selfNode.f
                var layoutNode = k1.h_2.y(node)
                var ancestor: p0.o_2? = null
                search@ while (layoutNode != null) {
                    // Only layout nodes whose mask has bit 0x400 are scanned, starting from the
                    // node's parent link and then each higher layout node's chain.
                    if ((layoutNode.x.e.e and 0x400) != 0) {
                        while (current != null) {
                            if ((current.d and 0x400) != 0) {
                                var candidate: p0.o_2? = current
                                var stack: f0.e_2? = null
                                while (candidate != null) {
                                    if (candidate is t0.n_2) {
                                        ancestor = candidate
                                        break@search
                                    }
                                    // Among a delegating node's children with bit 0x400, a single
                                    // match becomes the next candidate directly. With two or more,
                                    // all are pushed onto a stack that starts with 16 slots.
                                    if ((candidate.d and 0x400) != 0 && candidate is k1.p_2) {
                                        var child: p0.o_2? = candidate.p
                                        var count = 0
                                        while (child != null) {
                                            if ((child.d and 0x400) != 0) {
                                                if (++count == 1) {
                                                    candidate = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = f0.e_2(arrayOfNulls<p0.o_2>(16))
                                                    }
                                                    if (candidate != null) {
                                                        stack.b(candidate)
                                                        candidate = null
                                                    }
                                                    stack.b(child)
                                                }
                                            }
                                            child = child.g
                                        }
                                        if (count == 1) continue
                                    }
                                    // When the single-child shortcut does not apply, the next
                                    // candidate comes from k1.h_2.f over the stack.
                                    candidate = k1.h_2.f(stack)
                                }
                            }
                            current = current.f
                        }
                    }
                    // Climbs to the parent layout node and restarts the chain walk at its x.d
                    // entry.
                    layoutNode = layoutNode.m()
                    current = layoutNode?.x?.d
                }
                if (ancestor == null) error("Focus search landed at the root.")
                val transaction = (label as t0.e_2).c
                val ref = state as Ref.BooleanRef
                try {
                    // A transaction flag that is already set is passed to t0.o_2.a before it is
                    // set again, and the finally block always passes it to t0.o_2.b, even on
                    // return or throw.
                    if (transaction.c) {
                        t0.o_2.a(transaction)
                    }
                    transaction.c = true
                    // Outcome 0 returns the result of sm.d0_2.p. Outcomes 1 and 3 set the shared
                    // flag, outcome 2 leaves it alone, and any other value throws.
                    when (r.h_2.f(sm.d0_2.o(node, index))) {
                        0 -> {
                            return sm.d0_2.p(node)
                        }
                        1 -> {
                            ref.element = true
                        }
                        2 -> {
                        }
                        3 -> {
                            ref.element = true
                        }
                        else -> throw q1_2(0)
                    }
                    return true
                } finally {
                    t0.o_2.b(transaction)
                }
            }

            else -> {
                val list = notifyPreviousTransactionState as JSONArray
                val idSize = list.length()
                // The index must fit the current length, so an array of 4 accepts 0 through 3.
                return if (index in 0..<idSize) {
                    p8.a_2.J(list, n0.u_2(index, 1, state))
                } else {
                    // An out-of-range index does not throw here; the exception goes to lc.l1_2.w1
                    // along with target.
                    lc.l1_2.w1(
                        target as jh.p_2,
                        IndexOutOfBoundsException(
                            "Index out of bound ($index) for mutation ${label as String} ($idSize)"
                        )
                    )
                    // The array is returned unmodified so that callers still get a value.
                    list
                }
            }
        }
    }
}
