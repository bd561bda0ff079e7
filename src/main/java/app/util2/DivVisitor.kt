/*
 * Routes a Div to a per-variant visit method by its runtime subtype. Each variant method defaults
 * to visitDiv, so a subclass overrides only the variants it treats specially. Variants 13 to 16 go
 * straight to visitDiv. Subclasses must also implement the abstract map view and the graph
 * operations on vertices and edges.
 */
package app.util2

import resolving.Resolver
import app.mapping.DivVariant4
import app.mapping.DivVariant5
import app.mapping.DivVariant6
import app.mapping.DivVariant13
import app.mapping.DivVariant14
import app.mapping.DivVariant7
import app.mapping.DivVariant15
import app.mapping.DivVariant8
import app.mapping.DivVariant16
import app.mapping.DivVariant9
import app.mapping.DivVariant10
import app.mapping.DivVariant11
import app.mapping.DivVariant12
import app.mapping.DivVariant1
import app.mapping.DivVariant2
import app.mapping.DivVariant3
import app.util3.SdkUtils
import app.util3.ValuesBuilder
import app.mapping.Div
import graph.Edge
import graph.Vertex
import graph.Graph

abstract class DivVisitor {

    abstract fun asMap(): Map<*, *>

    abstract fun link(top: Vertex, bottom: Vertex)

    abstract fun setOwner(vertex: Vertex, thread: Thread?)

    abstract fun findVertex(graph: Graph): Vertex?

    abstract fun findEdge(graph: Graph): Edge?

    abstract fun removeValue(graph: Graph, key: Any, value: Any?): Boolean

    abstract fun replaceVertex(
        graph: Graph,
        oldEdge: Vertex,
        newEdge: Vertex,
    ): Boolean

    abstract fun replaceEdge(
        graph: Graph,
        oldEdge: Edge,
        newEdge: Edge,
    ): Boolean

    /**
     * Returns a ValuesBuilder that holds a reference to this visitor.
     */
    fun newValuesBuilder(): ValuesBuilder<*> {
        val expectedValuesPerKey = 2
        SdkUtils.checkNonNegative(expectedValuesPerKey, "expectedValuesPerKey")
        return ValuesBuilder(this)
    }

    /**
     * The when has no else branch, so adding a Div subtype breaks compilation until a branch is
     * added here. A DivVariant14, for example, reaches visitDiv with no overridable hook in
     * between.
     */
    fun dispatch(div: Div, resolver: Resolver): Any {

        return when (div) {
            is DivVariant1 -> visitVariant1(div, resolver)
            is DivVariant2 -> visitVariant2(div, resolver)
            is DivVariant3 -> visitVariant3(div, resolver)
            is DivVariant4 -> visitVariant4(div, resolver)
            is DivVariant5 -> visitVariant5(div, resolver)
            is DivVariant6 -> visitVariant6(div, resolver)
            is DivVariant13 -> visitDiv(div, resolver)
            is DivVariant14 -> visitDiv(div, resolver)
            is DivVariant7 -> visitVariant7(div, resolver)
            is DivVariant15 -> visitDiv(div, resolver)
            is DivVariant8 -> visitVariant8(div, resolver)
            is DivVariant16 -> visitDiv(div, resolver)
            is DivVariant9 -> visitVariant9(div, resolver)
            is DivVariant10 -> visitVariant10(div, resolver)
            is DivVariant11 -> visitVariant11(div, resolver)
            is DivVariant12 -> visitVariant12(div, resolver)
        }
    }

    /**
     * Each visitVariantN below forwards to visitDiv unless overridden, which gives that one
     * variant its own handling.
     */
    open fun visitVariant1(
        data: DivVariant1,
        resolver: Resolver,
    ): Any = visitDiv(data, resolver)

    open fun visitVariant2(
        data: DivVariant2,
        resolver: Resolver,
    ): Any = visitDiv(data, resolver)

    open fun visitVariant3(
        data: DivVariant3,
        resolver: Resolver,
    ): Any = visitDiv(data, resolver)

    open fun visitVariant4(
        data: DivVariant4,
        resolver: Resolver,
    ): Any = visitDiv(data, resolver)

    open fun visitVariant5(
        data: DivVariant5,
        resolver: Resolver,
    ): Any = visitDiv(data, resolver)

    open fun visitVariant6(
        data: DivVariant6,
        resolver: Resolver,
    ): Any = visitDiv(data, resolver)

    open fun visitVariant7(
        data: DivVariant7,
        resolver: Resolver,
    ): Any = visitDiv(data, resolver)

    open fun visitVariant8(
        data: DivVariant8,
        resolver: Resolver,
    ): Any = visitDiv(data, resolver)

    open fun visitVariant9(
        data: DivVariant9,
        resolver: Resolver,
    ): Any = visitDiv(data, resolver)

    open fun visitVariant10(
        data: DivVariant10,
        resolver: Resolver,
    ): Any = visitDiv(data, resolver)

    open fun visitVariant11(
        data: DivVariant11,
        resolver: Resolver,
    ): Any = visitDiv(data, resolver)

    open fun visitVariant12(
        data: DivVariant12,
        resolver: Resolver,
    ): Any = visitDiv(data, resolver)

    /**
     * Called for every variant whose hook is not overridden, and directly for variants 13, 14, 15
     * and 16.
     */
    abstract fun visitDiv(div: Div, resolver: Resolver): Any
}
