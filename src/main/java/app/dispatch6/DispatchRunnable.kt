/*
 * Wraps a receiver and two untyped arguments in a Runnable whose kind number picks one of many
 * small actions in run(): typeface delivery, callback results, network response delivery, ad load
 * and show errors, service connections, report sending with backoff, signal collection, slider
 * tick checks and others. Kinds 2 and 1 work as a pair: kind 2 runs a Callable and posts a new
 * kind 1 instance to a Handler, so the result reaches its consumer on that handler's thread. Kinds
 * 13 to 16 hand this instance to a queue or runner, wrapped together with another selector number.
 * Each kind casts the fields to the types it expects, so the caller must pair the kind with
 * matching arguments.
 */
package app.dispatch6

import app.adapter.MultiCallbackAdapter
import adapters.ErrorMapper
import android.content.ComponentName
import android.graphics.Typeface
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.webkit.WebView
import callbacks.ResultConsumer
import com.appodeal.ads.ShowError
import com.appodeal.ads.adapters.iab.vast.unified.a_2
import com.appodeal.ads.c7_2
import com.appodeal.ads.g6_2
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.q_2
import com.google.android.gms.tasks.TaskCompletionSource
import context.CoroutineContext2
import data.ResponseData
import app.ads.events.AdEventRouter
import execution.ActionRunner
import fonts.FontCallbackHolder
import handlers.ContextHandler
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.functions.Function1
import kotlin.math.max
import loading.CacheMode
import loading.MediaError
import logging.DebugLog
import mapping.ValueEntry
import media.MediaRequest
import media.MediaRequestListener
import network.ConfigSource
import network.DeliverableRequest
import org.json.JSONObject
import overlay.ViewHandler
import queue.ActionQueue
import reports.ReportEntry
import service.ServiceConnectionHandler
import signals.SignalsCallback
import slider.SliderView
import app.support.DualHolder
import text.TypefaceTarget
import upload.ReportSender
import views.LayoutObserver
import web.WebViewScriptRunner

/**
 * Runs one of several small tasks; [kind] selects which one [run] performs.
 */
