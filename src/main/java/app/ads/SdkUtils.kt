/*
 * Gathers static SDK helpers. initSdk performs one-time setup from the application context. It
 * wires volume observation, activity lifecycle and session foreground tracking, display metrics,
 * and broadcast receivers for HDMI audio plugging and screen on/off, and it stores the
 * UiModeManager in a static field. The other functions are stateless utilities: they inject a
 * script tag into HTML outside comment regions, fit a SurfaceView to a video's aspect ratio, walk
 * directories, derive device orientation and view visibility reasons, build error JSON, turn URLs
 * into slugs, poll video progress and hash strings.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.h0_2
import java.io.File
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import volume.VolumeReader

object SdkUtils {
    @JvmField
    var activityRef: WeakReference<Any>? = null

    /**
     * Set by initSdk from the UI mode system service; null until then, or when the service is
     * unavailable.
     */
    @JvmField
    var uiModeManager: UiModeManager? = null

    @SuppressLint("StaticFieldLeak")
    @JvmField
    var application: Application? = null

    /**
     * Once its b flag is true, initSdk returns right after the context check. The flag is set
     * before any setup step runs, so a call that throws partway is not repeated by later calls.
     */
    @JvmField
    val initGuard = com.moloco.sdk.internal.b_2(0)

    /**
     * The non-null application context check runs on every call, before the guard is consulted.
     */
    @JvmStatic
    fun initSdk(context: Context) {
        val guard = initGuard
        val app = context.applicationContext
        AdUtils.checkNotNull(app, "Application Context cannot be null")

        if (guard.b) return
        guard.b = true

        // Handler() binds to the calling thread's Looper, so initSdk must run on a thread that has
        // one, normally the main thread.
        val volumeProvider = DeviceVolumeProvider.getInstance()
        val volumeReader = VolumeReader(0)
        volumeProvider.settingsObserver = SettingsObserver(Handler(), app, volumeReader, volumeProvider)

        val activityTracker = ActivityTracker.instance

        // Lifecycle callbacks can be registered only when the context is an Application; otherwise
        // activity tracking and session lifecycle tracking are skipped without notice.
        if (app is Application) app.registerActivityLifecycleCallbacks(activityTracker)
        uiModeManager = app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?

        DisplayInfo.density = app.resources.displayMetrics.density
        DisplayInfo.windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        app.registerReceiver(
            MediaStateReceiver(0),
            IntentFilter("android.media.action.HDMI_AUDIO_PLUG")
        )

        AppContextHolder.instance.apply {
            appContext = app.applicationContext
        }

        val sessionTimer = SessionTimer.instance
        // Skipped once notifyEnabled is true; the flag is set at the end of this block.
        if (!sessionTimer.notifyEnabled) {
            val lifecycle = sessionTimer.lifecycle

            if (app is Application) {
                app.registerActivityLifecycleCallbacks(lifecycle)
            }
            lifecycle.listener = sessionTimer

            lifecycle.notifyOnStart = true

            // The initial state counts as started when the process importance equals 100 or
            // isInBackground returns true. That value is reported through onVisibilityChanged and
            // copied into the timer's foreground flag.
            lifecycle.started = EnumLabels.getProcessInfo().importance == 100 || lifecycle.isInBackground()

            lifecycle.onVisibilityChanged(lifecycle.started)
            sessionTimer.foreground = lifecycle.started
            sessionTimer.notifyEnabled = true
        }

        val screenStateTracker = ScreenStateTracker.instance

        screenStateTracker.contextRef = WeakReference(app)
        // A single receiver instance handles both SCREEN_OFF and SCREEN_ON, and the tracker holds
        // the context only weakly.
        app.registerReceiver(h0_2(screenStateTracker, 5), IntentFilter("android.intent.action.SCREEN_OFF").apply {
            addAction("android.intent.action.SCREEN_ON")
        })
    }

    /**
     * The cast throws ClassCastException if the holder returns anything other than a
     * ServiceBundle.
     */
    @JvmStatic
    fun getComponent() = (SdkInitializer.instance.serviceBundleHolder.obtain() as ServiceBundle).provideComponent()

    /**
     * Wraps script in a text/javascript tag and inserts it into html, which must be non-empty.
     * Anchor patterns are tried in a fixed order: first after, first before, second after, second
     * before, third after, third before, last before. The first injector call that returns true
     * supplies the result held in the builder.
     */
    @JvmStatic
    fun injectScript(script: String, html: String): String {
        val scriptElement = "<script type=\"text/javascript\">$script</script>"
        AdUtils.checkNotEmpty(html, "HTML is null or empty")
        // Collects the [start, end] ranges of HTML comments
        val commentRanges = mutableListOf<IntArray>()
        // Each range ends at the index where --> begins, or at the html length if the comment
        // never closes. Example: "<!--a-->b<!--c" records [0,5], resumes at 8, then records [9,14]
        // and stops.
        val htmlLength = html.length
        var i = 0
        while (i < htmlLength) {
            val commentStart = html.indexOf("<!--", i)
            if (commentStart >= 0) {
                val commentEnd = html.indexOf("-->", commentStart)
                if (commentEnd >= 0) {
                    commentRanges.add(intArrayOf(commentStart, commentEnd))
                    i = commentEnd + 3
                    continue
                }
                commentRanges.add(intArrayOf(commentStart, htmlLength))
            }
            break
        }
        val commentRangesArray = commentRanges.toTypedArray()
        val replacementWithScript = StringBuilder(com.appodeal.ads.adapters.applovin_max.ext.c_2.h(scriptElement, html.length, 16))
        // Every attempt receives the comment ranges, and the || chain stops at the first success.
        if (HtmlScriptInjector.injectAfter(html, replacementWithScript, HtmlScriptInjector.firstAfterPattern, scriptElement, commentRangesArray) ||
            HtmlScriptInjector.injectBefore(html, replacementWithScript, HtmlScriptInjector.firstBeforePattern, scriptElement, commentRangesArray) ||
            HtmlScriptInjector.injectAfter(html, replacementWithScript, HtmlScriptInjector.secondAfterPattern, scriptElement, commentRangesArray) ||
            HtmlScriptInjector.injectBefore(html, replacementWithScript, HtmlScriptInjector.secondBeforePattern, scriptElement, commentRangesArray) ||
            HtmlScriptInjector.injectAfter(html, replacementWithScript, HtmlScriptInjector.thirdAfterPattern, scriptElement, commentRangesArray) ||
            HtmlScriptInjector.injectBefore(html, replacementWithScript, HtmlScriptInjector.thirdBeforePattern, scriptElement, commentRangesArray) ||
            HtmlScriptInjector.injectBefore(html, replacementWithScript, HtmlScriptInjector.lastBeforePattern, scriptElement, commentRangesArray)
        ) return replacementWithScript.toString()

        // No anchor matched: the script is prepended
        return scriptElement + html
    }

    @JvmStatic
    fun fitVideoToView(
        surfaceView: SurfaceView?,
        videoWidth: Int,
        videoHeight: Int,
        viewWidth: Int,
        viewHeight: Int
    ) {
        surfaceView ?: return
        val widthScale = viewWidth / videoWidth.toFloat()
        val heightScale = viewHeight / videoHeight.toFloat()
        val contentAspectRatio = videoWidth / videoHeight.toFloat()

        // Fills one view dimension, keeps the video's aspect ratio and centers the result; only
        // FrameLayout.LayoutParams are adjusted. Example: a 1920x1080 video in a 1080x1920 view
        // gives widthScale 0.5625 and heightScale about 1.78. The width stays 1080 and the height
        // becomes about 607.
        val layoutParams = (surfaceView.layoutParams as? FrameLayout.LayoutParams)?.also { lp ->

            if (widthScale > heightScale) {
                lp.width = (viewHeight * contentAspectRatio).toInt()
                lp.height = viewHeight
            } else {
                lp.width = viewWidth
                lp.height = (viewWidth / contentAspectRatio).toInt()
            }

            lp.gravity = Gravity.CENTER
        }
        surfaceView.layoutParams = layoutParams
    }

    /**
     * Depth-first list of the regular files under dir, skipping any file named .nomedia. listFiles
     * returns null for a non-directory or an I/O failure, which gives an empty list. The order
     * follows listFiles and is unspecified.
     */
    @JvmStatic
    fun listFilesRecursive(dir: File): List<File> {
        val result = mutableListOf<File>()
        val files = dir.listFiles() ?: return result

        files.forEach { file ->
            if (file.isFile && file.name != ".nomedia") {
                result.add(file)
            } else if (file.isDirectory) {
                result.addAll(listFilesRecursive(file))
            }
        }
        return result
    }

    /**
     * Formats the default time zone's offset at the current instant, so any daylight saving now in
     * effect is included; Locale.US keeps the output locale-independent.
     */
    @JvmStatic
    fun getTimezoneOffset(): String = SimpleDateFormat("ZZZZ", Locale.US).apply {
        timeZone = TimeZone.getDefault()
    }.format(Date())

    /**
     * Buckets a fraction into 0..5: exactly 0 gives 0, and each quarter below 1 gives the next
     * bucket, with the lower bound inclusive. Example: 0.25 gives 2 and 0.99 gives 4. Negative
     * values give 1, while 1 and above, and NaN, give 5.
     */
    @JvmStatic
    fun sizeBucket(n: Float) = when {
        n == 0f -> 0
        n < 0.25 -> 1
        n < 0.5 -> 2
        n < 0.75 -> 3
        n < 1 -> 4
        else -> 5
    }

    /**
     * A null context gives PORTRAIT, and any exception gives LANDSCAPE.
     */
    @JvmStatic
    fun getDeviceOrientation(context: Context?, configSource: ConfigSource): DeviceOrientation {
        context ?: return DeviceOrientation.PORTRAIT
        return try {
            val size = configSource.screenSize()
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            val rotation = wm?.defaultDisplay?.rotation ?: 0
            // Whether the reported size reads as portrait; a square size falls back to the
            // configuration's orientation.
            val portraitDefault =
                if (size.width == size.height) context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
                else size.width < size.height

            // Rotation 0 or 180 keeps portraitDefault as is; 90, 270 or any other value inverts
            // it.
            val isPortrait = if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                portraitDefault
            } else {
                !portraitDefault
            }

            // Example: a size of 1080x2340 at ROTATION_90 gives portraitDefault true and
            // isPortrait false, so the result is PORTRAIT_LEFT.
            when (rotation) {
                Surface.ROTATION_0 -> if (isPortrait) DeviceOrientation.PORTRAIT else DeviceOrientation.LANDSCAPE
                Surface.ROTATION_90 -> if (isPortrait) DeviceOrientation.LANDSCAPE_LEFT else DeviceOrientation.PORTRAIT_LEFT
                Surface.ROTATION_180 -> if (isPortrait) DeviceOrientation.PORTRAIT_REVERSE else DeviceOrientation.LANDSCAPE_REVERSE
                Surface.ROTATION_270 -> if (isPortrait) DeviceOrientation.LANDSCAPE_RIGHT else DeviceOrientation.PORTRAIT_RIGHT
                else -> if (isPortrait) DeviceOrientation.PORTRAIT else DeviceOrientation.LANDSCAPE
            }
        } catch (e: Exception) {
            AdUtils.logError("Cannot getOrientation", e)
            DeviceOrientation.LANDSCAPE
        }
    }

    /**
     * Checks run in order: detached, GONE, INVISIBLE, then zero alpha. null means the view is
     * attached and VISIBLE with nonzero alpha.
     */
    @JvmStatic
    fun getViewBlockReason(mraidView: View): String? {
        if (!mraidView.isAttachedToWindow) return "notAttached"

        when (mraidView.visibility) {
            View.GONE -> return "viewGone"
            View.INVISIBLE -> return "viewInvisible"
            View.VISIBLE -> when {
                mraidView.alpha == 0f -> return "viewAlphaZero"
                else -> return null
            }
            else -> return "viewNotVisible"
        }
    }

    /**
     * Adds error and response to the caller's json in place and returns its text. With Android's
     * org.json, a null response removes any existing response key instead of storing null.
     */
    @JvmStatic
    fun buildErrorJson(json: JSONObject, error: String, response: String?): String {
        try {
            json.apply {
                put("error", error)
                put("response", response)
            }
        } catch (e: Exception) {
            AdUtils.logError("Cannot create error json for the event", e)
        }
        return json.toString()
    }

    @JvmStatic
    fun urlToSlug(url: String): String {
        val testUrl = if (url.isNotEmpty()) {
            if (url.startsWith("https://") || url.startsWith("http://")) {
                url
            } else {
                "https://$url"
            }
        } else return ""

        return when (val uri = Uri.parse(testUrl)) {
            null -> ""
            else -> uri.pathSegments.joinToString("_")
        }
    }

    /**
     * Starts only when state.scope is null; the Job is stored there, so later calls do nothing
     * while it is set. Progress is polled every 500 ms until that Job is cancelled.
     */
    @JvmStatic
    fun startProgressUpdate2(state: VideoTrackingState) {
        AdUtils.logDebug("startProgressUpdate()", null)
        if (state.scope == null) {
            val scope = CoroutineScope(state.coroutineDispatcher)
            val job = scope.launch {
                while (isActive) {
                    state.updateProgress()
                    delay(500L)
                }
            }
            state.scope = job
        }
    }

    /**
     * Logs at error level under the OMIDLIB tag, with the exception's stack trace, whatever
     * OmidDebug.enabled is.
     */
    @JvmStatic
    fun logOmidError(str: String, e: Exception?) {
        if (OmidDebug.enabled) {
            TextUtils.isEmpty(str)
        }
        Log.e("OMIDLIB", str, e)
    }

    /**
     * SHA-1 yields 20 bytes, so the format pattern becomes %040x. BigInteger with signum 1 reads
     * the digest as a non-negative number, so no minus sign appears and leading zero bytes survive
     * as padding.
     */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun sha1Hex(str: String): String {
        val bytes = str.toByteArray(Charsets.UTF_8)
        val digest = MessageDigest.getInstance("SHA-1").digest(bytes)

        // Zero-padded to two hex digits per digest byte
        val hash = StringBuilder().append("%0")
            .append(digest.size shl 1).append('x').toString().format(BigInteger(1, digest))
        return hash
    }
}
