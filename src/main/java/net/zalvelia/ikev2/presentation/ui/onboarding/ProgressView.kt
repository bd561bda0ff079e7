/*
 * Converts dp to pixels by display density, truncating: 10 at density 2.75 gives 27.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding

import android.content.Context

fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()
