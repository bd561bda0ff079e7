/*
 * Lets one Runnable class carry many different posted tasks. run() switches on the integer type
 * and casts arg1 to arg3 to the types that branch expects, so whoever builds the object must pair
 * each type code with arguments of exactly those types. A mismatch throws ClassCastException only
 * when the task finally runs. Most branches just forward the three arguments to a helper. Codes 6,
 * 8 and 9 build and wire banner views for ad adapters. Code 10 and every unlisted code deliver a
 * network call's outcome to a callback.
 */
package io.bidmachine.media3.exoplayer.video

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout

import network.CallHolder
import network.Callback
import network.DelegatingCall
import network.NetworkResponse

import com.fyber.inneractive.sdk.external.InneractiveAdSpot
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize
import com.vungle.ads.BannerAd
import com.vungle.ads.VungleAdSize

import io.bidmachine.media3.common.Format
import io.bidmachine.media3.exoplayer.DecoderReuseEvaluation
import io.bidmachine.media3.ui.r0_2
import io.bidmachine.rendering.measurer.BaseCompositeMeasurer
import io.bidmachine.util.Executable
import io.bidmachine.util.appintents.openUrl

import java.io.IOException

import net.pubnative.lite.sdk.UserAgentProvider
import net.zalvelia.ikev2.domain.subscription.ApphudUtils

import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.adapter.AdViewHolder
import org.bidon.sdk.ads.Ad
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.ads.banner.BannerManager
import org.bidon.sdk.ads.banner.`BannerManager$showAd$1$1`
import org.bidon.sdk.ads.banner.ext.getHeight
import org.bidon.sdk.ads.banner.ext.getWidth
import org.bidon.sdk.ads.banner.helper.DeviceInfo
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.logs.analytic.AdValue
import org.bidon.sdk.stats.models.BidType

/**
 * Runs one of several deferred actions, selected by [type], on up to three arguments.
 */
