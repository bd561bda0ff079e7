/*
 * Runs one deferred action chosen by kind, using up to three untyped arguments cast to the types
 * that action needs. A wrong argument type shows up as a ClassCastException when run is called,
 * not when the runnable is built. The actions include emoji font loading, player analytics
 * updates, work completion and start handling, and many ad SDK callbacks. Kinds 13 to 28 only
 * forward their arguments.
 */
package app.dispatch4

import analytics.DefaultCollector
import analytics.FormatChangedEvent
import analytics.PeriodQueueTracker
import android.app.Activity
import android.graphics.Rect
import android.util.Pair
import android.view.View
import android.webkit.ValueCallback
import androidx.browser.customtabs.w_2
import androidx.fragment.app.f_2
import androidx.fragment.app.k1_2
import androidx.fragment.app.k_2
import androidx.fragment.app.p1_2
import callbacks.MaxAdHelper
import collect.ItemCollection
import collect.ItemLists
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.applovin.impl.b1_2
import com.applovin.impl.b8_2
import com.applovin.impl.g5_2
import com.applovin.impl.j4_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.r0_2
import com.applovin.impl.t4_2
import com.applovin.impl.u4_2
import com.applovin.impl.v0_2
import com.applovin.impl.v3_2
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.appodeal.ads.networking.LoadingError
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import db.QueryLoggingDatabase
import drm.DrmEventListener
import drm.DrmEventTarget
import emoji.EmojiFontInitializer
import fonts.FileHelper
import futures.ResultFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import logging.WorkLogger
import model.ComponentEventForwarder
import model.MediaEventForwarder
import model.WorkIds
import player.AnalyticsOwner
import player.MediaSourceHolder
import player.PlayerEventRelay
import player.PlayerImpl
import player.ReuseEvaluation
import source.LoadData
import source.PeriodId
import source.SourceEventListener
import source.SourceEventTarget
import video.VideoEventDispatcher
import work.ExecutionListener
import work.StartToken
import work.WorkLauncherImpl
import work.WorkProcessor
import work.WorkRunner

