/*
 * Handles global layout passes for one of four target kinds, casting target to the type its kind
 * expects. Kinds 1 and 2 only pass the target to static helpers on their own classes.
 */
package app.view

import android.view.View
import android.view.ViewTreeObserver
import com.amazon.aps.ads.util.adview.ApsAdViewBase
import com.monetization.ads.nativeads.CustomizableMediaView
import divview.VisibilityWatcher

class LayoutListener(
    val target: Any,
    val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when(kind) {
            0 -> {
                (target as ConfigSource).handleGlobalLayout()
            }
            1 -> {
                ApsAdViewBase.a(target as ApsAdViewBase)
            }
            2 -> {
                val mediaView = target as CustomizableMediaView
                CustomizableMediaView.b(mediaView)
            }
            else -> {
                val watcher = target as VisibilityWatcher
                // After a layout, a tracking watcher whose view is now INVISIBLE or GONE is told
                // that it is hidden.
                if (watcher.tracking && watcher.targetView.visibility != View.VISIBLE) {
                    watcher.handleHidden()
                }
            }
        }
    }
}