class DispatchRunnable(
    val receiver: Any?,
    val primary: Any?,
    val secondary: Any?,
    var kind: Int
) : Runnable {

    // The last argument only selects this overload; its value is not used.
    constructor(primary: Any?, secondary: Any?, receiver: Any?, kind: Int, variant: Int) :
        this(receiver, primary, secondary, kind)

    /**
     * Builds a kind 11 instance, so run() sends the report, resets the sender's counter and then
     * sleeps for the backoff delay.
     */
    constructor(sender: ReportSender, entry: ReportEntry, source: TaskCompletionSource<*>) :
        this(sender, entry, source, 11)

    /**
     * A field that does not have the type its kind expects makes the cast throw
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // The typeface is dropped when the holder's target is null.
                val holder = primary as FontCallbackHolder
                val typeface = secondary as Typeface
                val target = holder.target as TypefaceTarget?

                if (target != null) {
                    target.onTypefaceReady(typeface)
                }
            }
            1 -> (primary as ResultConsumer<Any?>).accept(secondary)
            2 -> {
                // Any exception from the Callable becomes a null result, so the consumer is still
                // called.
                val result = try {
                    (primary as Callable<*>).call()
                } catch (_: Exception) {
                    null
                }
                // The new instance has receiver = this, primary = consumer, secondary = result and
                // kind 1, so on the handler's thread it calls consumer.accept(result).
                val consumer = secondary as ResultConsumer<Any?>
                (receiver as Handler).post(DispatchRunnable(this, consumer, result, 1))
            }
            3 -> {
                val request = primary as DeliverableRequest<Any?>
                // A canceled request is finished without delivery, and the receiver Runnable does
                // not run.
                if (request.isCanceled) {
                    request.finish("canceled-at-delivery")
                } else {
                    val response = secondary as ConfigSource<*>
                    val error =
                        response.error
                    // An error in the response takes precedence; the result is delivered only when
                    // the error is null.
                    if (error == null) {
                        request.deliverResponse(response.result)
                    } else {
                        request.deliverError(error)
                    }
                    // An intermediate response only adds a marker and leaves the request open for
                    // a later, final response.
                    if (response.intermediate) {
                        request.addMarker("intermediate-response")
                    } else {
                        request.finish("done")
                    }
                    // The optional receiver Runnable runs after delivery and after the request is
                    // finished or marked.
                    val r = receiver as Runnable?

                    if (r != null) {
                        r.run()
                    }
                }
            }
            // Passes primary and secondary to the receiver's g.i together with
            // LoadingError.TimeoutError.
            4 -> {
                (receiver as q_2).g.i(
                    primary as c7_2,
                    secondary as g6_2,
                    LoadingError.TimeoutError
                )
            }
            5 -> {
                WebViewScriptRunner.evaluate(primary as WebView, secondary as String)
            }
            6 -> {
                (receiver as ServiceConnectionHandler).handleConnected(primary as ComponentName, secondary as IBinder)
            }
            // The optional Runnable in secondary runs only after the view has been processed.
            7 -> {
                (receiver as ViewHandler).process(primary as View)
                val runnable = secondary as Runnable?
                if (runnable != null) {
                    runnable.run()
                }
            }
            8 -> {
                val request = receiver as MediaRequest
                val listener = secondary as MediaRequestListener?
                if (listener != null) {
                    val value: MediaError
                    val message: String
                    val code: Int
                    val adapter: a_2
                    // A partial-load request that has started displaying but not finished loading
                    // gets its error rewritten; every other case passes the original error
                    // through.
                    if (request.cacheMode === CacheMode.PartialLoad && request.displayStarted.get() && !request.loadFinished.get()) {
                        // A null primary error is formatted as the text "null".
                        message = String.format(
                            "%s load failed after display - %s",
                            request.cacheMode,
                            primary as MediaError?
                        )
                        // The rewritten error always carries code 6, whatever the original code
                        // was.
                        code = 6
                        value = MediaError(
                            6,
                            message
                        )
                        adapter = listener as a_2
                    } else {
                        value = primary as MediaError
                        adapter = listener as a_2
                        message = value.message
                        code = value.code
                    }
                    // Both branches report through the same callback: printError first, then
                    // onAdLoadFailed with the error converted by ErrorMapper.
                    val unifiedAdCallback = adapter.a
                    unifiedAdCallback.printError(
                        message,
                        code
                    )
                    unifiedAdCallback.onAdLoadFailed(ErrorMapper.toLoadingError(value))
                }
            }
            9 -> {
                // A null adapter skips the report entirely.
                val vastAdapter =
                    primary as a_2?
                vastAdapter?.let { adapter ->
                    val value = secondary as MediaError
                    val message = value.message
                    val code = value.code
                    adapter.a.printError(message, code)
                    adapter.a.onAdShowFailed(
                        ShowError.NetworkShowError.ErrorOnCallback(message, code)
                    )
                }
            }
            10 -> if (secondary != null) {
                receiver as LayoutObserver
            }
            11 -> {
                val sender = receiver as ReportSender
                val entry = primary as ReportEntry
                sender.send(entry, secondary as TaskCompletionSource<*>)
                (sender.counterState.count as AtomicInteger).set(0)
                // For example, with ratePerMinute 10 the interval is 6000 ms; with backoffBase 2
                // and a step of 3 the delay is 8 × 6000 = 48000 ms, logged as 48.00 s.
                val interval = 60000.0 / sender.ratePerMinute
                val step = sender.backoffStep().toDouble()
                // Back off before the next report, capped at one hour.
                val delay = Math.min(3.6E06, Math.pow(sender.backoffBase.toDouble(), step) * interval)
                DebugLog.shared.debug(
                    "Delay for: " + String.format(Locale.US, "%.2f", delay / 1000.0) +
                        " s for report: " + entry.reportId,
                    null
                )
                try {
                    // The sleep blocks the thread running this task, which spaces out report
                    // sends; an interrupt ends the wait early and the task returns.
                    Thread.sleep(delay.toLong())
                } catch (_: InterruptedException) {
                }
            }
            12 -> {
                val holder = secondary as DualHolder
                val collected = holder.primary
                val signals = collected as Map<*, *>
                // A non-empty signal map is reported as its JSON text.
                if (signals.size > 0) {
                    val jsonObject = JSONObject(signals)
                    (primary as SignalsCallback).onSignalsCollected(jsonObject.toString())
                } else {
                    // With no signals, a null failure message reports an empty result as success;
                    // otherwise the failure message is reported.
                    val failure = holder.secondary
                    val failureMessage = failure as String?
                    if (failureMessage == null) {
                        (primary as SignalsCallback).onSignalsCollected("")
                    } else {
                        (primary as SignalsCallback).onSignalsCollectionFailed(failureMessage)
                    }
                }
            }
            13 -> {
                val actionQueue = primary as ActionQueue
                // The queue receives this instance wrapped together with selector 26.
                val router = AdEventRouter(this, 26)
                actionQueue.enqueue(router)
            }
            14 -> {
                val actionQueue = primary as ActionQueue
                // Uses the same selector 26 as kind 13 but a different wrapper type.
                val callbackAdapter = MultiCallbackAdapter(this, 26)
                actionQueue.enqueue(callbackAdapter)
            }
            15 -> {
                val actionRunner = primary as ActionRunner
                val callbackAdapter = MultiCallbackAdapter(this, 27)
                actionRunner.submit(callbackAdapter)
            }
            16 -> {
                val actionRunner = primary as ActionRunner
                val router = AdEventRouter(this, 28)
                actionRunner.submit(router)
            }
            17 -> {
                val handler = primary as ContextHandler
                val entry = secondary as ValueEntry
                // The handler receives the receiver as its context together with the entry's
                // value.
                val value = entry.value
                handler.handle(receiver as CoroutineContext2, value)
            }
            18 -> {
                val slider = secondary as SliderView
                // The check is skipped unless at least one tick drawable is set.
                val k = slider.activeTickMarkDrawable != null ||
                    slider.inactiveTickMarkDrawable != null
                if (k) {
                    // For example, min 0, max 10 and a widest tick of 12 px give 10 × 12 = 120,
                    // which overlaps on a slider 100 px wide.
                    val f = slider.maxValue - slider.minValue
                    val width = max(
                        slider.activeTickMarkDrawable?.intrinsicWidth ?: 0,
                        slider.inactiveTickMarkDrawable?.intrinsicWidth ?: 0
                    )
                    if (f * width > slider.width) {
                        val response = receiver as ResponseData
                        // The existing errors are scanned first so that the overlap error is added
                        // only once.
                        var iV = false
                        val g = response.errorCollector
                        // With no error collector, nothing is recorded.
                        if (g != null) {
                            val iterator = g.errors.iterator()
                            while (iterator.hasNext()) {
                                if (iterator.next().message == "Slider ticks overlap each other.") {
                                    iV = true
                                    break
                                }
                            }
                            // refresh() runs only after a new error has been added.
                            if (!iV) {
                                val g1 = response.errorCollector
                                if (g1 != null) {
                                    val t1 = Throwable("Slider ticks overlap each other.")
                                    g1.errors.add(t1)
                                    g1.refresh()
                                }
                            }
                        }
                    }
                }
            }
            else -> (secondary as Function1<Int, *>).invoke((receiver as View).width)
        }
    }
}
