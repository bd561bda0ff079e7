/*
 * Forwards each animation frame to a handler chosen by the mode fixed at construction. Modes 0 and
 * 1 pass the target, the view and the animator to two static N0 methods, and any other mode
 * invalidates the parent of a view reached through a HostHolder target.
 */
package app.dispatch5;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.N0;
import com.inmobi.media.s7_2;

import ui.HostHolder;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;

    /**
     * Must be an s7_2 for modes 0 and 1 and a HostHolder for any other mode, or the cast in
     * onAnimationUpdate throws ClassCastException.
     */
    public final Object target;

    public final View view;

    public AnimationUpdateListener(View view, int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator updatedAnimation) {
        int mode = this.mode;
        View view = this.view;
        Object target = this.target;
        switch (mode) {
            case 0: {
                N0.b((s7_2)target, view, updatedAnimation);
                break;
            }
            case 1: {
                N0.a((s7_2)target, view, updatedAnimation);
                break;
            }
            default: {
                HostHolder holder = (HostHolder)target;
                View parent = (View)((androidx.appcompat.app.a1_2)holder.host).e.getParent();
                parent.invalidate();
                break;
            }
        }
    }
}
