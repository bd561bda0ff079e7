/*
 * Acts as a single callback object for many listener, supplier, predicate and function interfaces,
 * routing each interface method to a call on the captured target. Kind is fixed at construction
 * and chooses both the cast applied to target and the method called. Every branch casts, so a kind
 * paired with a target of the wrong type throws ClassCastException when the callback fires.
 */
package app.dispatch8;

// Implements many callback interfaces at once; kind selects the call made on the target.
public final class MultiCallbackAdapter implements com.my.target.d_2.a_2, com.my.target.p8_2.a_2, com.my.target.l_2.b_2, com.my.target.j0_2.e_2.a_2, com.my.target.u7_2.b_2, com.my.target.w0_2.a_2, com.my.target.e1_2.a_2, com.my.target.r6_2.b_2.a_2, com.my.target.x_2.a_2, com.my.target.ac_2.a_2, com.my.target.z2_2.b_2, com.smaato.sdk.core.util.fi.NullableSupplier, com.smaato.sdk.core.network.ConnectionStatusWatcher.Callback, com.smaato.sdk.core.util.fi.Predicate, com.smaato.sdk.video.fi.NonNullConsumer, com.smaato.sdk.core.util.fi.BiFunction, callback.Callback, io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable, io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback, io.bidmachine.utils.lazy.LazyValue, io.bidmachine.Executable {
    /**
     * Explicit case labels never repeat across methods, so each listed value has one role;
     * unlisted values reach every method's default branch.
     */
    public final int kind;
    public final Object target;

    public MultiCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 2, 3 and 5 pick specific ad classes and narrow the result to each one's own result
     * type; any other kind uses the default target type.
     */
    @Override
    public void a(com.my.target.t_2 result, com.my.target.m_2 reason) {
        switch (kind) {
            case 2:
                ((com.my.target.instreamads.InstreamAd) target)
                        .a((com.my.target.g3_2) result, reason);
                break;
            case 3:
                ((com.my.target.instreamads.InstreamAudioAd) target)
                        .a((com.my.target.o3_2) result, reason);
                break;
            case 5:
                ((com.my.target.nativeads.NativeAppwallAd) target)
                        .a((com.my.target.x7_2) result, reason);
                break;
            default:
                ((com.my.target.qa_2) target)
                        .a((com.my.target.ta_2) result, reason);
                break;
        }
    }

    /**
     * Has a single implementation, so kind is not consulted and target must be of the one expected
     * type.
     */
    @Override public void a(android.content.Context context) {
        ((com.my.target.f5_2) target).a(context);
    }

    /**
     * Kind 12 forwards the flag to one type's a; every other kind forwards it to the other type's
     * a.
     */
    @Override public void a(boolean value) {
        switch (kind) {
            case 12: ((com.my.target.yb_2) target).a(value); break;
            default: ((com.my.target.z2_2) target).a(value); break;
        }
    }
    /**
     * Kinds 1, 4, 6 and 10 call instance methods on the target. Kind 9 and the default call static
     * helpers that receive the target as their argument.
     */
    @Override public void a() {
        switch (kind) {
            case 1: ((com.my.target.i3_2) target).h(); break;
            case 4: ((com.my.target.j0_2) target).g(); break;
            case 6: ((com.my.target.nativeads.views.PromoCardRecyclerView) target).a(); break;
            case 9: com.my.target.r6_2
                    .g((com.my.target.r6_2) target); break;
            case 10: ((com.my.target.t7_2) target).b(); break;
            default: com.my.target.x8_2.c((com.my.target.x8_2) target); break;
        }
    }
    @Override public void b() {
        switch (kind) {
            case 7: ((com.my.target.p6_2.e_2) target).e(); break;
            default: ((com.my.target.z4_2) target).g(); break;
        }
    }
    @Override public Object get() {
        switch (kind) {
            case 26: return io.bidmachine.v1_2.b((io.bidmachine.TrackEventType) target);
            case 28: return io.bidmachine.h4_2.c((io.bidmachine.NetworkConfig) target);
            default: return io.bidmachine.l4_2.b((io.bidmachine.NetworkAdapter) target);
        }
    }
    /**
     * Queues each result onto the captured queue. Under BlockingQueue.add, a full bounded queue
     * throws IllegalStateException and a null result throws NullPointerException.
     */
    @Override public void accept(Object result) {
        ((java.util.concurrent.BlockingQueue)target).add(
                (com.smaato.sdk.video.vast.buildlight.VastResult) result);
    }

    @Override public void onConnectionStateChanged() {
        com.smaato.sdk.core.network.NetworkStateMonitor.c(
                (com.smaato.sdk.core.network.NetworkStateMonitor) target);
    }

    @Override public void onWaitFinished() {
        io.appmetrica.analytics.impl.X5.a((io.appmetrica.analytics.impl.X5) target);
    }

    /**
     * Kind 17 and the default delegate to static checks. Kind 19 passes only trackings not already
     * in the target's b collection, so a tracking already present yields false.
     */
    @Override public boolean test(Object candidate) {
        switch (kind) {
            case 17: return com.smaato.sdk.core.ub.UbCache.b(
                    (com.smaato.sdk.core.ub.UbId) target,
                    (com.smaato.sdk.core.ub.AdMarkup) candidate);
            case 19: return !((com.smaato.sdk.video.vast.tracking.b_2) target)
                    .b.contains((com.smaato.sdk.video.vast.model.Tracking) candidate);
            default: return com.smaato.sdk.video.vast.tracking.VastEventTracker.c(
                    (com.smaato.sdk.video.vast.tracking.VastEventTracker) target,
                    (com.smaato.sdk.video.vast.model.Tracking) candidate);
        }
    }

    /**
     * Kind 23 expects a UsageStatsManager and every other kind a LocationManager, each passed with
     * target to a static helper.
     */
    @Override public Object apply(Object service) {
        switch (kind) {
            case 23: return io.appmetrica.analytics.impl.C2.b(
                    (io.appmetrica.analytics.impl.e2_2) target,
                    (android.app.usage.UsageStatsManager) service);
            default: return io.appmetrica.analytics.location.impl.u_2.a(
                    (io.appmetrica.analytics.location.impl.u_2) target,
                    (android.location.LocationManager) service);
        }
    }

    /**
     * Ignores kind and always calls the static macro helper with target, the map entry and the
     * string.
     */
    @Override public Object apply(Object entry, Object macro) {
        return com.smaato.sdk.video.vast.tracking.macro.MacroInjector.a(
                (com.smaato.sdk.video.vast.tracking.macro.MacroInjector) target,
                (java.util.Map.Entry) entry, (String) macro);
    }

    /** Sets the device data of the captured RequestTokenPayload builder. */
    @Override public void execute(Object deviceBuilder) {
        ((io.bidmachine.protobuf.RequestTokenPayload.Builder) target)
                .setDeviceData((io.bidmachine.protobuf.sdk.Device.Builder) deviceBuilder);
    }
}