class DispatchRunnable(
	val param0: Any?,
	val param1: Any?,
	val param2: Any?,
	val kind: Int
) : Runnable {
	override fun run() {
		// Any kind not matched below, including negatives and values above 28, falls through to
		// the final adapter-notification branch.
		when (kind) {
			// Loads the emoji font on the given executor.
			0 -> run {
				with(param0 as EmojiFontInitializer) {
					val callback = param1 as MaxAdHelper
					val executor = param2 as ThreadPoolExecutor
					// Any failure here, including a missing font config, goes to
					// callback.onFailed, and the executor is shut down so its pool is not left
					// running.
					try {
						val config = FileHelper.createFontConfig(context)
							?: throw RuntimeException("EmojiCompat font provider not available on this device.")
						with((config.loader) as FontMetadataLoader) {
							// The executor is set under the loader's own lock, and before load is
							// called, so it is in place by the time loading starts.
							synchronized(lock) { this.executor = executor }
						}
						config.loader.load(ExecutorLoadCallback(callback, executor))
					} catch (t: Throwable) {
						callback.onFailed(t)
						executor.shutdown()
					}
				}
			}
			1 -> run {
				val list = param0 as MutableList<Any>
				val transitioning = param1 as p1_2
				val listener = param2 as k_2
				// The removal and the k_2.a call happen only while the item is still in the list,
				// so running this a second time does nothing.
				if (list.contains(transitioning)) {
					list.remove(transitioning)
					k_2.a(transitioning)
				}
			}
			2 -> run {
				val param0 = param0 as k1_2
				val param1 = param1 as View
				val oldBounds = param2 as Rect
				k1_2.g(oldBounds, param1)
			}
			3 -> run {
				with(param0 as k_2) {
					val param1 = param1 as View
					val param2 = param2 as f_2
					this.a_5.endViewTransition(param1)
					param2.a()
				}
			}
			4 -> run {
				val helper = param0 as AnalyticsOwner
				val mediaItem = param1 as ItemCollection
				val groups = param2 as PeriodId
				val periods = mediaItem.asList()
				val samplePipeline = (helper.collector as DefaultCollector)
				val repository = samplePipeline.player
				val downloaderImpl = samplePipeline.queueTracker
				downloaderImpl.queue = ItemLists.copyOf(periods)
				// With an empty list the queue is still replaced, but the playing and reading ids
				// keep their earlier values.
				if (periods.isNotEmpty()) {
					downloaderImpl.playingPeriodId = periods[0] as PeriodId
					downloaderImpl.readingPeriodId = groups
				}
				// An existing current period id is kept. It is only looked up when unset, from the
				// player, the new queue, the playing id and the tracker's period.
				if (downloaderImpl.currentPeriodId == null) {
					downloaderImpl.currentPeriodId = PeriodQueueTracker.findCurrentPeriodId(
						repository, downloaderImpl.queue, downloaderImpl.playingPeriodId, downloaderImpl.period)
				}
				// This runs last, so the update sees the queue and ids set above.
				downloaderImpl.update((repository as PlayerImpl).currentTimeline())
			}
			5 -> run {
				val tracks = param0 as MediaEventForwarder
				val lastTimeline = param1 as Pair<*, *>
				val t = param2 as Exception
				val impl = (tracks.target as MediaSourceHolder).collector
				val timeline = impl as DefaultCollector
				// The pair's first element must be an Int and its second a PeriodId; otherwise the
				// casts throw.
				timeline.onSessionError(lastTimeline.first as Int, lastTimeline.second as PeriodId, t)
			}
			6 -> run {
				val impl = param0 as ComponentEventForwarder
				val format = param1 as androidx.media3.common.b_2
				val evaluation = param2 as ReuseEvaluation
				val callback = (impl.listener as PlayerEventRelay).player
				val pipeline = (callback.analyticsCollector as DefaultCollector)
				val eventTime = pipeline.currentEventTime()
				// This matches kind 9 except for the event id and the last FormatChangedEvent
				// argument, which is 1 here and 0 there.
				pipeline.sendEvent(eventTime, 1009, FormatChangedEvent(eventTime, format, evaluation, 1))
			}
			7 -> run {
				val param0 = param0 as DrmEventTarget
				val param1 = param1 as DrmEventListener
				val t = param2 as Exception
				// Kinds 7 and 8 pass the target's window index and period id straight to the
				// listener, together with the third argument.
				param1.onSessionError(param0.windowIndex, param0.periodId, t)
			}
			8 -> run {
				param0 as SourceEventTarget
				param1 as SourceEventListener
				param2 as LoadData
				param1.onLoadDataEvent(param0.windowIndex, param0.periodId, param2)
			}
			9 -> run {
				with(param0 as VideoEventDispatcher) {
					val format = param1 as androidx.media3.common.b_2
					val evaluation = param2 as ReuseEvaluation
					val callback = (listener as PlayerEventRelay).player
					val pipeline = (callback.analyticsCollector as DefaultCollector)
					val eventTime = pipeline.currentEventTime()
					pipeline.sendEvent(eventTime, 1017, FormatChangedEvent(eventTime, format, evaluation, 0))
				}
			}
			10 -> run {
				param0 as QueryLoggingDatabase
				param1 as String
				param2 as List<*>
				throw NullPointerException()
			}
			11 -> run {
				val param0 = param0 as WorkProcessor
				val param1 = param1 as ResultFuture
				val runner = param2 as WorkRunner
				// Reschedules unless the future reports otherwise.
				var ret = true
				// get() blocks until the future finishes. If the wait is interrupted or the future
				// failed, ret stays true, so listeners are told to reschedule.
				try {
					ret = param1.get() as Boolean
				} catch (ignored: InterruptedException) {
				} catch (ignored: ExecutionException) {
				}
				// Runner removal, logging and listener calls all happen under the processor's
				// lock, so they do not interleave with other code holding that lock.
				synchronized(param0.lock) {
					val workId = WorkIds.idOf(runner.workSpec)
					val id = workId.workSpecId
					// The runner is removed only if it is still the one registered under this id,
					// so a newer runner for the same id stays in place.
					if (param0.findRunner(id) === runner) {
						param0.removeRunner(id)
					}
					val component = WorkLogger.get()
					val tag = WorkProcessor.TAG
					val clazz = WorkProcessor::class.java
					val simpleName = clazz.simpleName
					val message = "$simpleName $id executed; reschedule = $ret"
					component.debug(tag, message)
					// Listeners are called while the lock is still held, in iteration order, and
					// each gets the same work id and reschedule flag.
					val eachListenersIterator: Iterator<Any?> = param0.executionListeners.iterator()
					while (eachListenersIterator.hasNext()) {
						val eachListener = eachListenersIterator.next()
						val listener = eachListener as ExecutionListener
						listener.onExecuted(workId, ret)
					}
				}
			}
			12 -> run {
				with(param0 as WorkLauncherImpl) {
					val token = param1 as StartToken
					val param2 = param2 as androidx.appcompat.app.e_2
					processor.startWork(token, param2)
				}
			}
			// Kinds 13 to 28 each cast the three arguments and pass them to one static method,
			// with no other logic.
			13 -> run {
				ApsAdViewImpl.d(param0 as ApsAdViewImpl, param1 as String, param2 as ValueCallback<String>)
			}
			14 -> run {
				DtbOmSdkSessionManager.c(param0 as DtbOmSdkSessionManager, param1 as View, param2 as FriendlyObstructionPurpose)
			}
			15 -> run {
				com.applovin.impl.adview.a_2.m(param0 as com.applovin.impl.adview.a_2, param1 as String, param2 as String)
			}
			16 -> run {
				b1_2.b(param0 as b1_2, param1 as List<*>, param2 as w_2)
			}
			17 -> run {
				b1_2.c(param0 as b1_2, param1 as com.applovin.impl.sdk.ad.b_2, param2 as w_2)
			}
			18 -> run {
				b8_2.a(param0 as b8_2, param1 as com.applovin.impl.sdk.network.e_2, param2 as AppLovinPostbackListener)
			}
			19 -> run {
				g5_2.e(param0 as g5_2, param1 as u4_2, param2 as t4_2.a_2)
			}
			20 -> run {
				j4_2.d(param0 as j4_2, param1 as Executor, param2 as j4_2.b_2)
			}
			21 -> run {
				l2_2.H(param0 as MaxAdReviewListener, param1 as String, param2 as MaxAd)
			}
			22 -> run {
				MaxAdViewImpl.j(param0 as MaxAdViewImpl, param1 as com.applovin.impl.mediation.ads.a_2.a_3,
					param2 as com.applovin.impl.mediation.d_2.b_2)
			}
			23 -> run {
				MaxFullscreenAdImpl.b_2.b(param0 as MaxFullscreenAdImpl.b_2, param1 as String, param2 as MaxError)
			}
			24 -> run {
				com.applovin.impl.sdk.network.b_2.a(param0 as com.applovin.impl.sdk.network.b_2,
					param1 as com.applovin.impl.sdk.network.d_2, param2 as AppLovinPostbackListener)
			}
			25 -> run {
				v0_2.b(param0 as v0_2, param1 as r0_2, param2 as Activity)
			}
			26 -> run {
				v3_2.d(param0 as v3_2, param1 as String, param2 as Runnable)
			}
			27 -> run {
				v3_2.b(param0 as v3_2, param1 as View, param2 as List<*>)
			}
			28 -> run {
				z1_2.a(param0 as z1_2, param1 as y1_2, param2 as List<*>)
			}
			// Reports the initialization result to each waiting adapter, then drops them.
			else -> run {
				val someBidMachineAdNetwork = param0 as com.appodeal.ads.adapters.bidmachine.b_2
				val bmAdapter = param1 as List<com.appodeal.ads.adapters.bidmachine.c_2>
				val error = param2 as LoadingError
				for (adapter in bmAdapter) {
					// The flag c is checked for each adapter. When it is true, an exception from
					// onInitializationFinished is printed and reported as InternalError, so one
					// failing adapter does not stop the rest from being notified.
					if (someBidMachineAdNetwork.c) {
						try {
							adapter.a.onInitializationFinished()
						} catch (e: Exception) {
							e.printStackTrace()
							adapter.a.onInitializationFailed(LoadingError.InternalError)
						}
					} else {
						adapter.a.onInitializationFailed(error)
					}
				}
				// The whole batch is removed only after every adapter has been notified, under a
				// lock on the b_2 class object.
				synchronized(com.appodeal.ads.adapters.bidmachine.b_2::class.java) {
					someBidMachineAdNetwork.a.removeAll(bmAdapter)
				}
			}
		}
	}
}
