/*
 * One class serves as a callback, listener or helper for many unrelated SDK and platform
 * interfaces. Each instance has a role picked by the integer `type`, and one untyped `data` slot
 * holds the collaborator for that role. The secondary constructors set both at once. Each override
 * or helper casts `data` to the type it expects and forwards to it, so it only works on an
 * instance built for that role. The companion functions are stateless JSON helpers: session
 * parsing, eCPM assignment and converting a Bundle to an event.
 */
package app.adapter

import adcache.AdCache
import adloading.AdLoadListener
import adloading.AdLoadRequest
import adtypes.AdTypeNames
import analytics.AnalyticsEventReceiver
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.webkit.WebView
import androidx.work.impl.WorkDatabase
import breadcrumbs.BreadcrumbSource
import builders.DataBuilder
import com.amazon.device.ads.DTBAdSize
import com.appodeal.ads.ShowError
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.t1
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.moloco.sdk.acm.eventprocessing.DBRequestWorker
import com.my.target.common.models.IAdLoadingError
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.banners.NativePromoBanner
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener
import completion.CompletionTask
import continuations.ResumableContinuation
import crashlogging.CrashLogger
import crashreporting.BreadcrumbHandler
import crashreporting.LogWriteTask
import deferred.DeferredTask
import enums.EnumOrdinals
import failures.RequestFailure
import interstitial.InterstitialAdHolder
import kotlin.Pair
import logging.ConsentLog
import app.ads.AdRequest2
import measurement.ChildViewProcessor
import measurement.DeviceEnvironment
import app.ads.DeviceVolumeProvider
import app.ads.EventCacheStore
import app.ads.JsMessageHandler
import app.ads.JsonUtils
import measurement.MeasurementSession
import measurement.MeasurementUtils
import app.ads.ObserverRegistry
import measurement.OutputDeviceSwitchMap
import app.ads.ViewInfoProvider
import app.ads.ViewTracker
import network.HandlerExecutor
import network.NetworkRequest
import network.NetworkResult
import network.ResponseDelivery
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import reflection.BoundaryProxies
import rewarded.RewardedAdHolder
import rewarded.RewardedAdPresenter
import timeouts.TimeoutRunner
import work.BackoffPolicy
import work.ConstraintsBuilder
import work.WorkInputData
import work.WorkRequestBuilder
import work.WorkRequestBuilderBase
import workimpl.WorkManagerProvider
import java.io.Serializable
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * `type` is read in several places. The init block gives type 29 a Rect, the JSON constructor
 * treats 25 specially, `onAdLoaded()` picks the interstitial holder for 26, and `executeTask`
 * branches on 7 and 12. The typed constructors fix the code: 5 rewarded callback, 6 native
 * callback, 1 WorkDatabase, 2 handler executor, 9 another adapter, 10 storage, 17 toggle group, 24
 * init config.
 */
