/*
 * Keeps three untyped slots whose meaning depends on an integer kind, so one object can serve as
 * an ad listener, a location source, a consent or crash helper, a value builder or an HTTP
 * settings request, depending on which constructor made it. Each constructor sets the kind and
 * fills primary, secondary and tertiary. The methods then cast those slots to the types their role
 * expects, so calling a method on an object of another kind fails with a cast exception. Ad load,
 * visibility and render callbacks forward to the loaders, controllers or publisher scopes held in
 * the slots. The location role shares a last known location through the companion object. The
 * settings role builds a URL, fetches it and parses the JSON reply.
 */
package com.appodeal.ads.adapters.iab.mraid.mrec

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Point
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import com.appodeal.ads.AdObject
import com.appodeal.ads.AdRequest
import com.appodeal.ads.DataRestrictions
import com.appodeal.ads.DeviceData
import com.appodeal.ads.LocationData
import com.appodeal.ads.SdkState
import com.appodeal.ads.UserSettings
import com.appodeal.ads.ViewAdRenderer
import com.appodeal.ads.adapters.applovin.mrec.MrecAdLoader
import com.appodeal.ads.adapters.bidon.interstitial.InterstitialAdLoader
import com.appodeal.ads.adapters.bidon.rewarded.RewardedAdLoader
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdData
import com.appodeal.ads.adapters.iab.mraid.unified.MraidMrecAd
import com.appodeal.ads.adapters.iab.mraid.unified.MraidRewardedAd
import com.appodeal.ads.adapters.iab.unified.IabLoadListener
import com.appodeal.ads.adapters.iab.vast.unified.VastAdData
import com.appodeal.ads.adapters.iab.vast.unified.VastFullscreenAd
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedInterstitialCallback
import com.appodeal.ads.unified.UnifiedInterstitialParams
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedMrecParams
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams
import com.appodeal.ads.utils.Log
import com.appodeal.ads.utils.VisibilityTrackerListener
import com.appodeal.advertising.AdvertisingInfo
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.cache.PrivacyKeys
import com.appodeal.consent.cache.PrivacyPreferences
import com.appodeal.consent.networking.ConsentRequest
import com.appodeal.consent.networking.DeviceInfo
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.moloco.sdk.acm.ClientMetrics
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.filters.CrashFilter
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.publisher.AdInternalErrorTask
import com.moloco.sdk.internal.publisher.AdPublisher
import com.moloco.sdk.internal.publisher.AdRenderErrorTask
import com.moloco.sdk.internal.publisher.AdShowListener
import com.moloco.sdk.internal.publisher.AdShownTask
import com.moloco.sdk.internal.services.TimeProviderService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RendererError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RendererInternalError
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpClient
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URL
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executor
import javax.net.ssl.HttpsURLConnection
import kotlin.math.pow
import kotlin.math.sqrt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import y8.c_2
import y8.f_2

/**
 * Shared holder whose role is selected by [kind]; [primary], [secondary] and [tertiary]
 * are interpreted according to that role.
 */
