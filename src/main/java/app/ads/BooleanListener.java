/*
 * Callback that receives a single boolean enabled state.
 */
package app.ads;

public interface BooleanListener {
    void onStateChanged(boolean isEnabled);
}
