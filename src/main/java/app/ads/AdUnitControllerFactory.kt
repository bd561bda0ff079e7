/*
 * Builds an AdUnitController from nine arguments by passing each one straight to its constructor.
 * The companion holds one shared instance, which ObjectFactory returns for index 18.
 */
package app.ads

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

internal class AdUnitControllerFactory : Function9<AdUnitLoader, AdUnitRenderer, ApplicationSettings, AtomicReference<*>, ScheduledExecutorService, AdApiCallbackSender, LocalSettings, AdConfig, EventTracker2, AdUnitController> {

    /**
     * Arguments are passed by position, so their order here has to match the AdUnitController
     * constructor parameter for parameter.
     */
    override fun invoke(
        adUnitLoader: AdUnitLoader,
        adUnitRenderer: AdUnitRenderer,
        applicationSettings: ApplicationSettings,
        sdkConfig: AtomicReference<*>,
        backgroundExecutor: ScheduledExecutorService,
        adApiCallbackSender: AdApiCallbackSender,
        session: LocalSettings,
        base64Wrapper: AdConfig,
        eventTracker: EventTracker2
    ): AdUnitController {
        return AdUnitController(
            adUnitLoader,
            adUnitRenderer,
            applicationSettings,
            sdkConfig,
            backgroundExecutor,
            adApiCallbackSender,
            session,
            base64Wrapper,
            eventTracker
        )
    }

    companion object {
        val factory = AdUnitControllerFactory()
    }
}
