/*
 * Walks a div tree as a visitor, accepting every div kind except grids, which are checked for a
 * consistent layout. The grid check places each item in turn into per-column tracks that count the
 * rows each column remains occupied. It rejects column overflow, overlapping cells, a wrap-content
 * dimension whose items all match parent, and a ragged last row.
 */
package com.yandex.div.core.view2

import com.google.android.gms.ads.internal.client.a_2
import com.yandex.div.internal.Assert
import com.yandex.div.internal.core.DivVisitor
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.Div
import com.yandex.div2.DivSize
import kotlin.math.max

/** Class responsible for validating modifications of incoming divs to retrieve correct ones. */
open class DivValidator() : DivVisitor<Boolean>() {

    /** Used to validate modifications of incoming div to retrieve correct one. */
    open fun validate(div: Div, resolver: ExpressionResolver): Boolean =
        visit(div, resolver)

    /**
     * Any div kind without its own override is accepted as is.
     */
    override fun defaultVisit(data: Div, resolver: ExpressionResolver) = true

    override fun visit(data: Div.Grid, resolver: ExpressionResolver): Boolean {
        val columnCount = data.value.columnCount.evaluate(resolver).toIntSafely()

        // Each slot holds how many more rows its column stays occupied; zero means free.
        val track = IntArray(columnCount)
        var matchParentItemWidthCount = 0
        var matchParentItemHeightCount = 0
        for (item in data.value.items) {
            // The item starts at the row where a column first frees up, in the leftmost such
            // column; for example, [2,1,3] advances one row, picks column 1 and becomes [1,0,2].
            val verticalOffset = track.minOrNull() ?: 0
            var horizontalOffset = track.indexOf(verticalOffset)

            // Reduce count of empty cells
            track.forEachIndexed { i, _ ->
                track[i] = max(0, track[i] - verticalOffset)
            }

            // Missing spans count as one cell.
            val colSpan = item.value().columnSpan?.evaluate(resolver)?.toIntSafely() ?: 1
            val rowSpan = item.value().rowSpan?.evaluate(resolver)?.toIntSafely() ?: 1
            val horizontalOffsetMax = horizontalOffset + colSpan
            // For example, column 2 with colSpan 2 in a 3-column grid gives 4 > 3, so the grid is
            // rejected.
            if (horizontalOffsetMax > columnCount) return false

            while (horizontalOffset < horizontalOffsetMax) {
                // A column still occupied under the span means two items overlap.
                if (track[horizontalOffset] > 0) return false
                track[horizontalOffset] = rowSpan
                horizontalOffset += 1
            }

            if (item.value().width is DivSize.MatchParent) {
                matchParentItemWidthCount += 1
            }
            if (item.value().height is DivSize.MatchParent) {
                matchParentItemHeightCount += 1
            }
        }

        // A wrap-content side with all items matching parent leaves no size to derive; with no
        // items, 0 == 0 also rejects.
        if (data.value.width is DivSize.WrapContent && matchParentItemWidthCount == data.value.items.size) {
            return false
        }
        if (data.value.height is DivSize.WrapContent && matchParentItemHeightCount == data.value.items.size) {
            return false
        }
        // All columns must end on the same row, so a ragged end such as [1,1,0] fails.
        return track.all { it == track.maxOrNull() }
    }

    // Clamps the value to the Int range when it does not fit
    private fun Long.toIntSafely(): Int {
        // The shift leaves 0 or -1 exactly when the value fits the signed 32-bit range.
        val high = this shr 31
        if (high == 0L || high == -1L) return toInt()
        if (Assert.isEnabled()) {
            a_2.r("Unable convert '", this, "' to Int")
        }
        // Out-of-range values saturate by sign.
        return if (this > 0L) Int.MAX_VALUE else Int.MIN_VALUE
    }
}
