/*
 * Packs one of several deferred jobs into a single Runnable: five untyped slots hold the arguments
 * and an integer kind picks which job run performs. Most kinds cast the slots and forward them to
 * a static helper. Kinds 0, 1 and 4 keep their logic inline: they release an audio track, run a
 * traced block that reports its outcome, and load an ad object while mapping its errors. The
 * caller must put objects of the expected types into the matching slots, because run casts them
 * unchecked and a mismatch fails with ClassCastException.
 */
package ads.task

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.os.Handler
import android.os.Trace
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout

import com.applovin.impl.a1_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.w2_2
import com.appodeal.ads.AdUnitParams
import com.appodeal.ads.g6_2
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.t1
import com.appodeal.ads.utils.Log
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.inmobi.media.V1
import com.inmobi.media.a2_2
import com.inmobi.media.b2_2
import com.ironsource.adapters.aps.banner.APSBannerAdListener
import com.ironsource.adapters.aps.banner.APSBannerAdapter
import com.ironsource.adapters.pangle.PangleAdapter
import com.ironsource.adapters.pangle.PangleBannerAdListener
import com.ironsource.adapters.smaato.interstitial.SmaatoInterstitialAdListener
import com.ironsource.adapters.smaato.interstitial.SmaatoInterstitialAdapter
import com.ironsource.adapters.smaato.rewardedvideo.SmaatoRewardedVideoAdListener
import com.ironsource.adapters.smaato.rewardedvideo.SmaatoRewardedVideoAdapter
import com.ironsource.adapters.yandex.banner.YandexBannerAdapter
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.sdk.BannerSmashListener
import com.ironsource.mediationsdk.sdk.InterstitialSmashListener
import com.ironsource.mediationsdk.sdk.RewardedVideoSmashListener
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.smaato.sdk.core.ad.AdRequestParams
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.vungle.ads.VungleAdSize
import com.vungle.ads.internal.downloader.Downloader
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import com.vungle.ads.internal.load.MraidJsLoader
import com.vungle.ads.internal.model.AdPayload
import com.vungle.ads.internal.util.PathProvider
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest

import io.bidmachine.media3.common.util.ConditionVariable
import io.bidmachine.media3.exoplayer.audio.AudioSink
import io.bidmachine.media3.exoplayer.audio.DefaultAudioSink
import io.bidmachine.unified.UnifiedBannerAdCallback

import ads.AdLoadTask
import app.concurrent.ResultCompleter
import audio.AudioSinkListener
import loading.AdLoadRequest
import operation.OperationFailure
import operation.OperationStates
import tracing.Tracing
import track.AudioTrackConfig

import kotlin.jvm.internal.Ref

import org.json.JSONException

/**
 * Slots are positional and their meaning depends on kind; only the kind 0 listener and config
 * slots are cast as nullable, so every other slot a kind reads needs a non-null value of the
 * expected type.
 */
