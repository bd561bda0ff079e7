/*
 * Defers a multi-argument call so it can run later as a Runnable, capturing four objects plus an
 * int code. Kinds 0 and 1 call the same target method with a list, a map, a kind-specific third
 * object, code and a context. Any other kind passes all six values to a static helper instead.
 */
package app.dispatch8;

// Runs one of several deferred SDK calls, selected by kind.
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int code;
    public final Object fourth;

    /**
     * Parameter order differs from field order: code comes first here, but every branch passes it
     * right after third.
     */
    public SwitchRunnable(int code, int kind, Object target, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.code = code;
        this.fourth = fourth;
    }

    @Override
    public void run() {
        // Casts are resolved only when run is called, so a kind that does not match its arguments
        // fails then, not at construction.
        switch (kind) {
            case 0:
                ((com.my.target.ab_2) target)
                        .a((java.util.List) first, (java.util.Map) second,
                                (com.my.target.o_2) third, code, (android.content.Context) fourth);
                break;
            case 1:
                ((com.my.target.ab_2) target)
                        .a((java.util.List) first, (java.util.Map) second,
                                (com.my.target.h0_2) third, code, (android.content.Context) fourth);
                break;
            default:
                com.yandex.mobile.ads.impl.x21.e(
                        (com.yandex.mobile.ads.impl.k7_2) target,
                        (com.yandex.mobile.ads.impl.o61) first,
                        (com.yandex.mobile.ads.impl.r61) second,
                        (com.yandex.mobile.ads.impl.zl1) third,
                        code,
                        (com.yandex.mobile.ads.impl.x21) fourth);
                break;
        }
    }
}
