/*
 * Runs one of five jobs chosen by `type`, reading `host`, `target`, `extra`, `payload` and
 * `request` as different types for each job. Types 0, 1 and 2 build a Yandex interstitial,
 * rewarded or native loader, attach a listener made from the adapter, parameters and callback, and
 * load with a configuration built from the `request` string. Type 3 starts a view animation, and
 * every other value runs `startLoad`, then posts a follow-up task. If that last path throws, the
 * error is logged and passed to `onLoadError`; the casts in types 0 to 3 sit outside any try.
 */
package ads

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import animation.AnimationDispatcher
import animation.ViewAnimation
import app.work.AnimationParams
import com.applovin.impl.sdk.v_2
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.adapters.YandexMediationAdapter
import com.applovin.mediation.adapters.f_2
import com.applovin.mediation.adapters.g_2
import com.appodeal.ads.analytics.AppodealAnalytics
import com.appodeal.ads.analytics.breadcrumbs.h_2
import com.appodeal.ads.b1_2
import com.appodeal.ads.c7_2
import com.appodeal.ads.g6_2
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.q_2
import com.appodeal.ads.s7_2
import com.appodeal.ads.t1
import com.appodeal.ads.u1_2
import com.appodeal.ads.utils.Log
import com.appodeal.ads.x6_2
import com.appodeal.ads.y6_2
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import coroutine.MaxAdHelper
import kotlinx.coroutines.CoroutineScope
import org.json.JSONException

/**
 * Runnable whose job is picked by [type]: Yandex interstitial (0), rewarded (1) or native (2) load,
 * starting a view animation (3), or starting an ad load (any other value).
 */
class AdLoadTask(
    val host: Any?,
    val target: Any?,
    val extra: Any?,
    val payload: Any?,
    val request: Any?,
    val type: Int
) : Runnable {

    /**
     * Reports a failed load: it sends `s7_2` with flag 1 (`startLoad` sends 0) to `h_2.b.a`, then
     * gives the request, adapter and error to the host's `g.i`.
     */
    fun onLoadError(loadingError: LoadingError) {
        val networkAdapterInternal = payload as g6_2
        h_2.b.a(s7_2(this, networkAdapterInternal, 1))
        networkAdapterInternal.let {
            (host as q_2).g.i(request as c7_2, it, loadingError)
        }
    }

    fun startLoad() {
        val networkAdapterInternal = payload as g6_2
        h_2.b.a(s7_2(this, networkAdapterInternal, 0))

        networkAdapterInternal.let {
            // The coroutine scope comes from the shared `x6_2.d` holder, while the ad type is read
            // from the host.
            val responseData = x6_2.d.value as u1_2
            val adHolder = host as q_2
            val adType: AdType = adHolder.f
            MaxAdHelper.launch(
                responseData.a.value as CoroutineScope,
                null, null,
                b1_2(responseData, adType, it, null),
                3
            )
            val loadTracker = adHolder.g
            val adRequest = request as c7_2

            // The start-time statistics and the internal event are skipped when `it.c.c` is null
            // or empty; the "Load Start" log below runs in both cases.
            if (!TextUtils.isEmpty(it.c.c)) {
                it.c.let { stats ->
                    val currentTime = System.currentTimeMillis()
                    // `getAndSet(true)` returns the previous flag, so only the first start writes
                    // the time. Starts at 1000 and then 2500 leave `p` at 1000, even if two
                    // threads race.
                    if (!stats.r.getAndSet(true)) {
                        stats.p = currentTime
                    }

                    AppodealAnalytics.internalEvent(
                        y6_2(
                            adRequest,
                            it,
                            1
                        )
                    )
                }
            }

            // Logged last, after the coroutine launch and the statistics.
            loadTracker.a().k("Load Start", it, null)
        }
    }

    override fun run() {
        when (type) {
            0 -> {
                // `target` must be an Activity here; any wrong cast throws `ClassCastException`,
                // which this branch does not catch.
                val adapter = host as YandexMediationAdapter
                val interstitialAdLoader = InterstitialAdLoader(adapter.getContext(target as Activity))
                val maxAdapterResponseParameters = extra as MaxAdapterResponseParameters
                // The listener is stored on the adapter before the loader gets it, so both refer
                // to the same object.
                adapter.interstitialAdListener =
                    com.applovin.mediation.adapters.d_2(
                        adapter,
                        maxAdapterResponseParameters,
                        payload as MaxInterstitialAdapterListener
                    )
                interstitialAdLoader.setAdLoadListener(adapter.interstitialAdListener)
                interstitialAdLoader.loadAd(
                    adapter.createAdRequestConfiguration(
                        request as String,
                        maxAdapterResponseParameters
                    )
                )
            }

            1 -> {
                val adapter = host as YandexMediationAdapter
                val rewardedAdLoader =
                    RewardedAdLoader(adapter.getContext(target as Activity))
                val parameters = extra as MaxAdapterResponseParameters
                val rewardedListener =
                    g_2(adapter, parameters, payload as MaxRewardedAdapterListener)
                // Same pattern as type 0, with the rewarded listener kept in
                // `adapter.rewardedAdListener`.
                adapter.rewardedAdListener = rewardedListener
                rewardedAdLoader.setAdLoadListener(adapter.rewardedAdListener)
                rewardedAdLoader.loadAd(
                    adapter.createAdRequestConfiguration(
                        request as String,
                        parameters
                    )
                )
            }

            2 -> {
                // Unlike types 0 and 1, `target` is used as a plain Context, and the native
                // listener is not stored on the adapter.
                val context = target as Context
                val nativeAdLoader = NativeAdLoader(context)
                val adapter = host as YandexMediationAdapter
                val parameters = extra as MaxAdapterResponseParameters
                val nativeListener = f_2(
                    adapter,
                    parameters,
                    context,
                    payload as MaxNativeAdAdapterListener
                )
                nativeAdLoader.setNativeAdLoadListener(nativeListener)
                nativeAdLoader.loadAd(
                    adapter.createNativeAdRequestConfiguration(
                        request as String,
                        parameters
                    )
                )
            }

            3 -> {
                // The dispatcher is told about the start before the animator actually starts.
                AnimationDispatcher.dispatchStart(target as View, extra as ViewAnimation, payload as AnimationParams)
                (request as ValueAnimator).start()
            }

            else -> {
                // The try covers both `startLoad` and the post. A `JSONException` maps to
                // `IncorrectAdunit`, and any other exception maps to `InternalError`.
                try {
                    startLoad()
                    // Posted only after `startLoad` returns without throwing.
                    t1.a.post(v_2(this, 15))
                } catch (exception: Exception) {
                    Log.log(exception)
                    onLoadError(if (exception is JSONException) LoadingError.IncorrectAdunit else LoadingError.InternalError)
                }
            }
        }
    }
}