class MultiCallbackAdapter(var type: Int) : WebViewProviderFactory, ResponseDelivery, LevelPlayInitListener, LevelPlayRewardedAdListener,
    NativeAd.NativeAdListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener, JsMessageHandler, ViewInfoProvider,
    com.google.android.material.button.a_2, BreadcrumbSource, AnalyticsEventReceiver, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Boolean>, AdLoadListener,
    OnUserEarnedRewardListener {

    /**
     * Shared by every member and cast on each use. Besides the constructors, it is reassigned by
     * `loadAmazonBid` (as a result cache) and by `registerAnalyticsReceiver`.
     */
    var data: Any? = null

    /**
     * The primary init runs before any secondary constructor body, so `MultiCallbackAdapter(x,
     * 29)` first stores a Rect and then replaces it with `x`.
     */
    init {
        // Type 29 keeps a reusable Rect
        if (type == 29) {
            data = Rect()
        }
    }

    /**
     * `variant` is not read. `data` is cleared afterwards, so with type 29 the Rect from the init
     * block is discarded.
     */
    constructor(type: Int, variant: Int) : this(type) {
        data = null
    }

    constructor(callback: UnifiedRewardedCallback) : this(5) {
        data = callback
    }

    constructor(workDatabase: WorkDatabase) : this(1) {
        data = workDatabase
    }

    constructor(handler: Handler) : this(2) {
        // The Handler is wrapped so that `deliverResponse` can treat `data` as a plain Executor.
        data = HandlerExecutor(handler)
    }

    constructor(toggleButtonGroup: MaterialButtonToggleGroup) : this(17) {
        data = toggleButtonGroup
    }

    constructor(callback: UnifiedNativeCallback) : this(6) {
        data = callback
    }

    constructor(context: Any?, type: Int) : this(type) {
        data = context
    }

    constructor(keyValueStorage: com.appodeal.ads.storage.c_2) : this(10) {
        data = keyValueStorage
    }

    constructor(initConfig: com.moloco.sdk.acm.i_2) : this(24) {
        data = initConfig
    }

    constructor(other: MultiCallbackAdapter) : this(9) {
        data = other
    }
    /**
     * Ignores the task and always returns null, so a chained task completes with a null result.
     */
    override fun then(task: Task<Any?>): Any? {
        return null
    }
    /**
     * Completes immediately with true whatever the previous result was.
     */
    override fun then(result: Any?): Task<Boolean> {
        return Tasks.forResult(true)
    }
    /**
     * For type 25 only the optional `soundOn` flag is kept. Every other type keeps the `settings`
     * object, or an empty one when it is absent, so `filterDisabledNetworks` and `isTypeDisabled`
     * always find a JSONObject.
     */
    constructor(json: JSONObject, type: Int) : this(type) {
        if (type != 25) {
            data = json.optJSONObject("settings") ?: JSONObject()
        } else {
            val key = "soundOn"
            // When the key is absent `data` stays null, which tells "not set" apart from false.
            if (json.has(key)) {
                data = json.optBoolean(key)
            }
        }
    }
    companion object {
        @JvmStatic
        fun parseSession(json: JSONObject): com.appodeal.ads.utils.session.b_2? {
            // Any missing key or wrong value type throws inside `runCatching`, and the whole parse
            // returns null. The constructor takes id, uuid, start timestamps and uptimes in a
            // different order from the reads, and the last three values are zero.
            return runCatching {
                val sessionUuid = json.getString("session_uuid")
                val sessionId = json.getInt("session_id")
                val uptime = json.getLong("session_uptime")
                val uptimeMono = json.getLong("session_uptime_m")
                val startTs = json.getLong("session_start_ts")
                val startTsMono = json.getLong("session_start_ts_m")
                com.appodeal.ads.utils.session.b_2(
                    sessionId,
                    sessionUuid,
                    startTs,
                    startTsMono,
                    uptime,
                    uptimeMono,
                    0L,
                    0L,
                    0L
                )
            }.getOrNull()
        }

        /**
         * Each entry's identity is its non-empty `name`, otherwise its `status`. Only entries
         * whose identity is in `keys` are touched. With `cap` true the entry is removed, and with
         * `cap` false it gets `ecpm` from `ecpmByNetwork`. With no `cap`, it gets `ecpm` only if
         * no entry with a different id shares its identity. Example: a lone entry named "x" gets
         * `ecpm` = `ecpmByNetwork["x"]`, but two entries with ids a and b both named "x" get
         * nothing.
         */
        @JvmStatic
        fun applyEcpmFloors(
            list: ArrayList<JSONObject>,
            keys: HashSet<String>,
            ecpmByNetwork: JSONObject,
        ) {
            // An empty key set means no entry can match, so the list is left unchanged.
            if (keys.isEmpty()) {
                return
            }
            val iterator: MutableIterator<*> = list.iterator()
            loop0@ while (iterator.hasNext()) {
                val next: Any = iterator.next()
                val nextObj: JSONObject = next as JSONObject
                // Passing null as fallback makes a missing `status` null rather than "", and a
                // non-empty `name` overrides it.
                var optString: String? = nextObj.optString("status", null)
                val optString2: String? = nextObj.optString("name", null)
                if (!(optString2 == null || optString2.isEmpty())) {
                    optString = optString2
                }
                // Entries with no usable identity are never modified.
                if (optString == null || !(!optString.isEmpty())) continue
                if (!keys.contains(optString)) continue
                if (!nextObj.has("cap")) {
                    val optString3 = nextObj.optString("id")
                    var optString4 = nextObj.optString("status")
                    val optString5 = nextObj.optString("name", null)
                    if (!(optString5 == null || optString5.isEmpty())) {
                        optString4 = optString5
                    }
                    // Scans the whole list again to find other entries with the same identity.
                    // Nothing is removed during this scan, so the outer iterator stays valid.
                    val innerIterator = list.iterator()
                    while (innerIterator.hasNext()) {
                        val next2 = innerIterator.next()
                        val nextObj2: JSONObject = next2 as JSONObject
                        val optString6 = nextObj2.optString("id")
                        // Entries with the current id are skipped, which stops an entry from
                        // matching itself. `optString("id")` gives "" when the id is missing, so
                        // entries without ids also skip one another.
                        if (optString6 != null && optString6 == optString3) {
                            continue
                        }
                        var optString7 = nextObj2.optString("status")
                        val optString8 =
                            nextObj2.optString("name", null)
                        if (!(optString8 == null || optString8.isEmpty())) {
                            optString7 = optString8
                        }
                        // A shared identity leaves this entry without `ecpm` and moves on to the
                        // next outer entry.
                        if (optString7 != null && optString7 == optString4) {
                            continue@loop0
                        }
                    }
                    // `getDouble` throws JSONException when the identity has no value in
                    // `ecpmByNetwork`, and the exception leaves this method.
                    nextObj.put("ecpm", ecpmByNetwork.getDouble(optString))
                } else if (nextObj.getBoolean("cap")) {
                    // Removal goes through the outer iterator, the only structural change made to
                    // the list.
                    iterator.remove()
                } else {
                    nextObj.put("ecpm", ecpmByNetwork.getDouble(optString))
                }
            }
        }

        /**
         * Every Bundle entry is copied under its own key into `parameters`, giving
         * `{"name":…,"parameters":{…}}`. In org.json, putting a null name removes the mapping, so
         * a null name yields no `name` field.
         */
        @JvmStatic
        fun bundleToJsonEvent(
            bundle: Bundle,
            name: String?,
        ): String {
            val obj = JSONObject()
            val params = JSONObject()
            for (key in bundle.keySet()) {
                params.put(key, bundle[key])
            }
            obj.put("name", name)
            obj.put("parameters", params)
            return obj.toString()
        }
    }
    /**
     * Collects the distinct root views of every registered session whose view is attached, shown
     * and has no fully transparent ancestor. It orders them by ascending `z` and passes each to
     * the tracker, with `data` as the provider. Example: roots found with z 0, 5 and then 2 are
     * processed in the order 0, 2, 5.
     */
    override fun reportViewInfo(
        view: View,
        root: JSONObject,
        visibilityTracker: ChildViewProcessor,
        covered: Boolean,
        intersected: Boolean,
    ) {
        val sortedSet = ArrayList<View>()
        // A missing registry leaves the list empty, so the tracker is not called.
        val identitySet = ObserverRegistry.INSTANCE
        if (identitySet != null) {
            val collection =
                Collections.unmodifiableCollection(identitySet.sessions)
            // Identity-based lookup counts a root once per object, even when many sessions share
            // it.
            val set =
                IdentityHashMap<View, View>(
                    collection.size * 2 + 3
                )
            outer@ for (session in collection) {
                val view2 = session.viewRef.get() as View?
                if (view2 != null && view2.isAttachedToWindow && view2.isShown) {
                    var view3: View? = view2
                    // Skip views hidden by a fully transparent ancestor
                    while (view3 != null) {
                        if (view3.alpha == 0.0f) {
                            continue@outer
                        }
                        val parent: ViewParent? = view3.parent
                        view3 = parent as? View
                    }
                    val rootView = view2.rootView
                    if (rootView != null && !set.containsKey(rootView)) {
                        set[rootView] = rootView
                        val rootZ = rootView.z
                        var i = sortedSet.size
                        // Insertion sort that stops at the first element not above `rootZ`, so
                        // roots with equal z keep their discovery order.
                        while (i > 0 && (sortedSet[i - 1] as View).z > rootZ) {
                            i--
                        }
                        sortedSet.add(i, rootView)
                    }
                }
            }
        }
        // Roots reach the tracker from lowest to highest z.
        val it: java.util.Iterator<*> = sortedSet.iterator()
        while (it.hasNext()) {
            val view4 = it.next() as View
            (visibilityTracker as ViewTracker).processView(view4, data as ViewInfoProvider, root, intersected)
        }
    }

    /**
     * The first non-null result is kept in `data` and returned to every later call without loading
     * again. A null result, such as from a timeout, is stored as null, so the next call tries
     * again.
     */
    suspend fun loadAmazonBid(
        adSize: DTBAdSize,
        amazonAdDataCacheTime: Long,
    ): Serializable? {
        // The cast assumes `data` is null or a Pair, which is what this method itself stores.
        val cached = data as Pair<*, *>?
        if (cached != null) {
            logInternal("AmazonAdLoader", "all load calls except the first one are ignored")
            return cached
        }
        val result = TimeoutRunner.runWithTimeout(
            amazonAdDataCacheTime,
            com.appodeal.ads.adapters.applovin_max.mediation.amazon.d_2(adSize, null, 0)
        ) as Pair<*, *>?
        data = result
        return result
    }
    /**
     * Always returns a view-state object whose `noOutputDevice` is true only when the status maps
     * to 1. The measured output status is used only when the mode type is 4. Every other mode, or
     * a missing UiModeManager, uses status 2.
     */
    override fun getViewState(view: View): JSONObject {
        var z = false
        val obj = JsonUtils.createViewState(0, 0, 0, 0)
        val uiModeManager =
            DeviceEnvironment.uiModeManager
        val modeType = uiModeManager?.currentModeType
        val status: Int =
            if (modeType != null && modeType != 1 && modeType == 4) {
                MeasurementUtils.outputDeviceStatus
            } else {
                2
            }
        when (OutputDeviceSwitchMap.mapping[EnumOrdinals.ordinalOf(status)]) {
            1 -> {
                z = true
            }
            else -> {}
        }
        // A failed put is logged, and the object is still returned without the flag.
        try {
            obj.put("noOutputDevice", z)
        } catch (e: JSONException) {
            DeviceEnvironment.logError("Error with setting output device status", e)
        }
        return obj
    }
    /**
     * Revenue is reported before the load, so the receiver already has the revenue data when it
     * learns the ad is ready.
     */
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        val ext = com.appodeal.ads.adapters.level_play.ext.d_2.c(adInfo)
        (data as UnifiedRewardedCallback).onAdRevenueReceived(ext)
        (data as UnifiedRewardedCallback).onAdLoaded(ext)
    }

    /**
     * Stores the loaded holder in the cache's map under the request key, replacing any earlier
     * entry for that key. Type 26 expects an interstitial holder, and every other type expects a
     * rewarded holder.
     */
    override fun onAdLoaded() {
        val data = this.data as DeferredTask
        val map_ = data.target as AdCache
        val map = map_.loadedAds as MutableMap<Any?, Any?>
        val type = data.request as AdLoadRequest
        val key = type.key
        val value = when (this.type) {
            26 -> data.result as InterstitialAdHolder
            else -> data.result as RewardedAdHolder
        }
        map[key] = value
    }
    /**
     * This getter and the three factory methods below all need `data` to be a boundary factory, as
     * set through `MultiCallbackAdapter(context, type)`.
     */
    override fun getWebViewFeatures(): Array<String> {
        return (this.data as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * The raw provider object is adapted to the boundary interface through a proxy rather than a
     * direct cast.
     */
    override fun createWebView(view: WebView?): WebViewProviderBoundaryInterface {
        return BoundaryProxies.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (this.data as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryProxies.castTo(
            StaticsBoundaryInterface::class.java,
            (this.data as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryProxies.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (this.data as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }
    /**
     * The request is marked delivered and tagged before the delivery task is posted, so the posted
     * task sees it already marked. `data` must be the executor built by the Handler constructor.
     */
    fun deliverResponse(request: NetworkRequest, networkResponse: NetworkResult?, runnable: CompletionTask?) {
        request.markDelivered()
        request.addMarker("post-response")
        val executor = data as Executor
        executor.execute(DeferredTask(request, networkResponse, runnable, 3, 0))
    }
    /**
     * Type 7 posts work to the main-thread handler. Type 12 makes sure the measurement session is
     * active and then publishes `bufferFinish` with no properties. Every other type expects the
     * init config and enqueues one background work request. That request carries the url and keyed
     * values from the config, uses exponential backoff and has the built constraints.
     */
    fun executeTask() {
        when (type) {
            7 -> t1.a.post(com.applovin.impl.sdk.v_2(this, 10))
            12 -> {
                MeasurementUtils.ensureSessionActive(this.data as MeasurementSession)
                (data as MeasurementSession).eventPublisher.publish("bufferFinish", null)
            }
            else -> {
                val constraintsBuilder = ConstraintsBuilder()
                constraintsBuilder.configure()
                val constraints = constraintsBuilder.build()
                val urlConfig = data as com.moloco.sdk.acm.i_2
                val pair = Pair("url", urlConfig.b)
                val appKeyConfig = data as com.moloco.sdk.acm.i_2
                val appKey = appKeyConfig.e.get("AppKey")
                val appBundleConfig = data as com.moloco.sdk.acm.i_2
                val appBundle = appBundleConfig.e.get("AppBundle")
                val appVersionConfig = data as com.moloco.sdk.acm.i_2
                val appVersion = appVersionConfig.e.get("AppVersion")
                val osConfig = data as com.moloco.sdk.acm.i_2
                val os = osConfig.e.get("OS")
                val osvConfig = data as com.moloco.sdk.acm.i_2
                val osv = osvConfig.e.get("osv")
                val sdkVersionConfig = data as com.moloco.sdk.acm.i_2
                val sdkVersion = sdkVersionConfig.e.get("SdkVersion")
                val mediatorConfig = data as com.moloco.sdk.acm.i_2
                var inputData: WorkInputData? = null
                // Values missing from the config map become null entries in the request data.
                val requestData = mapOf(
                    pair,
                    Pair("AppKey", appKey),
                    Pair("AppBundle", appBundle),
                    Pair("AppVersion", appVersion),
                    Pair("OS", os),
                    Pair("osv", osv),
                    Pair("SdkVersion", sdkVersion),
                    Pair("Mediator", mediatorConfig.e.get("Mediator"))
                )
                try {
                    val list = ArrayList<Pair<*, *>>(requestData.size)
                    for (entry in requestData.entries) {
                        val key = entry.key
                        val value = entry.value
                        list.add(Pair(key, value))
                    }
                    val pairs = list.toTypedArray()
                    val array = Arrays.copyOf(pairs, pairs.size)
                    val dataBuilder = DataBuilder(2)
                    for (pair2 in array) {
                        // `putValue` takes the value first and the key second.
                        dataBuilder.putValue(pair2.second, pair2.first as String)
                    }
                    inputData = dataBuilder.build()
                } catch (e: Exception) {
                    Log.e("DBPeriodicRequest", e.message + ". Data: " + requestData)
                }
                if (inputData != null) {
                    // `spec` is changed in place to attach the constraints before the builder is
                    // finished.
                    val requestBuilder: WorkRequestBuilderBase = WorkRequestBuilder(DBRequestWorker::class.java)
                    val requestBase = requestBuilder.spec
                    requestBase.constraints = constraints
                    val builderWithData = requestBuilder.setInputData(inputData)
                    val workRequest =
                        builderWithData.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, TimeUnit.MILLISECONDS).build()
                    val contextConfig = data as com.moloco.sdk.acm.i_2
                    val repository = WorkManagerProvider.getInstance(contextConfig.c)
                    repository.enqueue(workRequest)
                }
            }
        }
    }

    /**
     * Saves each tracking event of a failed request to preferences, keyed by name plus timestamp.
     * Example: event `click` at 1000 is stored under `click1000`, and a second event with the same
     * pair overwrites it. An exception stops the loop but keeps events already applied.
     */
    override fun onRequestFailed(r: AdRequest2?, d: RequestFailure?) {
        MeasurementUtils.logError("Request " + (r?.name) + " failed!", null)
        if (r != null) {
            val p = r.trackingEvents
            if (p != null) {
                val store = this.data as EventCacheStore
                try {
                    for (obj in MeasurementUtils.toJsonObjectList(p) as ArrayList<JSONObject>) {
                        val sharedPreferences = store.preferences
                        val edit = sharedPreferences.edit()
                        val eventKey = obj.getString("event_name") + obj.getLong("event_timestamp")
                        edit.putString(eventKey, obj.toString()).apply()
                    }
                } catch (e: Exception) {
                    MeasurementUtils.logError("cacheEventToTrackingRequestBodyAndSave error $e", null)
                }
            }
        }
    }

    /**
     * Success needs no action, because only failed events are cached.
     */
    override fun onRequestSucceeded(r: AdRequest2?, response: JSONObject?) {
    }

    /**
     * Removes every entry whose `status` or `name` appears in `disable_networks` for this ad
     * type's code. Unlike `applyEcpmFloors`, either field may match. Any exception is logged, and
     * the list may be left only partly filtered.
     */
    fun filterDisabledNetworks(list: ArrayList<JSONObject>, type: AdType) {
        try {
            val dataObj: JSONObject = data as JSONObject
            val string = "disable_networks"
            val optJSONObject = dataObj.optJSONObject(string)
            // A missing section or type yields an empty array, which leaves the list untouched.
            val optJSONArray = optJSONObject?.optJSONArray(AdTypeNames.codeOf(type)) ?: JSONArray()
            if (optJSONArray.length() != 0) {
                val keys = HashSet<String>(optJSONArray.length())
                for (i in 0 until optJSONArray.length()) {
                    keys.add(optJSONArray.getString(i))
                }
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val nextObj: JSONObject = next as JSONObject
                    val optString: String? = nextObj.optString("status", null)
                    val optString2: String? = nextObj.optString("name", null)
                    if (optString == null || !(!optString.isEmpty()) || !keys.contains(optString)) {
                        if (optString2 == null || !(!optString2.isEmpty()) || !keys.contains(
                                optString2
                            )
                        ) {
                            continue
                        }
                    }
                    iterator.remove()
                }
            }
        } catch (e: Exception) {
            com.appodeal.ads.utils.Log.log(e)
        }
    }

    /**
     * Searches the array's JSON text for the quoted type code. The quotes stop partial matches:
     * code `ab` is not found in `["xab"]`.
     */
    fun isTypeDisabled(type: AdType): Boolean {
        val prefs: JSONObject = data as JSONObject
        val string = "disable_type"
        val optJSONArray = prefs.optJSONArray(string)
        return if (optJSONArray != null) {
            val charSequence: CharSequence = optJSONArray.toString()
            val quotedType = """"${AdTypeNames.codeOf(type)}""""
            charSequence.contains(quotedType, false)
        } else {
            false
        }
    }
    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
        val data = (this.data as UnifiedRewardedCallback)
        data.onAdClicked()
    }

    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        val data = (this.data as UnifiedRewardedCallback)
        data.onAdClosed()
    }

    /**
     * The error is printed first and then passed on as a show failure that carries the same
     * message and code.
     */
    override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
        val data = (this.data as UnifiedRewardedCallback)
        data.printError(error.errorMessage, error.errorCode)
        val data2: UnifiedAdCallback = this.data as UnifiedRewardedCallback
        val ext = com.appodeal.ads.adapters.level_play.ext.d_2.a
        val callbackError = ShowError.NetworkShowError.ErrorOnCallback(
            error.errorMessage,
            error.errorCode
        )
        data2.onAdShowFailed(callbackError)
    }

    /**
     * Revenue is reported before `onAdShown`, in the same order as on load.
     */
    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
        val data = this.data as UnifiedRewardedCallback
        data.onAdRevenueReceived(com.appodeal.ads.adapters.level_play.ext.d_2.c(adInfo))
        val data2 = this.data as UnifiedRewardedCallback
        data2.onAdShown()
    }

    /**
     * Updated ad info only refreshes revenue and does not change the ad's state.
     */
    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
        val data = this.data as UnifiedRewardedCallback
        data.onAdRevenueReceived(com.appodeal.ads.adapters.level_play.ext.d_2.c(adInfo))
    }

    /**
     * The LevelPlay error is converted before it is reported as a load failure.
     */
    override fun onAdLoadFailed(error: LevelPlayAdError) {
        val data = this.data as UnifiedRewardedCallback
        data.printError(error.errorMessage, error.errorCode)
        val data2 = this.data as UnifiedRewardedCallback
        data2.onAdLoadFailed(com.appodeal.ads.adapters.level_play.ext.d_2.a(error))
    }

    /**
     * The reward amount is not read, and the callback is only told that the ad finished.
     */
    override fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo) {
        val data = this.data as UnifiedRewardedCallback
        data.onAdFinished()
    }

    override fun onClick(nativeAd: NativeAd) {
        (data as UnifiedNativeCallback).onAdClicked()
    }
    /**
     * The consent update failure is logged and then resumes the waiting continuation with a
     * failure built from the form error.
     */
    override fun onConsentInfoUpdateFailure(umpError: FormError) {
        val message = "[UMP] OnConsentInfoUpdateFailureListener: $umpError"
        ConsentLog.log(message, null)
        val data = this.data as ResumableContinuation
        data.resumeWith(Result.failure(com.appodeal.consent.ump.f_2.a(umpError)))
    }

    /**
     * Does nothing until `registerAnalyticsReceiver` has stored a handler. The breadcrumb text is
     * the serialized event with a fixed prefix. It is written on the controller's worker, with
     * time measured from the core's start time.
     */
    override fun onEvent(name: String?, params: Bundle) {
        val data2 = this.data as BreadcrumbHandler?
            ?: return
        try {
            val breadcrumb = "\$A\$:" + bundleToJsonEvent(params, name)
            val core = data2.core
            val elapsed = System.currentTimeMillis() - core.startTime
            val controller = core.controller
            controller.worker.submit(LogWriteTask(controller, elapsed, breadcrumb))
        } catch (e: JSONException) {
            CrashLogger.INSTANCE.logWarning("Unable to serialize Firebase Analytics event to breadcrumb.", null)
        }
    }

    /**
     * Both init outcomes are reported through the same callback as a boolean.
     */
    override fun onInitFailed(error: LevelPlayInitError) {
        logInternal("LevelPlayInitializer", "onInitFailed. Message: ${error.errorMessage}, code: ${error.errorCode}")
        (data as com.appodeal.ads.adapters.level_play.c_2).a(false)
    }

    override fun onInitSuccess(configuration: LevelPlayConfiguration) {
        logInternal("LevelPlayInitializer", "onInitSuccess")
        (data as com.appodeal.ads.adapters.level_play.c_2).a(true)
    }

    /**
     * A missing banner gives empty strings for the title, description and CTA, and a null rating.
     */
    override fun onLoad(nativePromoBanner: NativePromoBanner, nativeAd: NativeAd) {
        (data as UnifiedNativeCallback).onAdLoaded(
            com.appodeal.ads.adapters.inmobi.native_ad.b_2(
                nativeAd,
                nativeAd.banner?.title ?: "",
                nativeAd.banner?.description ?: "",
                nativeAd.banner?.ctaText ?: "",
                nativeAd.banner?.rating
            )
        )
    }

    /**
     * The original reason is printed, but every no-ad case is reported as NoFill.
     */
    override fun onNoAd(errorReason: IAdLoadingError, nativeAd: NativeAd) {
        (data as UnifiedNativeCallback).printError(errorReason.message, errorReason.code)
        (data as UnifiedNativeCallback).onAdLoadFailed(LoadingError.NoFill)
    }

    /**
     * Show and video events need no forwarding, so these overrides are empty.
     */
    override fun onShow(nativeAd: NativeAd) {
    }

    /**
     * The reward item's contents are not passed on, and only the presenter's listener is notified.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        ((this.data as RewardedAdPresenter).rewardListener).onUserEarnedReward()
    }

    override fun onVideoComplete(nativeAd: NativeAd) {
    }

    override fun onVideoPause(nativeAd: NativeAd) {
    }

    override fun onVideoPlay(nativeAd: NativeAd) {
    }

    /**
     * Replaces `data`. Passing null makes later `onEvent` calls return without recording anything.
     */
    override fun registerAnalyticsReceiver(p: BreadcrumbHandler?) {
        data = p
        CrashLogger.INSTANCE.logDebug("Registered Firebase Analytics event receiver for breadcrumbs", null)
    }


    /**
     * The duration must be greater than 0 and the player volume must be within 0..1. Example:
     * duration 10 with volume 0.5 is published, while volume 1.2 throws before the session is
     * checked. The event adds the current device volume.
     */
    fun sendMediaStart(
        mediaDuration: Float,
        mediaPlayerVolume: Float,
    ) {
        if (mediaDuration <= 0.0f) {
            throw IllegalArgumentException("Invalid Media duration")
        } else if (mediaPlayerVolume < 0.0f || mediaPlayerVolume > 1.0f) {
            throw IllegalArgumentException("Invalid Media volume")
        } else {
            MeasurementUtils.ensureSessionActive(this.data as MeasurementSession)
            val physicalVolumeProperties = JSONObject()
            JsonUtils.put(physicalVolumeProperties, "duration", mediaDuration)
            JsonUtils.put(
                physicalVolumeProperties,
                "mediaPlayerVolume",
                mediaPlayerVolume
            )
            JsonUtils.put(
                physicalVolumeProperties,
                "deviceVolume",
                DeviceVolumeProvider.getInstance().currentVolume
            )
            (this.data as MeasurementSession).eventPublisher.publish("start", physicalVolumeProperties)
        }
    }
    /**
     * Same volume bounds as `sendMediaStart`. The event carries the player volume and the current
     * device volume.
     */
    fun sendVolumeChange(volume: Float) {
        if (volume < 0.0f || volume > 1.0f) {
            throw IllegalArgumentException("Invalid Media volume")
        } else {
            MeasurementUtils.ensureSessionActive(this.data as MeasurementSession)
            val physicalVolumeProperties = JSONObject()
            JsonUtils.put(
                physicalVolumeProperties,
                "mediaPlayerVolume",
                volume
            )
            JsonUtils.put(
                physicalVolumeProperties,
                "deviceVolume",
                DeviceVolumeProvider.getInstance().currentVolume
            )
            (this.data as MeasurementSession).eventPublisher.publish("volumeChange", physicalVolumeProperties)
        }
    }



}
