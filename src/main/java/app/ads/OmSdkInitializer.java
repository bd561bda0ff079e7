/*
 * Coroutine body that initializes the measurement SDK with the host's context and logs either
 * success or the exception. create builds a fresh instance bound to the same host for each run.
 * invoke casts its arguments, creates that instance and runs invokeSuspend, which does all the
 * work in one step without suspending.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OmSdkInitializer extends bm.h_2 implements Function2 {

    public final OmSdkHost host;

    public OmSdkInitializer(OmSdkHost omSdkHost, Continuation continuation) {
        super(2, continuation);
        this.host = omSdkHost;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OmSdkInitializer(this.host, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OmSdkInitializer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(vl.b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        am.a_2 coroutineSingletons = am.a_2.COROUTINE_SUSPENDED;
        tb.b_2.I(obj);
        try {
            SdkUtils.initSdk(this.host.context);
            AdUtils.logDebug("OMSDK is initialized successfully!", null);
        } catch (Exception exception) {
            AdUtils.logError("OMSDK initialization exception", exception);
        }
        return vl.b0_2.a;
    }
}
