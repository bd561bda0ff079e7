/*
 * Draws one filled rounded rectangle. Its bounds, corner radius, paint and size all come from
 * public fields set by the caller.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

class ProgressStep(context: Context?) : View(context) {

    var rect: RectF = RectF(0F, 0F, 0F, 0F)
    var fillPaint: Paint = Paint()
    var cornerRadius: Int = 0
    var calculatedWidth = 0
    var calculatedHeight = 0

    public override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(
            rect,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            fillPaint,
        )
    }


    /**
     * The parent's measure specs are ignored, so calculatedWidth and calculatedHeight must be set
     * before layout, or the view measures 0 by 0.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(calculatedWidth, calculatedHeight)
    }
}