class ActionRunnable(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val type: Int
) : Runnable {
    /**
     * Nothing is returned, so each branch's effect is whatever its helper or ad object does. Codes
     * 0 to 10 have their own branches, and every other value, including negatives, falls into the
     * failure-delivery branch at the end.
     */
    override fun run() {
        when (type) {
            0 -> {
                VideoRendererEventListener.EventDispatcher.j(
                    (arg1 as VideoRendererEventListener.EventDispatcher),
                    (arg2 as Format),
                    (arg3 as DecoderReuseEvaluation)
                )
            }
            1 -> {
                r0_2.b((arg1 as r0_2), (arg2 as SurfaceView), (arg3 as Runnable))
            }
            2 -> {
                BaseCompositeMeasurer.runOnHandler((arg1 as BaseCompositeMeasurer), (arg2 as Handler), (arg3 as Runnable))
            }
            // Opens arg2 as a URL through the Context extension, with the Executable passed along
            // as the completion.
            3 -> {
                (arg1 as Context).openUrl((arg2 as String), (arg3 as Executable))
            }
            4 -> {
                UserAgentProvider.a((arg1 as UserAgentProvider), (arg2 as Context), (arg3 as SharedPreferences))
            }
            5 -> {
                ApphudUtils.resetRestoreButton(
                    (arg1 as androidx.lifecycle.x_2),
                    (arg2 as androidx.fragment.app.q_2),
                    (arg3 as View)
                )
            }
            6 -> {
                // arg2 may be null; in that case no view is built, but the Fill event further down
                // can still be emitted.
                val adapter = (arg1 as org.bidon.dtexchange.impl.e_2)
                val ad = (arg2 as InneractiveAdSpot?)
                val adParams = (arg3 as org.bidon.dtexchange.impl.f_2)
                (ad?.selectedUnitController as? InneractiveAdViewUnitController)?.let { adController ->
                    adParams.a.applicationContext?.let { context ->
                        val container = FrameLayout(context)
                        // The listener is attached first, then the controller is bound to the
                        // fresh container, and only then is the container wrapped in an
                        // AdViewHolder and stored on the adapter.
                        adController.eventsListener = org.bidon.dtexchange.impl.b_2(adapter)
                        adController.bindView(container)
                        adapter.d = AdViewHolder(container)
                    }
                }
                // The Fill event does not depend on whether the view above was built. It fires
                // whenever the ad read from the adapter is non-null.
                adapter.b.ad?.let {
                    adapter.emitEvent(AdEvent.Fill(it))
                }
            }
            7 -> {
                `BannerManager$showAd$1$1`.d((arg1 as BannerManager), (arg2 as Ad), (arg3 as AdValue))
            }
            8 -> {
                val adParams = (arg1 as org.bidon.unityads.impl.d_2)
                val placementId = (arg2 as String)
                val adapter = (arg3 as org.bidon.unityads.impl.c_2)
                // Width and height come from the getWidth and getHeight extension functions and go
                // straight into the Unity banner size.
                val bannerSize = UnityBannerSize(adParams.b.getWidth(), adParams.b.getHeight())
                val bannerView = BannerView(adParams.a, placementId, bannerSize)
                // The view is stored on the adapter and given its listener before load() is
                // called, so load callbacks reach a listener that is already in place.
                adapter.c = bannerView
                bannerView.listener = org.bidon.unityads.impl.b_2(adapter)
                bannerView.load()
            }
            9 -> {
                val adParams = (arg1 as org.bidon.vungle.impl.b_2)
                val placementId = (arg2 as String)
                val adapter = (arg3 as org.bidon.vungle.impl.e_2)
                // This when is used as a value, so it must cover every BannerFormat, and adding a
                // format will not compile until it is mapped here. For example, Adaptive becomes
                // BANNER_LEADERBOARD on a tablet and BANNER otherwise.
                val bannerSize = when (adParams.b) {
                    BannerFormat.MRec -> VungleAdSize.MREC
                    BannerFormat.LeaderBoard -> VungleAdSize.BANNER_LEADERBOARD
                    BannerFormat.Banner -> VungleAdSize.BANNER
                    BannerFormat.Adaptive -> if (DeviceInfo.isTablet()) VungleAdSize.BANNER_LEADERBOARD else VungleAdSize.BANNER
                }
                val bannerView = BannerAd(adParams.a, placementId, bannerSize)
                adapter.c = bannerView
                bannerView.adListener = org.bidon.vungle.impl.d_2(adapter, adParams)
                // RTB bids load with the bid payload. If the payload is null, LoadFailed with
                // IncorrectAdUnit naming "payload" is emitted and load is never called. Other bid
                // types load without a payload.
                if (adParams.c.bidType == BidType.RTB) {
                    val payload = adParams.f
                    if (payload == null) {
                        adapter.emitEvent(AdEvent.LoadFailed(BidonError.IncorrectAdUnit(adapter.b.demandId, "payload")))
                    } else {
                        bannerView.load(payload)
                    }
                } else {
                    bannerView.load()
                }
            }
            // arg1's call is cast to DelegatingCall, and that DelegatingCall, not its delegate, is
            // what the callback receives. The final else branch does the same but treats arg3 as a
            // Throwable and always reports failure.
            10 -> {
                ((arg1 as CallHolder).call as DelegatingCall).let { call ->
                    // A call cancelled in the meantime is reported as a failure instead of a response
                    if (call.delegate.isCanceled()) {
                        (arg2 as Callback).onFailure(call, IOException("Canceled"))
                    } else {
                        (arg2 as Callback).onResponse(call, (arg3 as NetworkResponse))
                    }
                }
            }
            else -> {
                ((arg1 as CallHolder).call as DelegatingCall).let { call ->
                    (arg2 as Callback).onFailure(call, (arg3 as Throwable))
                }
            }
        }
    }

}
