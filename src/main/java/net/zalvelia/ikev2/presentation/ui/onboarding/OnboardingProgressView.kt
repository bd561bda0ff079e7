/*
 * Draws the onboarding progress indicator as a row of four rounded bars, with filled bars in
 * opaque purple and the rest faint. addProgressBar clears the row and calls addStep once per bar.
 * addStep sizes each bar through calculateLengths, using the given width less this view's start
 * margin on both sides. It sets the computed gap as start margin on every bar except the first
 * filled one.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding

import android.content.Context
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import kotlin.math.floor

import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.ItemOnboardingProgressBinding

class OnboardingProgressView(context: Context?, attrs: AttributeSet) : LinearLayout(context, attrs) {
    var binding = ItemOnboardingProgressBinding.inflate(LayoutInflater.from(context))
    private fun addStep(complete: Boolean, totalSpace: Int, first: Boolean) {
        val viewMargins = if (layoutParams is ViewGroup.MarginLayoutParams) (layoutParams as ViewGroup.MarginLayoutParams).marginStart else 0
        val calculatedLengths = calculateLengths(totalSpace, viewMargins)

        val step = ProgressStep(context).apply {
            rect = makeRectangle(calculatedLengths.first, BAR_HEIGHT.dpToPx(context))
            fillPaint = choosePaint(complete)
            cornerRadius = 20
            calculatedWidth = calculatedLengths.first
            calculatedHeight = BAR_HEIGHT.dpToPx(context)
        }

        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        if (!first) {
            layoutParams.marginStart = calculatedLengths.second
        }

        step.layoutParams = layoutParams

        addView(step)
    }

    /**
     * Splits the usable width into four bars and three gaps, where bar = floor(usable / 4.09) and
     * gap = floor(bar * 0.03). For 1080 px with a 40 px margin, bar = 244 and gap = 7, so 4*244 +
     * 3*7 = 997 fits in 1000. If the gap rounds to 0, one pixel moves from the bar to the gap, so
     * 100 px gives 23 and 1 instead of 24 and 0.
     */
    private fun calculateLengths(totalSpace: Int, viewMargins: Int): Pair<Int, Int> {
        var barlength = floor((totalSpace - (viewMargins * 2)) / 4.09).toInt()
        var spaceLength = floor(barlength * SPACE_RATIO).toInt()
        if (spaceLength == 0 && barlength - 1 > 0) {
            spaceLength = 1
            barlength -= 1
        }
        return Pair(barlength, spaceLength)
    }

    private fun choosePaint(complete: Boolean) = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.colorPurplePrimary)
        if (!complete) {
            alpha = 25 // 10 % from 255
        }
    }

    private fun makeRectangle(width: Int, height: Int) = RectF(0f, 0f, width.toFloat(), height.toFloat())
    fun addProgressBar(filledSteps: Int, totalWidth: Int) {
        // Clearing first means each call rebuilds the bar rather than appending more segments.
        removeAllViews()

        var first = true

        for (i in 0 until filledSteps) {
            addStep(true, totalWidth, first)
            first = false
        }

        // There are four segments in total; if filledSteps exceeds four, this range is empty and
        // only filled bars are added.
        for (i in 0 until 4 - filledSteps) {
            addStep(false, totalWidth, false)
        }
    }

    companion object {
        const val BAR_HEIGHT = 6
        const val SPACE_RATIO = 0.03
    }
}
