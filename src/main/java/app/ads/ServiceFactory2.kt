/*
 * Zero-argument factory that builds one ad-pipeline object per type code, reading its three
 * untyped slots as whatever that branch needs. The caller must pair the slots with a matching
 * type, because a mismatch only surfaces as a ClassCastException when invoke runs. Branch 4 wires
 * further lazy factories from LazyServiceFactory and ServiceBundleFactory, so nothing below
 * AdProvider is built until it is read. Branch 3 dispatches a dismiss instead of building anything
 * and returns NoResult.INSTANCE.
 */
package app.ads

import app.callback.CallbackWrapper
import app.common.NoResult
import app.data.AdDataSource
import app.ads.events.AdEventRouter
import app.formats.AdObject
import app.formats.InterstitialAd
import app.listener.DismissListener
import app.util.LazyUtils
import kotlin.jvm.internal.Lambda

class ServiceFactory2(
    val source: Any?,
    val dependency: Any?,
    val owner: Any?,
    val type: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Selects branch 6 and passes holder as dependency and tracker as owner, which are the slots
     * that branch reads as ModuleHolder and ServiceBundle.
     */
    constructor(component: AndroidComponent, tracker: TrackerComponent, holder: ModuleHolder) :
        this(component, holder, tracker, 6)

    override fun invoke(): Any? {
        when (type) {
            0 -> return AdLoader((source as AdCache).scheduledExecutor.value,
                (dependency as AdController2).executor(),
                (dependency as AdController2).networkClient(),
                (dependency as AdController2).eventTracker(),
                (dependency as AdController2).pipelineRef(),
                (dependency as AdController2).imageLoader.value,
                (owner as ServiceBundle).dataTransformer())
            // The renderer's cache comes from the ImpressionRecorder passed as owner, and reading
            // its value here forces that Lazy.
            1 -> return AdRenderer((source as AppContext).context, (source as AppContext).appConfig.value,
                (dependency as AdController2).advertisingIdState.value,
                (dependency as AdController2).pipelineRef(),
                (owner as ImpressionRecorder).cache.value)
            2 -> return AdController((source as AppContext).context,
                (dependency as AdController2).advertisingIdState.value,
                (dependency as AdController2).eventTracker(),
                (dependency as AdController2).pipelineRef(),
                (source as AppContext).preferences(),
                (dependency as AdController2).imageLoader.value,
                (dependency as AdController2).placementProvider.value,
                (dependency as AdController2).sessionStore.value,
                (owner as ModuleHolder).pipeline.value,
                null,
                (dependency as AdController2).installTracker.value)
            3 -> {
                // A null ad, a non-interstitial ad or a null listener each only logs an error and
                // then reaches the same NoResult return.
                val ad = source as AdObject?
                if (ad != null) {
                    val cb = dependency as DismissListener?
                    if (ad is InterstitialAd) {
                        if (cb != null) ad.dispatchDismiss(CallbackWrapper(cb, 1)) else AdUtils.logError("Ad is missing on onAdDismiss", null)
                    } else {
                        AdUtils.logError("Invalid ad type to send onAdDismiss", null)
                    }
                } else {
                    AdUtils.logError("Missing callback on sendDismissCallbackOnMainThread", null)
                }
                return NoResult.INSTANCE
            }
            4 -> {
                val bundle = dependency as ServiceBundle
                // None of these lazies runs until AdProvider reads it, and the two settings-based
                // ones draw the controller (type 2) and the event details (type 3) from the same
                // shared Lazy.
                val q1 = LazyUtils.createLazy(ServiceBundleFactory(bundle, 0))
                val settingsLazy = owner as Lazy<*>
                val q2 = LazyUtils.createLazy(LazyServiceFactory(settingsLazy, 2))
                val q3 = LazyUtils.createLazy(LazyServiceFactory(settingsLazy, 3))
                val q4 = LazyUtils.createLazy(ServiceBundleFactory(bundle, 1))
                val q5 = LazyUtils.createLazy(ServiceBundleFactory(bundle, 2))
                val q6 = LazyUtils.createLazy(ServiceBundleFactory(bundle, 3))
                // The argument order differs from the creation order: the details lazy goes first
                // and the supplied AdClient lazy goes fourth.
                return AdProvider(q3, q1, q2, source as Lazy<AdClient>, q4, q5, q6)
            }
            5 -> {
                val fn = source as Function3<Any?, Any?, Any?, Any?>
                val hold = dependency as AdUnitHolder
                // The function's result must be an AdResult, or this cast throws.
                return fn(hold.data, hold, owner as ApplicationSettings) as AdResult
            }
            6 -> {
                val prefs = (source as AppContext).preferences()
                val t = (owner as ServiceBundle).dataTransformer()
                val role = com.appodeal.ads.adapters.iab.mraid.mrec.a_2(prefs, t)
                // One role and one transformer feed the parser and both error mappers.
                val parser = ResponseParser(role, t)
                val errors = ErrorMapper(role)
                val callback = CallbackWrapper(0)
                val secondErrors = ErrorMapper(role)
                val holder = dependency as ModuleHolder
                val config = holder.pipelineConfig.value
                val settings = holder.pipelineSettings.value
                // Evaluated but not passed on to the pipeline
                val name: String = holder.pipelineName.value
                val pipe = AdPipeline(parser, errors, callback, secondErrors, config, settings)
                // The event router is attached after construction rather than passed to
                // AdPipeline.
                pipe.eventRouter = AdEventRouter(14, 0)
                return pipe
            }
            else -> {
                // Any type code outside 0 to 6, including negative codes, ends up here.
                return AdDataSource((source as AdLoader2).viewModelHolder.value,
                    (dependency as AdController2).networkClient(),
                    (dependency as AdController2).adController(),
                    (owner as ServiceBundle).dataTransformer())
            }
        }
    }
}
