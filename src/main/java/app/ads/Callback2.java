/*
 * Single no-argument callback used to signal completion.
 */
package app.ads;

public interface Callback2 {
    void onComplete();
}