class DeferredTask(
	val first: Any?,
	val second: Any?,
	val third: Any?,
	val fourth: Any?,
	val fifth: Any?,
	val kind: Int,
) : Runnable {

	/**
	 * Builds a kind 11 task but stores the handler in third and the request in fourth, the reverse
	 * of the parameter order; run reads them back from those same slots, so both places must
	 * change together.
	 */
	constructor(
		client: PersonalizeApiClient?,
		value: String?,
		request: PersonalizeRequest?,
		handler: Handler?,
		listener: PersonalizeApiClient.OnCompleteListener?,
	) : this(client, value, handler, request, listener, 11)

	override fun run() {
		when (kind) {
			0 -> {
				val audioTrack = first as AudioTrack
				val listener = second as AudioSinkListener?
				val handler = third as Handler
				val config = fourth as AudioTrackConfig?
				val releasedCondition = fifth as androidx.appcompat.app.u0_2
				// Whether flush and release succeed or throw, the listener post, the condition
				// call and the count decrement all run, so the pending count stays balanced; only
				// the posted code differs, 1 on failure and 0 on success.
				try {
					audioTrack.flush()
					audioTrack.release()
				} catch (error: Throwable) {
					// Posting is skipped when there is no listener or the handler's looper thread
					// has already ended.
					if (listener != null && handler.looper.thread.isAlive) {
						handler.post(AudioTrackReleaseTask(listener, config, 1))
					}
					releasedCondition.j()
					synchronized(PlaybackAudioSink.releaseExecutorLock) {
						// Each finished release lowers the shared count under the lock; with two
						// queued releases, the second brings it to zero, which shuts down and
						// clears the executor.
						if (--PlaybackAudioSink.pendingReleaseCount == 0) {
							PlaybackAudioSink.releaseExecutor.shutdown()
							PlaybackAudioSink.releaseExecutor = null
						}
					}
					throw error
				}
				if (listener != null && handler.looper.thread.isAlive) {
					handler.post(AudioTrackReleaseTask(listener, config, 0))
				}
				releasedCondition.j()
				synchronized(PlaybackAudioSink.releaseExecutorLock) {
					if (--PlaybackAudioSink.pendingReleaseCount == 0) {
						PlaybackAudioSink.releaseExecutor.shutdown()
						PlaybackAudioSink.releaseExecutor = null
					}
				}
			}
			1 -> {
				val label = second as String
				val block = third as () -> Any?
				val liveData = fourth as androidx.lifecycle.h0_2
				val completer = fifth as ResultCompleter
				// The flag is read once so endSection is called only when a section was begun,
				// even if tracing changes while the block runs.
				val tracingEnabled = Tracing.isEnabled()
				try {
					if (tracingEnabled) {
						Trace.beginSection(Tracing.sectionName(label))
					}
					try {
						block.invoke()
						val success = OperationStates.SUCCESS
						// Both outcomes reach the observable holder and the completer; a failure
						// is wrapped in OperationFailure for the holder but passed raw to the
						// completer.
						liveData.k(success)
						completer.set(success)
					} catch (error: Throwable) {
						liveData.k(OperationFailure(error))
						completer.setException(error)
					}
				} finally {
					if (tracingEnabled) {
						Trace.endSection()
					}
				}
			}
			// Kinds 2, 3 and 5 to 14 only cast the slots and pass them in slot order, except kind
			// 11, to the named static helper; any kind outside 0 to 14 goes to the
			// DefaultAudioSink helper.
			2 -> a1_2.a(first as a1_2, second as View, third as FrameLayout, fourth as ViewTreeObserver, fifth as ViewTreeObserver.OnGlobalLayoutListener)
			3 -> MediationServiceImpl.a(first as MediationServiceImpl, second as w2_2, third as com.applovin.impl.mediation.g_2, fourth as Activity, fifth as com.applovin.impl.mediation.ads.a_2.a_3)
			4 -> {
				val loader = first as g6_2
				val contextProvider = second as ContextProvider
				val adUnitParams = third as AdUnitParams
				val request = fourth as AdLoadRequest
				try {
					val mainHandler: Handler = t1.a
					// The thread keeps this name after the task finishes, since nothing restores
					// it.
					Thread.currentThread().name = "ApdAdObjectLoad"
					loader.f.load(contextProvider, loader.g, adUnitParams, loader.h)
				} catch (error: Throwable) {
					val adLoadTask = request.listener as AdLoadTask<*>
					Log.log(error)
					// After logging, a JSONException is reported as IncorrectAdunit and any other
					// failure as InternalError, through the request's listener cast to AdLoadTask.
					if (error is JSONException) {
						adLoadTask.onLoadError(LoadingError.IncorrectAdunit)
					} else {
						adLoadTask.onLoadError(LoadingError.InternalError)
					}
				}
			}
			5 -> a2_2.a(first as a2_2, second as V1, third as Handler, fourth as b2_2, fifth as WebView)
			6 -> APSBannerAdapter.a(first as APSBannerAdListener, second as Ref.ObjectRef<*>, third as ISBannerSize, fourth as APSBannerAdapter, fifth as BannerSmashListener)
			7 -> PangleAdapter.e(first as IronSourceBannerLayout, second as BannerSmashListener, third as String, fourth as PAGBannerRequest, fifth as PangleBannerAdListener)
			8 -> SmaatoInterstitialAdapter.b(first as AdRequestParams, second as InterstitialSmashListener, third as SmaatoInterstitialAdapter, fourth as String, fifth as SmaatoInterstitialAdListener)
			9 -> SmaatoRewardedVideoAdapter.a(first as AdRequestParams, second as RewardedVideoSmashListener, third as SmaatoRewardedVideoAdapter, fourth as String, fifth as SmaatoRewardedVideoAdListener)
			10 -> YandexBannerAdapter.a(first as IronSourceBannerLayout, second as BannerSmashListener, third as YandexBannerAdapter, fourth as BannerAdView, fifth as AdRequest)
			11 -> PersonalizeApiClient.a(first as PersonalizeApiClient, second as String, fourth as PersonalizeRequest, third as Handler, fifth as PersonalizeApiClient.OnCompleteListener)
			12 -> SmaatoSdkRepository.j(first as SmaatoSdkRepository, second as List<*>, third as String, fourth as String, fifth as String)
			13 -> MraidJsLoader.a(first as MraidJsLoader.DownloadResultListener, second as AdPayload, third as PathProvider, fourth as Downloader, fifth as VungleThreadPoolExecutor)
			14 -> io.bidmachine.ads.networks.vungle.e_2.b(first as io.bidmachine.ads.networks.vungle.e_2, second as UnifiedBannerAdCallback, third as Context, fourth as io.bidmachine.ads.networks.vungle.k_2, fifth as VungleAdSize)
			else -> DefaultAudioSink.a(first as AudioTrack, second as AudioSink.Listener, third as Handler, fourth as AudioSink.AudioTrackConfig, fifth as ConditionVariable)
		}
	}
}
