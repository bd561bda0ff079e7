/*
 * Routes touch events from a view to one of four static x3_2 methods chosen by mode, and returns
 * that method's boolean as the result of onTouch.
 */
package app.dispatch5;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.x3_2;

public final class TouchActionListener implements View.OnTouchListener {
    public final int mode;

    public final x3_2 owner;

    public TouchActionListener(x3_2 owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * The returned value tells the view whether the event was consumed; true stops the view's own
     * onTouchEvent from handling it.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int mode = this.mode;
        x3_2 owner = this.owner;
        switch (mode) {
            case 0: {
                return x3_2.a(owner, view, motionEvent);
            }
            case 1: {
                return x3_2.c(owner, view, motionEvent);
            }
            case 2: {
                return x3_2.b(owner, view, motionEvent);
            }
            default: {
                return x3_2.d(owner, view, motionEvent);
            }
        }
    }
}
