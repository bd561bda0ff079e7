/*
 * Extends BaseAdUnitManager by passing eight of its own constructor values to it, followed by
 * ObjectFactory.sdkIntFactory as the last base argument. uiPoster is kept only as a property.
 * Errors passed to onError are dropped.
 */
package app.ads

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicReference

internal class AdUnitManager(
    private val adUnitLoader: AdUnitLoader,
    private val adUnitRenderer: AdUnitRenderer,
    private val uiPoster: ApplicationSettings,
    private val sdkConfig: AtomicReference<*>,
    backgroundExecutor: ScheduledExecutorService,
    adApiCallbackSender: AdApiCallbackSender,
    session: LocalSettings,
    base64Wrapper: AdConfig,
    eventTracker: EventTracker2,
) : BaseAdUnitManager(
    adUnitLoader,
    adUnitRenderer,
    sdkConfig,
    backgroundExecutor,
    adApiCallbackSender,
    session,
    base64Wrapper,
    eventTracker,
    ObjectFactory.sdkIntFactory
) {
    override fun onError(ex: String) {}
}
