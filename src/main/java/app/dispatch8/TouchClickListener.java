/*
 * Passes every touch event to the handler's a together with the target and click listener captured
 * at construction. The handler's boolean is returned unchanged from onTouch, and Android uses it
 * to decide whether the event was consumed.
 */
package app.dispatch8;

// Delegates touch events to the handler together with the target and click listener.
public final class TouchClickListener implements android.view.View.OnTouchListener {
    public final com.my.target.mb_2 touchHandler;
    public final com.my.target.c1_2 target;
    public final android.view.View.OnClickListener clickListener;

    public TouchClickListener(com.my.target.mb_2 touchHandler, com.my.target.c1_2 target, com.appodeal.ads.adapters.iab.unified.g_2 clickListener) {
        this.touchHandler = touchHandler;
        this.target = target;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        return touchHandler.a(target, clickListener, view, motionEvent);
    }
}