class MultiRoleHolder : IabLoadListener, VisibilityTrackerListener, LocationData,
    SuccessContinuation<pc.a_2?, Void>, kc.k_2, AdRendererListener {

    /**
     * Selects the role the slots play; methods branch on it with when, and each method's else
     * branch treats any kind it does not list as that method's fallback role.
     */
    @JvmField
    var kind = 0

    /**
     * First slot, for example the context for kinds 7 and 27, the DataRestrictions for kind 5, or
     * the URL string for kinds 19 and 20.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, for example the resolved Location for kind 5, the SharedPreferences for kind 9,
     * or the query parameter map for kind 19.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot, for example the header map for kind 19, the logger tag string for kinds 24 and
     * 25, or the location type flag for kind 5.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Sets only the kind; the second argument is not read and all three slots stay null.
     */
    constructor(kind: Int, i1: Int) {
        this.kind = kind
    }

    /**
     * The argument order differs from the slot order: the first argument goes to tertiary, the
     * second to primary and the third to secondary.
     */
    constructor(e1: Any?, c1: Any?, d1: Any?, kind: Int) {
        this.kind = kind
        tertiary = e1

        this.primary = c1
        this.secondary = d1
    }

    /**
     * Stores the three arguments in order into primary, secondary and tertiary; the trailing
     * integer is not read.
     */
    constructor(c1: Any?, d1: Any?, e1: Any?, kind: Int, i1: Int) {
        this.kind = kind
        this.primary = c1
        this.secondary = d1
        tertiary = e1
    }

    /**
     * Kinds 10, 11, 16, 17, 18, 22 and 23 leave every slot null; any other kind gets three new
     * empty lists, one per slot.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> Unit
            11 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> Unit
            22 -> Unit
            23 -> Unit
            else -> {
                primary = ArrayList<Any>()
                secondary = ArrayList<Any>()
                tertiary = ArrayList<Any>()
            }
        }
    }

    /**
     * Kind 27 keeps the context next to two fixed strings, a cache package name and a tag.
     */
    constructor(context: Context?) {
        kind = 27
        primary = context
        secondary = "com.moloco.sdk.xenoss.sdkdevkit.android.cache"
        tertiary = "MediaCacheLocationProviderImpl"
    }

    /**
     * Kind 5 resolves a device location once, at construction, and keeps the DataRestrictions so
     * the getters can later decide whether to expose it.
     */
    constructor(context: Context?, c1: DataRestrictions) {
        kind = 5
        primary = c1
        // When there is no context or location tracking is disabled in the config, the shared last
        // known location is reused and the system is not queried.
        if (context != null && !SdkState.instance.config.locationTrackingDisabled.get()) {
            var location: Location? = null
            // checkPermission returns 0, PERMISSION_GRANTED, for a granted permission; either the
            // fine or the coarse permission is enough to try a lookup, and with neither the
            // location stays null.
            if (context.checkPermission(
                    "android.permission.ACCESS_FINE_LOCATION",
                    Process.myPid(),
                    Process.myUid(),
                ) == 0 ||
                context.checkPermission(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    Process.myPid(),
                    Process.myUid(),
                ) == 0
            ) {
                // Reuse the cached location manager while it is still alive
                val reference = DeviceData.locationManagerReference
                val manager: LocationManager
                // The manager is held only weakly, so it can be collected; a cleared reference
                // leads to a fresh system lookup, which is cached again.
                if (reference != null && reference.get() != null) {
                    manager = reference.get() as LocationManager
                } else {
                    manager = context.getSystemService("location") as LocationManager
                    DeviceData.locationManagerReference = WeakReference(manager)
                }
                // From API 33 the fused provider name is used directly; below that the best
                // provider is picked with an empty Criteria, and false lets disabled providers be
                // chosen too.
                val provider: String? = if (Build.VERSION.SDK_INT >= 33) {
                    "fused"
                } else {
                    manager.getBestProvider(Criteria(), false)
                }
                if (provider != null) {
                    // Both exceptions are only logged, so a failed lookup leaves secondary null;
                    // it does not fall back to the shared last known location.
                    try {
                        location = manager.getLastKnownLocation(provider)
                    } catch (e: SecurityException) {
                        Log.log("SDK", "Location", "failed to retrieve GPS location: permission not granted")
                    } catch (e: IllegalArgumentException) {
                        Log.log("SDK", "Location", "failed to retrieve GPS location: device has no GPS provider")
                    }
                }
            }
            secondary = location
            // Only a non-null result updates the shared cache, so a failed lookup keeps the
            // previous value for holders built later.
            if (location != null) {
                lastKnownLocation = location
            }
        } else {
            secondary = lastKnownLocation
        }
        // tertiary becomes the location type flag: 1 when a location is present, else 0. For
        // example, tracking disabled and no cached location gives 0.
        tertiary = if (secondary as Location? != null) 1 else 0
    }

    /**
     * Kind 7 holds the inputs for createConsentRequest, which casts the slots in exactly this
     * order.
     */
    constructor(c1: Context, d1: ConsentUpdateRequestParameters, e1: PrivacyPreferences) {
        kind = 7
        primary = c1
        secondary = d1
        tertiary = e1
    }

    /**
     * Kind 24: handleCrash in this role only logs the crash under the tag stored in tertiary.
     */
    constructor(
        c1: TimeProviderService,
        d1: PersistentHttpClient,
    ) {
        kind = 24
        primary = c1
        secondary = d1
        tertiary = "ErrorReportingApi"
    }

    /**
     * Kind 25: primary is the filter list that handleCrash walks, and secondary is the holder it
     * hands SDK crashes to.
     */
    constructor(c1: List<*>, d1: MultiRoleHolder) {
        kind = 25
        primary = c1
        secondary = d1
        tertiary = "CrashHandlerService"
    }

    /**
     * Delegates to the five-argument constructor, so the first argument lands in primary, null in
     * secondary and the second argument in tertiary.
     */
    constructor(q_: x3.q_2, b_: bd.b_2) : this(q_, null, b_, 29, 0) {
        kind = 29
    }

    /**
     * Kind 19 holds a URL, its query parameters and an empty header map; putHeader fills that map
     * before fetchUrl sends the request.
     */
    constructor(c1: String, d1: HashMap<*, *>) {
        kind = 19
        primary = c1
        secondary = d1
        tertiary = HashMap<Any, Any>()
    }

    /**
     * Kind 9 starts with an empty consent map and fills it at once through the else branch of
     * dispatchViewTrackingFinished. That call reads secondary and tertiary, so it must come after
     * they are assigned.
     */
    constructor(d1: SharedPreferences, e1: t8.q5_2) {
        kind = 9
        primary = HashMap<Any, Any>()
        secondary = d1
        tertiary = e1
        dispatchViewTrackingFinished()
    }

    /**
     * Delegates to the URL-checking constructor. parseSettingsResponse later uses primary as the
     * URL in its log messages and tertiary as the logger.
     */
    constructor(s: String?, p6_: t8.p6_2) : this(s, p6_, 0) {
        kind = 20
    }

    /**
     * A null URL throws IllegalArgumentException before any slot is set.
     */
    constructor(c1: String?, d1: t8.p6_2, i1: Int) {
        val a_ = gc.d_2.a
        kind = 20
        if (c1 == null) {
            throw IllegalArgumentException("url must not be null.")
        }
        tertiary = a_
        secondary = d1
        primary = c1
    }

    /**
     * Delegates to the single-argument constructor, which already sets kind 13 and detects the
     * platform.
     */
    constructor(c_: d7.c_2, i1: Int) : this(c_) {
        kind = 13
    }

    /**
     * Kind 13 detects the development platform. A non-zero identifier for the version string
     * resource marks the first platform; its name goes to primary and the resource text to
     * secondary.
     */
    constructor(e1: d7.c_2) {
        kind = 13
        tertiary = e1
        val d1 =
            jc.g_2.d(
                e1.c as Context,
                "com.google.firebase.crashlytics.unity_version",
                "string",
            )
        val a_ = gc.d_2.a
        if (d1 != 0) {
            primary = "Unity"
            secondary = (e1.c as Context).resources.getString(d1)
            a_.g("Unity Editor version is: " + secondary as String)
        } else {
            var ok = false
            // Otherwise, a bundled asset file decides the second platform: opening it succeeds
            // only when the file exists, and the stream is closed at once. Without assets or the
            // file, both slots end up null.
            if ((e1.c as Context).assets != null) {
                try {
                    val inputStream = (e1.c as Context)
                        .assets.open("flutter_assets/NOTICES.Z")
                    inputStream?.close()
                    ok = true
                } catch (iOException: IOException) {
                    ok = false
                }
                if (ok) {
                    primary = "Flutter"
                    secondary = null
                    a_.g("Development platform is: Flutter")
                    // Returns early so that the null assignments below do not clear the detected
                    // platform.
                    return
                }
            }
            primary = null
            secondary = null
        }
    }

    /**
     * Kind 28 parses optional display settings from JSON; a null object throws
     * NullPointerException at the not-null assertion.
     */
    constructor(obj: JSONObject?) {
        kind = 28
        // -1 marks an absent key, so primary stays null unless videoSkip is present. For example,
        // {"videoSkip":5} stores 5. displayClose is handled the same way for secondary.
        var i1 = obj!!.optInt("videoSkip", -1)
        if (i1 != -1) {
            primary = obj.optInt("videoSkip")
        }
        i1 = obj.optInt("displayClose", -1)
        if (i1 != -1) {
            secondary = obj.optInt("displayClose")
        }
        // tertiary becomes a map from each entry's type to its enabled flag, created only when
        // fixDelays is a JSON array. Entries missing either key are skipped, and a repeated type
        // keeps the last value.
        if (obj.has("fixDelays")) {
            val jsonArray = obj.optJSONArray("fixDelays")
            if (jsonArray != null) {
                val length = jsonArray.length()
                tertiary = HashMap<Any, Any>()
                for (index in 0 until length) {
                    // A malformed entry is logged and skipped without stopping the loop over the
                    // rest.
                    try {
                        val json = jsonArray.getJSONObject(index)
                        if (json != null && json.has("type") && json.has("enabled")) {
                            val jsonPropertyName = json.getString("type")
                            val enabled = json.getBoolean("enabled")
                            @Suppress("UNCHECKED_CAST")
                            (tertiary as MutableMap<String, Boolean>).put(
                                jsonPropertyName,
                                enabled,
                            )
                        }
                    } catch (jSONException: JSONException) {
                        android.util.Log.d(
                            MultiRoleHolder::class.java.simpleName,
                            "Failed to Parse Json Array",
                        )
                    }
                }
            }
        }
    }

    /**
     * Kind 4 reports the shown view straight to the renderer's controller with the stored request
     * and ad object. Any other kind treats the slots as publisher, show listener and bid, and
     * passes an AdShownTask with the publisher's scope to vl.e_2.s0.
     */
    override fun dispatchViewShown() {
        when (kind) {
            4 -> {
                Log.debug("ViewAdRenderer", "VisibilityTracker", "onViewShown")
                val g1 = (primary as ViewAdRenderer).controller
                val d1 = secondary as AdRequest
                val e1 = tertiary as AdObject
                g1.onAdShown(d1, e1, null)
            }
            else -> {
                val c1 = primary as AdPublisher
                vl.e_2.s0(
                    c1.scope,
                    null, null,
                    AdShownTask(
                        c1,
                        secondary as AdShowListener,
                        tertiary as Bid,
                        null,
                    ),
                    3,
                )
            }
        }
    }

    /**
     * Uses the same slot layout as the publisher branch of dispatchViewShown but wraps the
     * renderer error in an AdInternalErrorTask; it does not check the kind.
     */
    override fun onInternalError(internalError: RendererInternalError) {
        val c1 = primary as AdPublisher
        vl.e_2.s0(
            c1.scope,
            null,
            null,
            AdInternalErrorTask(c1, secondary as AdShowListener, internalError, null),
            3,
        )
    }

    /**
     * Kind 4 forwards tracking completion to the renderer controller; any other kind rebuilds the
     * consent map in primary from the JSON stored under privacy_standards.
     */
    override fun dispatchViewTrackingFinished() {
        when (kind) {
            4 -> {
                Log.debug("ViewAdRenderer", "VisibilityTracker", "onViewTrackingFinished")
                val g1 = (primary as ViewAdRenderer).controller
                val d1 = secondary as AdRequest
                val e1 = tertiary as AdObject
                g1.onAdTrackingFinished(d1, e1, null)
            }
            else -> {
                // Restores the persisted privacy standards into the consent map
                val d1 = secondary as SharedPreferences?
                if (d1 != null) {
                    // A missing key yields the empty default, and an empty string skips parsing,
                    // so the map stays as it was.
                    val string = d1.getString("privacy_standards", "")
                    if (!string!!.isEmpty()) {
                        try {
                            val jsonArray = JSONArray(string)
                            var index = 0
                            val length = jsonArray.length()
                            while (index < length) {
                                val jsonObject = jsonArray.getJSONObject(index)
                                val string3 = jsonObject.getString("privacyStandard")
                                val consent = jsonObject.getString("consent")
                                // Maps each known standard name to an index that picks a consent
                                // class; an unknown name gets -1 and is kept as a generic name and
                                // consent string pair.
                                val ordinal = when (string3) {
                                    "us_privacy" -> 1
                                    "gdpr" -> 0
                                    "lgpd" -> 3
                                    "coppa" -> 2
                                    else -> -1
                                }
                                var baseConsent: y8.e_2? = null
                                when (ordinal) {
                                    // For this standard only the strings "1" and "0" are accepted,
                                    // each selecting a different value; any other string yields
                                    // null and is reported as a reading error.
                                    0 -> {
                                        baseConsent = if ("1" == consent) {
                                            y8.d_2(2)
                                        } else if ("0" == consent) {
                                            y8.d_2(1)
                                        } else {
                                            null
                                        }
                                    }
                                    1 -> {
                                        // Only these two exact strings are recognized; anything
                                        // else leaves baseConsent null and takes the error path
                                        // below.
                                        if ("1YN-" == consent) {
                                            baseConsent = y8.a_2(2)
                                        } else if ("1YY-" == consent) {
                                            baseConsent = y8.a_2(1)
                                        }
                                    }
                                    2 -> {
                                        // These standards store a boolean, so a non-boolean
                                        // consent makes getBoolean throw JSONException. The outer
                                        // catch then ends the whole loop.
                                        val z1 = jsonObject.getBoolean("consent")
                                        baseConsent = y8.b_2(z1)
                                    }
                                    3 -> {
                                        val z1 = jsonObject.getBoolean("consent")
                                        val lgpd = f_2()
                                        lgpd.c = "lgpd"
                                        lgpd.d = z1
                                        baseConsent = lgpd
                                    }
                                    else -> {
                                        val string1 = jsonObject.getString("privacyStandard")
                                        val string11 = jsonObject.getString("consent")
                                        baseConsent = c_2(string1, string11)
                                    }
                                }
                                // Entries are keyed by the consent object's c field, so a later
                                // entry with the same key replaces an earlier one.
                                if (baseConsent != null) {
                                    @Suppress("UNCHECKED_CAST")
                                    (primary as HashMap<String, y8.e_2>).put(baseConsent.c, baseConsent)
                                } else {
                                    (tertiary as t8.d5_2).a(a7.f_2.C(t8.y5_2.PERSISTED_DATA_READING_ERROR, string3, "", ""))
                                    t8.nb_2.n("Failed to load consent: $string3", null)
                                }
                                index += 1
                            }
                        } catch (e: JSONException) {
                            // A decoding failure stops processing of the remaining entries, but
                            // entries already put into the map stay there.
                            val errorNew = a7.f_2.C(t8.y5_2.DECODING_ERROR, e.message, "", "")
                            (tertiary as t8.d5_2).a(errorNew)
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Same layout as onInternalError, with the render error wrapped in an AdRenderErrorTask
     * instead.
     */
    override fun onRenderError(a_: RendererError) {
        val c1 = primary as AdPublisher
        vl.e_2.s0(
            c1.scope,
            null, null,
            AdRenderErrorTask(c1, secondary as AdShowListener, a_, null),
            3,
        )
    }

    /**
     * Reads i1 bytes into the shared buffer at the offset held in secondary[0], then advances that
     * offset by i1 so the next call appends after it. The source is closed even if the read
     * throws.
     */
    @Throws(IOException::class)
    override fun b(j_: kc.j_2, i1: Int) {
        try {
            j_.read((primary as ByteArray), (secondary as IntArray)[0], i1)
            (secondary as IntArray)[0] = (secondary as IntArray)[0] + i1
        } finally {
            j_.close()
        }
    }

    /**
     * Kinds 0, 1 and 2 are the mrec, rewarded and interstitial roles, and any other kind is a
     * rewarded video load. The ad data in o1 and the stored params and callback go to the ad
     * object of the loader in tertiary.
     */
    override fun loadAd(
        context: Context,
        o1: Any?,
    ) {
        when (kind) {
            0 -> {
                val a_ = o1 as MraidAdData
                val e1 = tertiary as MrecAdLoader
                val c1 = primary as UnifiedMrecParams
                val d1 = secondary as UnifiedMrecCallback
                val adUnit = a_
                val params = c1
                val callback = d1

                (e1.ad as MraidMrecAd).loadAd(context, params, adUnit, callback)
            }

            1 -> {
                val a_ = o1 as MraidAdData
                val e1 = tertiary as RewardedAdLoader
                val c1 = primary as UnifiedRewardedParams
                val d1 = secondary as UnifiedRewardedCallback
                (e1.ad as MraidRewardedAd).loadDelegated(context, c1, a_, d1)
            }

            2 -> {
                val d_ = o1 as VastAdData
                val e1 = tertiary as InterstitialAdLoader
                val c1 = primary as UnifiedInterstitialParams
                val d1 = secondary as UnifiedInterstitialCallback

                (e1.ad as VastFullscreenAd).loadVideoWithData(
                    context,
                    c1,
                    d_,
                    d1,
                )
            }
            else -> {
                val d_ = o1 as VastAdData
                val e1 = tertiary as RewardedAdLoader
                val c1 = primary as UnifiedRewardedParams
                val d1 = secondary as UnifiedRewardedCallback
                (e1.ad as VastFullscreenAd).loadVideoWithData(context, c1, d_, d1)
            }
        }
    }

    /** Collects app, device, SDK and stored privacy data for a consent update request. */
    @Throws(Exception::class)
    suspend fun createConsentRequest(): ConsentRequest {
        // Assumes the kind 7 layout: context, request parameters and privacy preferences.
        val context = primary as Context
        val parameters = secondary as ConsentUpdateRequestParameters
        val privacyPreferences = tertiary as PrivacyPreferences
        val packageName = context.packageName
        val versionName = context.packageManager.getPackageInfo(packageName, 0).versionName
        // Any failure reading the manifest meta-data is logged and turned into a null application
        // id, so the request is still built.
        val applicationId: String? = runCatching {
            val packageManager = context.packageManager
            // API 33 added the overload that takes a flags object; older levels use the int flag
            // form.
            val applicationInfo = if (Build.VERSION.SDK_INT >= 33) {
                packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()),
                )
            } else {
                packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            }
            val metaData = applicationInfo.metaData
            val string = metaData?.getString("com.google.android.gms.ads.APPLICATION_ID")
            b4.i_2.V("APPLICATION_ID found: $string", null)
            string
        }.getOrElse { error ->
            b4.i_2.V("Failed to load meta-data, APPLICATION_ID is null", error)
            null
        }
        val app = i.g_2(parameters.key, packageName, versionName, applicationId)

        val profile = AdvertisingInfo.getAdvertisingProfile(context)
        val id = profile.id
        val limitAdTrackingEnabled = profile.isLimitAdTrackingEnabled

        // Screens with a diagonal above 7 inches count as tablets
        val point = Point()
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService("window") as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        defaultDisplay.getRealSize(point)
        defaultDisplay.getMetrics(metrics)
        // Physical size in inches is pixels divided by dpi. For example, 1080 by 2400 pixels at
        // 400 dpi gives 2.7 by 6.0 inches and a 6.58 inch diagonal, so PHONE.
        val widthInches = (point.x / metrics.xdpi).toDouble()
        val heightInches = (point.y / metrics.ydpi).toDouble()
        val diagonal = sqrt((widthInches.pow(2.0).toFloat() + heightInches.pow(2.0).toFloat()).toDouble()).toFloat()
        val deviceType = if (diagonal > 7.0) "TABLET" else "PHONE"
        val locale = Locale.getDefault().toString()

        // Width and height are the real display size in pixels, including system decorations; this
        // is a separate read from the one used for the diagonal.
        val point1 = Point()
        val windowManager1 = context.getSystemService("window") as WindowManager
        windowManager1.defaultDisplay.getRealSize(point1)
        val width = point1.x
        val height = point1.y

        val metrics1 = DisplayMetrics()
        val windowManager2 = context.getSystemService("window") as WindowManager
        windowManager2.defaultDisplay.getMetrics(metrics1)
        val density = metrics1.density

        val model = Build.MODEL
        val make = Build.MANUFACTURER
        val osv = Build.VERSION.RELEASE
        // Masking uiMode with 0x30 keeps the night mode bits; 32 is UI_MODE_NIGHT_YES, which gives
        // DARK.
        val theme = if ((context.resources.configuration.uiMode and 0x30) == 32) "DARK" else "LIGHT"
        val device = DeviceInfo(
            id, limitAdTrackingEnabled, deviceType, locale, width, height,
            density, model, make, osv, theme,
        )
        val sdk = d7.f_2(16, parameters.sdk, parameters.sdkVersion)
        // The preferences are refreshed first so that the privacy block below reflects the
        // currently stored values.
        privacyPreferences.refresh(context)

        val privacy = JSONObject()
        val keys = PrivacyKeys.allKeys.value
        // Each key uses its stored value or, failing that, its fallback value; keys with neither
        // are left out of the privacy JSON.
        for (key in keys) {
            var value: JSONObject? = privacyPreferences.read(key)
            if (value == null) {
                value = privacyPreferences.readFallback(key)
            }
            if (value != null) {
                privacy.put(key.name, value)
            }
        }
        return ConsentRequest(app, device, sdk, privacy, parameters.tagForUnderAgeOfConsent)
    }

    /**
     * Follows the same kind mapping as loadAd, so the failure reaches the callback stored in
     * secondary for that role.
     */
    override fun notifyLoadFailed(loadingError: LoadingError) {
        when (kind) {
            0 -> (secondary as UnifiedMrecCallback).onAdLoadFailed(loadingError)
            1 -> (secondary as UnifiedRewardedCallback).onAdLoadFailed(loadingError)
            2 -> (secondary as UnifiedInterstitialCallback).onAdLoadFailed(loadingError)
            else -> (secondary as UnifiedRewardedCallback).onAdLoadFailed(loadingError)
        }
    }

    /**
     * Kind 24 only logs the crash. Any other kind checks whether the crash came from the SDK and
     * either delegates it or logs it as an app crash.
     */
    fun handleCrash(crash: Throwable) {
        when (kind) {
            24 -> {
                MolocoLogger.error(tertiary as String, "SDK Crashed", crash)
            }
            else -> {
                // Each pass over the filter list repeats the same stack trace test; an empty list
                // goes straight to the app crash log.
                @Suppress("UNCHECKED_CAST")
                for (filter in primary as List<CrashFilter>) {
                    // The crash belongs to the SDK when its trace or its direct cause has an SDK frame
                    var sdkDetected = crash.stackTrace.any { it.className.startsWith("com.moloco.sdk") }
                    if (!sdkDetected) {
                        // A crash with no SDK frame and no cause skips to the next pass.
                        val cause = crash.cause ?: continue
                        sdkDetected = cause.stackTrace.any { it.className.startsWith("com.moloco.sdk") }
                    }
                    if (sdkDetected) {
                        MolocoLogger.error(
                            "MolocoSDKExceptionFilter",
                            "SDK detected in stacktrace",
                        )
                        // After the metric is recorded, the crash is handed to the holder in
                        // secondary and the method returns, so the app crash log is not written.
                        ClientMetrics.recordCountEvent(CountEvent("crash_detected"))
                        (secondary as MultiRoleHolder).handleCrash(crash)
                        return
                    }
                }
                // Reached only when no pass found an SDK frame.
                MolocoLogger.error(tertiary as String, "App Crashed")
            }
        }
    }

    /**
     * Exposes the location captured at construction only while the restrictions allow sending a
     * location.
     */
    override fun getDeviceLocation(): Location? =
        if ((primary as DataRestrictions).canSendLocation()) secondary as Location? else null

    /**
     * Returns the 1 or 0 flag set at construction, and only when the location type may be sent.
     */
    override fun getDeviceLocationType(): Int? =
        if ((primary as DataRestrictions).canSendLocationType()) tertiary as Int? else null

    /**
     * Only the expiration timestamp is required; the other two slots may be null. Without it,
     * IllegalStateException names the missing property.
     */
    fun buildTokenInfo(): dd.b_2 {
        val missing = (if (secondary as Long? == null) " tokenExpirationTimestamp" else "")
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:$missing")

        return dd.b_2(
            primary as String?,
            secondary as Long,
            tertiary as dd.f_2?,
        )
    }

    /**
     * backendName and priority are required, and the bytes in secondary may be null. For example,
     * both missing gives "Missing required properties: backendName priority".
     */
    fun buildTransportContext(): ha.j_2 {
        val missing =
            (if (primary as String? == null) " backendName" else "") +
                (if (tertiary as ea.c_2? == null) " priority" else "")
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:$missing")

        return ha.j_2(
            primary as String,
            secondary as ByteArray?,
            tertiary as ea.c_2,
        )
    }

    /**
     * All three strings are required; each missing one adds its name, with a leading space, to the
     * exception message.
     */
    fun buildBinaryImage(): lc.d0_2 {
        val s = (if (primary as String? == null) " arch" else "") +
            (if (secondary as String? == null) " libraryName" else "") +
            (if (tertiary as String? == null) " buildId" else "")
        if (s.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$s")
        }
        return lc.d0_2(
            primary as String,
            secondary as String,
            tertiary as String,
        )
    }

    /**
     * Requires name, code and address, with the same message format as the other builders.
     */
    fun buildSignal(): lc.r0_2 {
        val i1 = (if (primary as String? == null) " name" else "") +
            (if (secondary as String? == null) " code" else "") +
            (if (tertiary as Long? == null) " address" else "")
        if (i1.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$i1")
        }
        return lc.r0_2(
            primary as String,
            secondary as String,
            tertiary as Long,
        )
    }

    /**
     * Requires name, importance and the frame list; the list is passed on without a copy in this
     * method.
     */
    fun buildThread(): lc.s0_2 {
        val i1 = (if (primary as String? == null) " name" else "") +
            (if (secondary as Int? == null) " importance" else "") +
            (if (tertiary as List<*>? == null) " frames" else "")
        if (i1.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$i1")
        }

        @Suppress("UNCHECKED_CAST")
        return lc.s0_2(
            primary as String,
            secondary as Int,
            tertiary as List<Nothing>,
        )
    }

    /**
     * Requires delta, maxAllowedDelay and the flag set; any missing one makes the build throw
     * before construction.
     */
    fun buildTimeConfig(): ma.b_2 {
        val i1 = (if (primary as Long? == null) " delta" else "") +
            (if (secondary as Long? == null) " maxAllowedDelay" else "") +
            (if (tertiary as Set<*>? == null) " flags" else "")

        if (i1.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$i1")
        }
        @Suppress("UNCHECKED_CAST")
        return ma.b_2(
            primary as Long,
            secondary as Long,
            tertiary as Set<Nothing>,
        )
    }

    /**
     * Falls back to the latitude from UserSettings when no device location was captured, and
     * returns null when locations may not be sent.
     */
    override fun obtainLatitude(): Float? {
        if ((primary as DataRestrictions).canSendLocation()) {
            val d1 = secondary as Location?
            return d1?.latitude?.toFloat() ?: UserSettings.getInstance().latitude
        }
        return null
    }

    /**
     * Builds a Location with provider "unknown" only when both coordinates are available, from the
     * device or from user settings.
     */
    override fun obtainLocation(): Location? {
        if ((primary as DataRestrictions).canSendLocation()) {
            val f1 = obtainLatitude()
            if (f1 != null) {
                val f2 = obtainLongitude()
                if (f2 != null) {
                    val location = Location("unknown")
                    location.latitude = f1.toDouble()
                    location.longitude = f2.toDouble()
                    return location
                }
            }
        }
        return null
    }

    /**
     * Mirrors obtainLatitude for longitude, with the same UserSettings fallback.
     */
    override fun obtainLongitude(): Float? {
        if ((primary as DataRestrictions).canSendLocation()) {
            val d1 = secondary as Location?
            return d1?.longitude?.toFloat() ?: UserSettings.getInstance().longitude
        }
        return null
    }

    /**
     * Looks up the encoder for ka.a_2 in the primary map, and throws uc.b_2 with the class name
     * when there is none. The config wraps the stream, both maps and the encoder in tertiary.
     */
    @Throws(IOException::class)
    fun encodeTo(a_: ka.a_2, stream: ByteArrayOutputStream) {
        @Suppress("UNCHECKED_CAST")
        val encoders = primary as Map<Class<*>, uc.d_2<*>>
        @Suppress("UNCHECKED_CAST")
        val config = xc.f_2(
            stream,
            encoders,
            secondary as Map<Class<*>, Nothing>,
            tertiary as uc.d_2<Any?>,
        )
        @Suppress("UNCHECKED_CAST")
        val encoder = encoders[ka.a_2::class.java] as uc.d_2<Any?>?
            ?: throw uc.b_2("No encoder for " + ka.a_2::class.java)
        encoder.a(a_, config)
    }

    /**
     * Sends a GET to the URL from primary with the query from secondary and the headers from
     * tertiary, and returns the status code with the whole body read as UTF-8.
     */
    @Throws(IOException::class)
    fun fetchUrl(): w3.d_2 {
        var connection: HttpsURLConnection? = null
        var _inputStream: InputStream? = null
        var responseBody: String? = null
        try {
            val urlPath = appendQuery(primary as String, secondary as Map<*, *>)
            gc.d_2.a.g("GET Request URL: $urlPath")
            val urlConnection = URL(urlPath).openConnection() as HttpsURLConnection
            connection = urlConnection
            // Both timeouts are 10 seconds, given in milliseconds.
            urlConnection.readTimeout = 10000
            urlConnection.connectTimeout = 10000
            urlConnection.requestMethod = "GET"
            for (header in (tertiary as Map<*, *>).entries) {
                urlConnection.addRequestProperty(
                    header.key as String,
                    header.value as String,
                )
            }

            urlConnection.connect()
            val responseCode = urlConnection.responseCode
            // HttpURLConnection's getInputStream throws IOException for error statuses, so such
            // responses surface as exceptions and not as a result.
            _inputStream = urlConnection.inputStream
            if (_inputStream != null) {
                val reader: Reader = BufferedReader(InputStreamReader(_inputStream, "UTF-8"))
                // Reads in chunks of 8192 chars until read returns -1 at the end of the stream.
                val buffer = CharArray(8192)
                val builder = StringBuilder()
                while (true) {
                    val read = reader.read(buffer)
                    if (read == -1) {
                        break
                    }
                    builder.append(buffer, 0, read)
                }
                responseBody = builder.toString()
            }
            return w3.d_2(responseCode, responseBody)
        } finally {
            // Runs on success and on failure, so the stream and the connection are always
            // released.
            _inputStream?.close()
            connection?.disconnect()
        }
    }

    /**
     * Only statuses 200 to 203 are parsed; any other code is logged and gives null. For example,
     * 204 returns null.
     */
    fun parseSettingsResponse(d_: w3.d_2): JSONObject? {
        val a_ = tertiary as gc.d_2
        val d2 = d_.a
        a_.g("Settings response code was: $d2")
        var responseJson: JSONObject? = null
        if (d2 != 200 && d2 != 201 && d2 != 202 && d2 != 203) {
            (tertiary as gc.d_2).d(
                "Settings request failed; (status: " + d2 +
                    ") from ${primary as String}",
                null,
            )
        } else {
            val d3 = d_.b
            // A body that is not valid JSON is logged together with its raw text, and the method
            // returns null.
            try {
                responseJson = JSONObject(d3)
            } catch (e2: Exception) {
                (tertiary as gc.d_2).h(
                    "Failed to parse settings JSON from ${primary as String}",
                    e2,
                )
                (tertiary as gc.d_2).h("Settings response $d3", null)
            }
        }
        return responseJson
    }

    /**
     * A null settings result completes at once with a null-valued task. Otherwise, Tasks.whenAll
     * combines the task from jc.o_2.b with the one from the controller; it completes when both do
     * and fails if either fails.
     */
    @Throws(Exception::class)
    override fun then(o1: pc.a_2?): Task<Void> {
        val a_ = o1
        return if (a_ == null) {
            gc.d_2.a.h("Received null app settings, cannot send reports at crash time.", null)
            Tasks.forResult<Void>(null)
        } else {
            val b = jc.o_2.b((tertiary as jc.k_2).f)
            val controller = tertiary as jc.k_2
            // The string in secondary is passed only when the controller's e flag is set,
            // otherwise null; primary supplies the executor.
            val d6 = controller.f.m.y(
                if (controller.e) secondary as String? else null,
                primary as Executor,
            )
            Tasks.whenAll(b, d6)
        }
    }

    /**
     * Rejects null with NullPointerException, so a missing backendName in buildTransportContext
     * can only mean this setter was never called.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        primary = backendName
    }

    /**
     * Same null rule as setBackendName, for the priority kept in tertiary.
     */
    fun setPriority(ecPriority: ea.c_2?) {
        if (ecPriority == null) {
            throw NullPointerException("Null priority")
        }
        tertiary = ecPriority
    }

    companion object {

        /**
         * Shared by all holders: any kind 5 construction that finds a location updates it, and it
         * serves as the fallback when there is no context or tracking is disabled.
         */
        @JvmStatic
        var lastKnownLocation: Location? = null

        /**
         * Fills the header map of a kind 19 holder from the settings request; putHeader skips null
         * values, so absent fields produce no header.
         */
        @JvmStatic
        fun addCrashlyticsHeaders(request: MultiRoleHolder, settingsRequest: pc.d_2) {
            putHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", settingsRequest.a)
            putHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")
            putHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.0.2")
            putHeader(request, "Accept", "application/json")
            putHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", settingsRequest.b)
            putHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", settingsRequest.c)
            putHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settingsRequest.d)
            putHeader(request, "X-CRASHLYTICS-INSTALLATION-ID", (settingsRequest.e as jc.y_2).c().a_5)
        }

        @JvmStatic
        fun putHeader(request: MultiRoleHolder, name: String, value: String?) {
            // Null values are dropped, while a repeated name replaces the earlier value.
            if (value != null) {
                @Suppress("UNCHECKED_CAST")
                (request.tertiary as MutableMap<String, String>).put(name, value)
            }
        }

        /**
         * Joins the entries as key=value pairs separated by &, with values URL-encoded as UTF-8,
         * keys unchanged and null values left empty. For example, base "s" with a=1 and b=null
         * gives "s?a=1&b=".
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQuery(url: String, params: Map<*, *>): String {
            val builder = StringBuilder()
            val iterator = params.entries.iterator()
            // The first entry is taken before the loop, so an & goes only between entries.
            val first = iterator.next()
            builder.append(first.key as String)
            builder.append("=")
            builder.append(if (first.value != null) URLEncoder.encode(first.value as String, "UTF-8") else "")
            while (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append("&")
                builder.append(entry.key as String)
                builder.append("=")
                builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            }
            val query = builder.toString()
            if (query.isEmpty()) {
                return url
            }
            // When the URL already has a query, the pairs are appended with an &, unless the URL
            // already ends in one.
            if (url.contains("?")) {
                return url + (if (!url.endsWith("&")) "&$query" else query)
            }
            return "$url?$query"
        }

        /**
         * instance is added only when it is non-empty; the version values are put even when null,
         * and appendQuery writes them as empty values.
         */
        @JvmStatic
        fun buildQueryParams(settingsRequest: pc.d_2): HashMap<String, String?> {
            val map = HashMap<String, String?>()
            map["build_version"] = settingsRequest.h
            map["display_version"] = settingsRequest.g
            map["source"] = settingsRequest.i.toString()
            val instance = settingsRequest.f
            if (!TextUtils.isEmpty(instance)) {
                map["instance"] = instance
            }
            return map
        }
    }
}
