/*
 * Two one-argument callbacks share one class and are picked by variant. Variant 0 places the
 * subject placeable at the sum of two packed offsets with a layer block. Every other variant draws
 * the node's content and then a rectangle filled with the subject brush and drawn in the extra
 * style.
 */
package app.render

import draw.DrawScopes
import draw.DrawStyle
import measure.Placeable
import measure.PlacementScope
import node.NodeDrawScope
import paint.Brush
import kotlin.jvm.internal.Lambda

class DrawLambda(
    val subject: Any?,
    val extra: Any?,
    val variant: Int,
    val firstValue: Long,
    val secondValue: Long
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                p1 as PlacementScope
                val placeable = subject as Placeable
                // Example: firstValue (3 shl 32) or 4 plus secondValue (10 shl 32) or 20 places
                // the placeable at x 13, y 24.
                val layerBlock = extra as Function1<Any?, Any?>
                // Both values pack x in the high 32 bits and y in the low 32 bits
                PlacementScope.placeWithLayer(
                    placeable,
                    (firstValue shr 32).toInt() + (secondValue shr 32).toInt(),
                    (firstValue and 0xffffffffL).toInt() + (secondValue and 0xffffffffL).toInt(),
                    0.0f,
                    layerBlock
                )
                return Unit
            }
            else -> {
                val scope = p1 as NodeDrawScope
                // Content is drawn first, so the rectangle is painted over the children.
                scope.drawContent()
                DrawScopes.drawRect(scope, subject as Brush, firstValue, secondValue, 0.0f, extra as DrawStyle, 104)
                return Unit
            }
        }
    }
}
