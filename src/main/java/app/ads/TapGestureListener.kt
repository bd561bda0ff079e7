/*
 * Marks tapped when events fed to gestureDetector produce a single tap-up. This class only ever
 * sets tapped to true.
 */
package app.ads

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

class TapGestureListener(context: Context) : GestureDetector.SimpleOnGestureListener() {

    var tapped: Boolean = false

    val gestureDetector: GestureDetector = GestureDetector(context, this)

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        tapped = true
        return super.onSingleTapUp(e)
    }
}
