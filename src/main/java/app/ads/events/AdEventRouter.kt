/*
 * Wraps many unrelated callback, adapter and helper roles in one class: each instance keeps an
 * integer `kind` and a single `target` object, and every method works by casting `target` to the
 * type that role needs. Which methods may be called therefore depends on the constructor used, and
 * the wrong combination fails at the cast with a ClassCastException. Only onAdLoaded(),
 * onSuccess(), onFailure() and toString() branch on `kind`; the other methods rely on the type of
 * `target` alone. Some roles keep state in `target` across calls, such as the location buffer in
 * getViewInfo and the network list used by the registry lookups.
 */
package app.ads.events

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.y2_2
import app.ads.AdLogger
import app.ads.JsBridge
import app.ads.JsonUtils
import app.ads.MeasurementSession
import app.ads.SessionChecks
import app.ads.VideoPosition
import app.ads.ViewInfoProvider
import app.ads.ViewTreeWalker
import app.ads.ViewWalker
import app.ads.WebViewLoader
import app.ads.errors.LoadErrorType
import app.analytics.AnalyticsBridge
import app.cache.AdCache
import app.common.Holder
import app.core.NetworkRegistryState
import app.core.ViewMaps
import app.crash.CrashHandler
import app.crash.TaskAwaiter
import app.crash.UncaughtExceptionTask
import app.fullscreen.FullscreenAdEntry
import app.json.JsonEncoderConfig
import app.json.JsonEncoderContext
import app.loading.AdLoadListener
import app.loading.LoadRequest
import app.logging.CrashLogger
import app.markup.MarkupElement
import app.rewarded.RewardedAdEntry
import app.rewarded.RewardedAdListener
import app.settings.SettingsProvider
import app.tracking.AppEventListener
import app.util.ClassCreator
import app.view.ViewCommand
import com.appodeal.ads.AdNetwork
import com.appodeal.ads.AdNetworkBuilder
import com.appodeal.ads.Appodeal
import com.appodeal.ads.ShowError
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.modules.common.internal.service.ConnectorCallback
import com.appodeal.ads.modules.common.internal.service.ServiceData
import com.appodeal.ads.modules.common.internal.service.model.PartnerParams
import com.appodeal.ads.service.ServiceError
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.utils.Log
import com.appodeal.ads.x6_2
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.parameters.ConsentUpdateRequestParametersAsync
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.components.ComponentDiscoveryService
import com.smaato.sdk.core.errorreport.ErrorReporter
import com.smaato.sdk.core.log.LogDomain
import com.smaato.sdk.core.network.Call
import com.smaato.sdk.core.network.Callback
import com.smaato.sdk.core.network.Response
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject

