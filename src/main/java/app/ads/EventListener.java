/*
 * Receives AdEvent objects and, separately, messages made of two strings.
 */
package app.ads;

public interface EventListener {
    void onEvent(AdEvent event);
    void onMessage(String str, String str2);
}
