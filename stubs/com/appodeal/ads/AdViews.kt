// Stand-in for the Appodeal SDK's BannerView and MrecView (not served): a plain grey box marked "Ad",
// hidden until Appodeal.show and hidden again by Appodeal.hide.
package com.appodeal.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

open class AdPlaceholderView(context: Context, attrs: AttributeSet?, heightDp: Int, widthDp: Int = 0) :
    FrameLayout(context, attrs) {
    init {
        visibility = GONE
        minimumHeight = (heightDp * resources.displayMetrics.density).toInt()
        minimumWidth = (widthDp * resources.displayMetrics.density).toInt()
        setBackgroundColor(Color.LTGRAY)
        addView(TextView(context).apply { text = "Ad"; setTextColor(Color.DKGRAY) },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}

class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AdPlaceholderView(context, attrs, HEIGHT_DP) {
    companion object {
        const val HEIGHT_DP = 50
    }
}

class MrecView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AdPlaceholderView(context, attrs, 250, 300)
