/*
 * Visibility callback; SessionTimer implements it and ActivityLifecycleTracker can hold one.
 */
package app.ads;

public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}
