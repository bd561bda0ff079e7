/*
 * Lets a loader finish an asynchronous request with the state it had when the request started. The
 * loader, slot, matched items, request, cache, context and listener are captured at construction,
 * and the single callback method hands them, plus the outcome, to the loader's own a method.
 */
package app.dispatch8;

// Hands the loaded data back to the loader along with the captured parameters.
public final class AdLoadCallback implements com.my.target.v_2.b_2 {
    public final com.my.target.l_2 loader;
    public final com.my.target.g6_2 adSlot;
    public final java.util.List items;
    public final com.my.target.v_2 request;
    public final com.my.target.u8_2 cache;
    public final android.content.Context context;
    public final com.my.target.l_2.b_2 listener;

    public AdLoadCallback(com.my.target.l_2 loader, com.my.target.g6_2 slot,
                          java.util.ArrayList matched, com.my.target.v_2 request,
                          com.my.target.u8_2 cache, android.content.Context context,
                          com.my.target.l_2.b_2 listener) {
        this.loader = loader;
        this.adSlot = slot;
        this.items = matched;
        this.request = request;
        this.cache = cache;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void a(com.my.target.u_2 data, String error) {
        // Captured values come first and the callback's data and error come last, matching the
        // loader's parameter order.
        loader.a(adSlot, items, request, cache, context, listener, data, error);
    }
}
