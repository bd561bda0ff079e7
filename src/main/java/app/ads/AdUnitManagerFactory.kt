/*
 * Packages xc_2 construction as a nine-argument function value. invoke hands each dependency
 * straight to the xc_2 constructor in the order received, with no checks and no state of its own.
 * FACTORY is the one shared instance.
 */
package app.ads

import com.chartboost.sdk.internal.AdUnitManager.loaders.AdUnitLoader
import com.chartboost.sdk.internal.AdUnitManager.render.AdUnitRenderer
import com.chartboost.sdk.internal.UiPoster
import com.chartboost.sdk.internal.api.AdApiCallbackSender
import com.chartboost.sdk.internal.utils.Base64Wrapper
import com.chartboost.sdk.tracking.EventTrackerExtensions
import com.chartboost.sdk.tracking.Session
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference
import app.ads.xc_2

internal class AdUnitManagerFactory: (
    AdUnitLoader,
    AdUnitRenderer,
    UiPoster,
    AtomicReference<*>,
    ScheduledExecutorService,
    AdApiCallbackSender,
    Session,
    Base64Wrapper,
    EventTrackerExtensions
) -> xc_2 {
    /**
     * Parameter order must match xc_2's constructor, since arguments pass through by position.
     */
    override fun invoke(
        adUnitLoader: AdUnitLoader,
        adUnitRenderer: AdUnitRenderer,
        uiPoster: UiPoster,
        atomicReference: AtomicReference<*>,
        scheduledExecutor: ScheduledExecutorService,
        callbackSender: AdApiCallbackSender,
        session: Session,
        base64Wrapper: Base64Wrapper,
        eventTracker: EventTrackerExtensions,
    ): xc_2 {
        return xc_2(
            adUnitLoader,
            adUnitRenderer,
            uiPoster,
            atomicReference,
            scheduledExecutor,
            callbackSender,
            session,
            base64Wrapper,
            eventTracker,
        )
    }

    internal companion object {
        /**
         * The factory holds no fields, so one instance can serve every caller without locking.
         */
        internal val FACTORY: AdUnitManagerFactory = AdUnitManagerFactory()
    }
}
