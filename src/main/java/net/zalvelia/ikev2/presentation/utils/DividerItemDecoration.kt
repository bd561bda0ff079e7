/*
 * Draws a drawable divider below each visible RecyclerView row except the last one. Each divider
 * is inset horizontally by the parent's padding plus common_padding, and space equal to the
 * divider's height is reserved under every row.
 */
package net.zalvelia.ikev2.presentation.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import net.zalvelia.ikev2.R

import androidx.core.content.ContextCompat

class DividerItemDecoration(context: Context, drawableRes: Int) :
    RecyclerView.ItemDecoration() {

    private val divider = ContextCompat.getDrawable(context, drawableRes)
    private val padding = context.resources.getDimensionPixelSize(R.dimen.common_padding)

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // Every item, including the last, gets bottom space equal to the drawable's height, or no
        // space if the drawable failed to load.
        outRect.set(0, 0, 0, divider?.intrinsicHeight ?: 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + padding
        val right = parent.width - parent.paddingRight - padding

        // The loop stops one short of childCount, so five visible children get four dividers.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider?.intrinsicHeight!!
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }
}