class AdEventRouter : ConnectorCallback, com.appodeal.ads.adapters.iab.utils.c_2, LevelPlayInterstitialAdListener,
    com.appodeal.ads.initializing.e_2, ViewInfoProvider, ViewCommand, AppEventListener, Callback, AdLoadListener,
    OnUserEarnedRewardListener {

    /**
     * Chooses the branch taken in onAdLoaded(), onSuccess(), onFailure() and toString(); every
     * other method ignores it.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The one collaborator of this instance; its runtime type must match what the called method
     * casts it to.
     */
    @JvmField
    var target: Any? = null

    // The second argument only selects this constructor.
    constructor(kind: Int, marker: Int) {
        this.kind = kind
    }

    /**
     * Kinds 9, 11 and 29 each get a fresh empty container; any other value reads a shared service
     * value instead. For example, kind 11 gets a two-element IntArray that getViewInfo reuses as
     * its location buffer.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            9 -> target = MutableStateFlow(emptyList<Any>())
            11 -> target = IntArray(2)
            29 -> target = ConcurrentLinkedQueue<Any>()
            else -> target = com.appodeal.ads.services.n_2.a.value as com.appodeal.ads.services.j_2
        }
    }

    /**
     * General form: stores any collaborator under any kind.
     */
    constructor(target: Any, i: Int) {
        kind = i
        this.target = target
    }

    /**
     * Delegates with the component discovery service class as target and kind 19.
     */
    constructor() : this(ComponentDiscoveryService::class.java, 19)

    /**
     * Kind 4; the interstitial listener methods below forward to this callback.
     */
    constructor(callback: UnifiedInterstitialCallback) {
        kind = 4
        target = callback
    }

    /**
     * Only the context provider is kept, under kind 7; the consent manager argument is not stored.
     */
    constructor(manager: ConsentManager, contextProvider: com.appodeal.ads.context.h_2) {
        kind = 7
        target = contextProvider
    }

    /**
     * Kind 18. The behavior is configured here, before any dismissView() call, so dismissal uses
     * start-to-end swipes only.
     */
    constructor(behavior: SwipeDismissBehavior<*>) {
        kind = 18
        target = behavior
        // Alpha fading starts at 10% and ends at 60% of the view's width of swipe travel.
        behavior.setStartAlphaSwipeDistance(0.1f)
        behavior.setEndAlphaSwipeDistance(0.6f)
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)
    }

    /**
     * Kind 5. One builder per network value is built by reflection and published as the registry's
     * network list, which the lookup methods later read.
     */
    constructor(state: NetworkRegistryState, classCreator: ClassCreator) {
        kind = 5
        target = state
        // mapNotNull drops each network whose builder cannot be created, so one failing network
        // does not stop the others.
        val builders = com.appodeal.ads.initializing.g_2.values().mapNotNull { network ->
            val className = network.c + "\$builder"
            // The class name is the network's `c` value followed by "$builder". Loading is done
            // with initialize set to false, so static initialization waits until newInstance().
            // Any error, including a missing class or a missing public no-arg constructor, is
            // captured by runCatching rather than thrown.
            val result = runCatching {
                val builderClass =
                    Class.forName(className, false, ClassCreator::class.java.classLoader) as Class<AdNetworkBuilder>
                builderClass.newInstance()
            }
            // Failures are logged per network and the loop continues.
            val error = result.exceptionOrNull()
            if (error != null) {
                logInternal("AdNetworkRegistry", "Error while creating instance for $network", error)
            }
            val builder = result.getOrNull() as AdNetworkBuilder?
            if (builder != null) Pair(network, builder) else null
        }
        // The whole list is assigned at once, so collectors of the flow see a single value holding
        // every created builder.
        val registryState = target as NetworkRegistryState
        (registryState.networks as MutableStateFlow<List<com.appodeal.ads.initializing.c_2>>).value =
            builders.map { (network, builder) ->
                com.appodeal.ads.initializing.c_2(
                    network,
                    builder,
                    registryState.sessionManager as com.appodeal.ads.utils.session.k_2
                )
            }
        // Used only for its side effect: one success line per builder, logged after the list has
        // been published.
        builders.map { (network, _) ->
            logInternal("AdNetworkRegistry", "Builder for $network created successfully")
        }
    }

    /**
     * Builds partner parameters from the SDK's global values, with keywords taken from service
     * data.
     */
    override fun getPartnerParams(): PartnerParams {
        // Keywords come from the first Firebase entry among the service's data and are null when
        // there is none.
        val keywords = (target as com.appodeal.ads.services.j_2).d().filterIsInstance<ServiceData.Firebase>()
            .firstOrNull()?.getKeywordsAsString()
        return PartnerParams(
            Appodeal.getFrameworkName(),
            Appodeal.getEngineVersion(),
            Appodeal.getPluginVersion(),
            Appodeal.getVersion(),
            Appodeal.getSegmentId().toString(),
            com.appodeal.ads.utils.session.k_2.b.a.a()?.b?.b,
            com.appodeal.ads.k1_2.b().toString(),
            keywords
        )
    }

    /**
     * Only the fact of a reward is forwarded; the item's type and amount are dropped.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        (target as RewardedAdListener).callback.onUserEarnedReward()
    }

    /**
     * Moves the view by its full width off one side and makes it transparent; when the behavior
     * refuses the view, nothing changes and false is returned.
     */
    override fun dismissView(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            // Layout direction decides which physical side "start" is.
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val d = behavior.swipeDirection
            // Example: start-to-end in a left-to-right layout gives false, so the view moves right
            // by its width; the same swipe direction in a right-to-left layout moves it left. For
            // any other direction value neither clause holds, and the view moves right.
            val dismissToLeft = d == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl ||
                d == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl
            view.offsetLeftAndRight(if (dismissToLeft) -view.width else view.width)
            view.alpha = 0.0f
            return true
        }
        return false
    }

    /**
     * Each call builds a fresh encoder context from the configuration in `target`, so calls share
     * no writer state.
     */
    @Throws(IOException::class)
    fun writeJson(json: Writer, obj: Any?) {
        val config = target as JsonEncoderConfig
        val context = JsonEncoderContext(
            json,
            config.objectEncoders,
            config.valueEncoders,
            config.fallbackEncoder,
            config.ignoreNulls
        )
        // The value is added first, then unnest() closes the context's open nesting before the
        // buffered output is flushed.
        context.add(obj)
        context.unnest()
        // Without the flush, buffered text may never reach `json`.
        context.jsonWriter.flush()
    }

    /**
     * IOException is swallowed, so the result is whatever had been written before the failure,
     * possibly empty.
     */
    fun toJsonString(value: Any?): String {
        val writer = StringWriter()
        try {
            writeJson(writer, value)
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * A null view yields an all-zero rectangle.
     */
    override fun getViewInfo(view: View?): JSONObject {
        if (view == null) return JsonUtils.viewState(0, 0, 0, 0)
        val width = view.width
        val height = view.height
        // `target` must be an IntArray of at least two elements (see the kind 11 constructor). The
        // same array is reused by every call on this instance, and its values are read right after
        // being written.
        view.getLocationOnScreen(target as IntArray)
        val location = target as IntArray
        return JsonUtils.viewState(location[0], location[1], width, height)
    }

    /**
     * Hands each child to the walker with this instance as the provider and the same state and
     * propagate flags.
     */
    override fun visitChildren(
        view: View?,
        state: JSONObject?,
        walker: ViewWalker?,
        ordered: Boolean,
        propagate: Boolean
    ) {
        // Only a ViewGroup has children to visit.
        if (view !is ViewGroup) return
        if (ordered) {
            // Children are grouped by a float key and the groups are visited in ascending key order.
            val childrenByKey = HashMap<Float, ArrayList<View>>()
            // A list is created the first time a key appears, and children sharing a key keep
            // their layout order.
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                var children = ViewMaps.findGroup(child, childrenByKey) as ArrayList<View>?
                if (children == null) {
                    children = ArrayList()
                    ViewMaps.putGroup(child, childrenByKey, children)
                }
                children.add(child)
            }
            // Keys are sorted ascending, so children keyed 0.0 are walked before those keyed 2.0,
            // whatever their index order.
            val keys = ArrayList(childrenByKey.keys)
            Collections.sort(keys)
            for (key in keys) {
                // The keys come from the map itself, so every lookup finds a list.
                for (child in childrenByKey[key]!!) {
                    (walker as ViewTreeWalker).walk(child, this, state, propagate)
                }
            }
        } else {
            // Unordered mode walks children in plain index order.
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                (walker as ViewTreeWalker).walk(child, this, state, propagate)
            }
        }
    }

    /**
     * Forwards the bundle unchanged under a fixed origin and event name.
     */
    override fun logAppEvent(event: Bundle) {
        (target as AnalyticsBridge).logEvent("clx", "_ae", event)
    }

    /**
     * Holding the handler's lock means only one uncaught exception is processed at a time per
     * handler. The calling thread blocks until the report task ends.
     */
    fun onUncaughtException(
        settingsProvider: SettingsProvider,
        thread: Thread,
        ex: Throwable
    ) {
        val handler = target as CrashHandler
        synchronized(handler) {
            CrashLogger.DEFAULT.debug("Handling uncaught exception \"$ex\" from thread ${thread.name}", null)
            val timestamp = System.currentTimeMillis()
            // The timestamp is taken before submission, so it records when the exception was
            // handled, not when the task runs.
            val task = handler.worker.submit(UncaughtExceptionTask(handler, timestamp, ex, thread, settingsProvider))
            // A timeout and any other failure are logged differently; neither is rethrown, so the
            // caller continues.
            try {
                TaskAwaiter.await(task)
            } catch (e: TimeoutException) {
                CrashLogger.DEFAULT.error("Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                CrashLogger.DEFAULT.error("Error handling uncaught exception", e)
            }
        }
    }

    /**
     * `target` is a Holder of (entry, request, cache). The entry is stored in the cache under the
     * request id, replacing any earlier entry for that id.
     */
    override fun onAdLoaded() {
        when (kind) {
            // Kind 26 stores a rewarded entry; every other kind stores a fullscreen entry.
            26 -> {
                val params = target as Holder
                val container = params.third as AdCache
                val slotId = (params.second as LoadRequest).id
                container.ads[slotId] = params.first as RewardedAdEntry
            }

            else -> {
                val params = target as Holder
                val container = params.third as AdCache
                val slotId = (params.second as LoadRequest).id
                container.ads[slotId] = params.first as FullscreenAdEntry
            }
        }
    }

    /**
     * Kind 3 ignores the call; every other kind sends the measurement session's loaded event.
     */
    override fun onSuccess() {
        when (kind) {
            3 -> {} // No-op
            else -> {
                // Both session checks run before the once-only check.
                SessionChecks.checkLoadAllowed(target as MeasurementSession)
                SessionChecks.checkActive(target as MeasurementSession)
                val adSession = target as MeasurementSession
                // A second call throws IllegalStateException.
                check(!adSession.loadedEventSent) { "Loaded event can only be sent once" }
                val publisher = adSession.statePublisher
                JsBridge.shared.callMethod(publisher.currentWebView(), "publishLoadedEvent", null, publisher.sessionId)
                // The flag is set only after the bridge call returns, so if that call throws, a
                // later attempt can still send the event.
                adSession.loadedEventSent = true
            }
        }
    }

    /**
     * Kind 3 ignores the call, kind 12 reports a page-load timeout, and every other kind sends an
     * impression for the measurement session.
     */
    override fun onFailure() {
        when (kind) {
            3 -> {} // No-op
            // If the loader has no listener, the timeout is dropped.
            12 -> (target as WebViewLoader).listener?.onLoadError(LoadErrorType.WEB_VIEW_PAGE_LOAD_TIMEOUT)
            else -> {
                SessionChecks.checkImpressionAllowed(target as MeasurementSession)
                SessionChecks.checkActive(target as MeasurementSession)
                val adSession = target as MeasurementSession
                // The session is started when it has not started yet or has already finished;
                // start errors are swallowed.
                if (!adSession.started || adSession.finished) {
                    try {
                        adSession.start()
                    } catch (e: Exception) {
                        // a session that fails to start sends no impression
                    }
                }
                // This re-check lets the impression go out only if the session is now running. For
                // example, started=false leads to start(), then started=true and finished=false,
                // so the event is sent; if start() threw and left started false, nothing is sent.
                if (adSession.started && !adSession.finished) {
                    // A second impression throws IllegalStateException.
                    check(!adSession.impressionEventSent) { "Impression event can only be sent once" }
                    val publisher = adSession.statePublisher
                    JsBridge.shared.callMethod(
                        publisher.currentWebView(),
                        "publishImpressionEvent",
                        publisher.sessionId
                    )
                    adSession.impressionEventSent = true
                }
            }
        }
    }

    /**
     * Passes the value to the function stored in `target`.
     */
    override fun c(data: com.appodeal.ads.adapters.iab.utils.b_2?) {
        (target as (com.appodeal.ads.adapters.iab.utils.b_2?) -> Unit).invoke(data)
    }

    /**
     * Suspends until the callback object built from the continuation resumes it, and returns
     * whatever result it resumes with. This instance is passed into the request parameters.
     */
    suspend fun requestConsentUpdate(
        appKey: String?,
        tagForUnderAgeOfConsent: Boolean,
        mauId: String?,
        publisherId: String?
    ): Result<Any?> = suspendCancellableCoroutine { continuation ->
        ConsentManager.requestConsentInfoUpdate(
            ConsentUpdateRequestParametersAsync(
                appKey,
                tagForUnderAgeOfConsent,
                mauId,
                publisherId,
                com.appodeal.ads.regulator.usecases.c_2(this@AdEventRouter, null)
            ),
            com.appodeal.ads.adapters.applovin_max.mediation.amazon.c_2(continuation)
        )
    }

    /**
     * An unknown name returns null without logging.
     */
    fun getAdNetwork(type: AdType?, name: String?): AdNetwork? {
        val network = ClassCreator.networkByName(name) ?: return null
        // A registered network matches only when the type is in its current `e` list or in `d`.
        // Its network instance is read from `f` and may still be null.
        val registered = ((target as NetworkRegistryState).networks
            as MutableStateFlow<List<com.appodeal.ads.initializing.c_2>>).value
            .firstOrNull { it.a == network }
            ?.takeIf { ((it.e.value as List<*>) + it.d).contains(type) }
        val value = if (registered != null) registered.f.value as AdNetwork? else null
        logInternal("AdNetworkRegistry", "getAdNetwork($name, $type) --> $value")
        return value
    }

    /**
     * Same lookup as getAdNetwork without the ad-type filter.
     */
    override fun a(name: String?): AdNetwork? {
        val network = ClassCreator.networkByName(name) ?: return null
        val registered = ((target as NetworkRegistryState).networks
            as MutableStateFlow<List<com.appodeal.ads.initializing.c_2>>).value
            .firstOrNull { it.a == network }
        val value = if (registered != null) registered.f.value as AdNetwork? else null
        logInternal("AdNetworkRegistry", "getAdNetwork($name) --> $value")
        return value
    }

    /**
     * A null type lists every registered network. Each entry's `f` must already hold a network
     * instance, or its cast throws.
     */
    fun getAvailableNetworks(type: AdType?): Set<com.appodeal.ads.initializing.d_2> {
        return ((target as NetworkRegistryState).networks
            as MutableStateFlow<List<com.appodeal.ads.initializing.c_2>>).value
            .filter {
                // A type matches when it appears in the entry's current `e` list or in `d`.
                type == null || ((it.e.value as List<*>) + it.d).contains(type)
            }
            .map {
                com.appodeal.ads.initializing.d_2(
                    (it.f.value as AdNetwork).name,
                    (it.f.value as AdNetwork).adapterVersion,
                    (it.f.value as AdNetwork).version
                )
            }
            .toSet().also { logInternal("AdNetworkRegistry", "All available networks for $type --> $it") }
    }

    /**
     * Sends the session's loaded event with the video properties as payload, under the same checks
     * and once-only rule as onSuccess().
     */
    fun sendVastProperties(properties: y2_2) {
        SessionChecks.checkLoadAllowed(target as MeasurementSession)
        SessionChecks.checkActive(target as MeasurementSession)
        val adSession = target as MeasurementSession
        val json = JSONObject()
        try {
            json.put("skippable", properties.b)
            // The skip offset is included only for skippable video.
            if (properties.b) {
                json.put("skipOffset", properties.d as Float)
            }
            json.put("autoPlay", properties.c)
            json.put("position", properties.e as VideoPosition)
        } catch (e: JSONException) {
            AdLogger.error("VastProperties: JSON error", e)
        }
        // The once-only check comes after the payload is built. A JSON error above only logs, and
        // the event is still sent with the fields put before the error.
        check(!adSession.loadedEventSent) { "Loaded event can only be sent once" }
        val publisher = adSession.statePublisher
        JsBridge.shared.callMethod(publisher.currentWebView(), "publishLoadedEvent", json, publisher.sessionId)
        // As in onSuccess(), the flag is set only after the bridge call.
        adSession.loadedEventSent = true
    }

    /**
     * Service errors are only logged.
     */
    override fun onServiceDataError(serviceError: ServiceError) {
        Log.log(serviceError)
    }

    /**
     * Each service type feeds its data on; facebook analytics data is ignored.
     */
    override fun onServiceDataUpdated(it: ServiceData) {
        when (it) {
            is ServiceData.Firebase -> {
                // A blank instance id is only logged, and the keywords are still passed on.
                if (it.appInstanceId.isBlank()) {
                    Log.log("FirebaseService", "appInstanceId is null or empty")
                }
                x6_2.h("keywords", it.getKeywordsAsString())
            }
            is ServiceData.Adjust -> {
                // One call is made per conversion-data entry.
                it.conversionData.forEach { (key, value) ->
                    x6_2.g(key, value)
                }
            }
            is ServiceData.AppsFlyer -> {
                it.conversionData.forEach { (key, value) ->
                    x6_2.g(key, value)
                }
            }
            is ServiceData.FacebookAnalytics -> {}
        }
    }

    /**
     * Only the revenue data is forwarded.
     */
    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
        (target as UnifiedInterstitialCallback).onAdRevenueReceived(
            com.appodeal.ads.adapters.level_play.ext.d_2.c(adInfo)
        )
    }

    /**
     * Revenue is reported before the load notification.
     */
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        val impressionLevelData = com.appodeal.ads.adapters.level_play.ext.d_2.c(adInfo)
        (target as UnifiedInterstitialCallback).onAdRevenueReceived(impressionLevelData)
        (target as UnifiedInterstitialCallback).onAdLoaded(impressionLevelData)
    }

    /**
     * Revenue is reported before the shown notification.
     */
    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        (target as UnifiedInterstitialCallback).onAdRevenueReceived(
            com.appodeal.ads.adapters.level_play.ext.d_2.c(adInfo)
        )
        (target as UnifiedInterstitialCallback).onAdShown()
    }

    /**
     * The ad info is not forwarded.
     */
    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        (target as UnifiedInterstitialCallback).onAdClicked()
    }

    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        (target as UnifiedInterstitialCallback).onAdClosed()
    }

    /**
     * The raw message and code are printed before the error is converted and forwarded.
     */
    override fun onAdLoadFailed(levelPlayAdError: LevelPlayAdError) {
        (target as UnifiedInterstitialCallback).printError(levelPlayAdError.errorMessage, levelPlayAdError.errorCode)
        (target as UnifiedInterstitialCallback).onAdLoadFailed(
            com.appodeal.ads.adapters.level_play.ext.d_2.a(levelPlayAdError)
        )
    }

    /**
     * The raw message and code are wrapped as a show error on the callback.
     */
    override fun onAdDisplayFailed(
        levelPlayAdError: LevelPlayAdError,
        adInfo: LevelPlayAdInfo
    ) {
        (target as UnifiedInterstitialCallback).printError(levelPlayAdError.errorMessage, levelPlayAdError.errorCode)
        (target as UnifiedInterstitialCallback).onAdShowFailed(
            ShowError.NetworkShowError.ErrorOnCallback(
                levelPlayAdError.errorMessage,
                levelPlayAdError.errorCode
            )
        )
    }

    /**
     * Failed report requests are logged, and nothing more is done.
     */
    override fun onFailure(call: Call, e: Exception) {
        (target as ErrorReporter).logger.error(LogDomain.UNIFIED_BIDDING, "Error report request failed: %s", e)
    }

    override fun onResponse(call: Call, response: Response) {
        with(response.responseCode()) {
            // Any 2xx code counts as accepted, for example 204; codes such as 302 or 500 are
            // logged as errors along with the code.
            if (this in 200..299) {
                (target as ErrorReporter).logger.debug(
                    LogDomain.UNIFIED_BIDDING,
                    "Error report request has been accepted by server"
                )
            } else {
                (target as ErrorReporter).logger.error(
                    LogDomain.UNIFIED_BIDDING,
                    "Error report request has not been accepted, response code: %d",
                    this
                )
            }
        }
    }

    override fun toString(): String {
        // Kind 10 renders its markup element as an opening tag, for example <div id="x">. A null
        // element gives an empty string, and other kinds use the default object string.
        return if (kind == 10) {
            val element = target as MarkupElement?
            if (element == null) ""
            else String.format("<%s id=\"%s\">", element.tagName(), (target as MarkupElement).id)
        } else {
            super.toString()
        }
    }

    companion object {
        /**
         * Builds a kind 14 instance whose target is the set of privacy standards.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parsePrivacyStandards(obj: JSONObject) =
            AdEventRouter(14, 0).apply {
                // Starts from three default standards.
                target = hashSetOf("us_privacy", "coppa", "lgpd").let {
                    // If the array is missing, the defaults stay. Listed names are added to the
                    // defaults, so ["gdpr"] gives four entries.
                    val standards = obj.optJSONArray("privacyStandards")
                    if (standards != null) {
                        for (i in 0 until standards.length()) {
                            it.add(standards.getString(i))
                        }
                        // An explicitly empty array clears the defaults as well and gives an empty
                        // set.
                        if (standards.length() == 0) {
                            it.clear()
                        }
                    }
                    it
                }
            }
    }
}
