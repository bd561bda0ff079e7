/*
 * Runs one of many small no-argument actions chosen by the integer kind, each working on target
 * after casting it to the type that kind expects. invoke is the entry point: most kinds are
 * handled inline, while kinds 18, 27, 28 and any unmatched kind go to runAction, 19 and 24 go to
 * readFlag, and 25 and 26 go to combinedStateFlow, each of which checks kind again. The largest
 * branch, kind 2, decodes an image stream into a sampled, scaled and EXIF-corrected
 * BitmapDrawable. Other branches build ad views, session records and analytics parameters from
 * stored preferences, or read flags and system properties. target and kind are fixed at
 * construction, so a target of the wrong runtime type only fails at its cast when invoke runs.
 */
package app.dispatch7

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.Appodeal
import com.appodeal.ads.analytics.models.GeneralParams
import com.appodeal.ads.ext.asList
import com.appodeal.ads.ext.logInternal
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.zalvelia.ikev2.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Random
import java.util.UUID

/**
 * kind never changes after construction, so one instance always takes the same branch on every
 * call; the arity 0 passed to Lambda matches the no-argument Function0 contract.
 */
class SwitchLambda(val target: Any?, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Handles kind 18, kind 27, kind 28 and every kind with no branch of its own; in the final
     * else branch target may be null, and then nothing is called.
     */
    fun runAction() {
        var value: String? = null
        when (kind) {
            18 -> {
                val logger = target as com.moloco.sdk.internal.b_2
                val property: String
                try {
                    // Reads the system property through reflection on
                    // android.os.SystemProperties.get, which takes the property key and returns
                    // its string value.
                    property = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
                        .invoke(null, "debug.moloco.enable_logs") as String
                } catch (e: Exception) {
                    // If the reflective read throws, value is still null and null.toBoolean() is
                    // false, so the flag is set to false.
                    logger.b = value.toBoolean()
                    return
                }
                try {
                    if (!TextUtils.isEmpty(property)) {
                        value = property
                    }
                } catch (e: Exception) {
                    value = property
                }
                // Only a property equal to "true", ignoring case, sets the flag; an empty property
                // leaves value null, which gives false.
                logger.b = value.toBoolean()
            }

            27 -> {
                val stream = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2
                // Kind 27 only clears these three references and has no other effect.
                stream.c = null
                stream.d = null
                stream.e = null
            }

            28 -> {
                (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t1).adShowListener?.a()
            }

            else -> {
                (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.d_2?)?.a()
            }
        }
    }

    /**
     * Kind 19 returns the owner's verifyBannerVisible flag; kind 24, and any other kind that
     * reaches this method, reads the isTablet boolean resource from the owner's context.
     */
    fun readFlag(): Boolean {
        return when (kind) {
            19 -> (target as com.moloco.sdk.internal.i_2).a.verifyBannerVisible
            else -> (target as com.moloco.sdk.internal.services.s_2).a.resources.getBoolean(R.bool.isTablet)
        }
    }

    /**
     * Both branches pass two state sources and an h_2 value, built with argument 1 for kind 25 and
     * 2 otherwise, to j1_2. They then hand the result to bm.e_2.T with the owner's coroutine
     * scope, the shared started value and false, and return what T gives back.
     */
    fun combinedStateFlow(): StateFlow<*> {
        val started = vm.t1.a
        return when (kind) {
            25 -> {
                val controller = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n_2
                val stateFlow = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n_2.c(controller)
                val flow = vm.j1_2(
                    stateFlow,
                    controller.m.f,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2(1, null)
                )
                bm.e_2.T(flow, controller.scope, started, false)
            }

            else -> {
                val renderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0_2
                val flow = vm.j1_2(
                    renderer.g,
                    renderer.e.f,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.h_2(2, null)
                )
                bm.e_2.T(flow, renderer.d, started, false)
            }
        }
    }

    /**
     * Kinds 18 to 28 and unknown kinds reach the helper methods above; kinds 0 to 17 and 20 to 23
     * are handled here and return the value their branch builds.
     */
    override fun invoke(): Any? {
        // Kinds 9 and 12 pass this value to each b() call to pick the storage that holds their
        // saved preferences.
        val storageName = com.appodeal.ads.storage.f_2.Default
        return when (kind) {
            0 -> {
                // Returns an empty array, one null slot for each element of the target array.
                arrayOfNulls<z6.c_2>((target as Array<vm.k_2>).size)
            }

            1 -> {
                (target as i7.q_2).s.value as r7.i_2
            }

            2 -> {
                val decoder = target as j7.e_2

                val options = BitmapFactory.Options()

                val imageSource = decoder.a
                val exceptionCatcher = j7.b_2(imageSource.n())
                val bufferedSource = hn.y_2.h(exceptionCatcher)

                // First pass reads only the image bounds and mime type.
                options.inJustDecodeBounds = true
                // The bounds pass reads a wrapper of the buffered source and fills only outWidth,
                // outHeight, outMimeType and outConfig; the full decode later reads bufferedSource
                // itself.
                BitmapFactory.decodeStream(hn.y_2.h(co.a0_2(bufferedSource)).i0(), null, options)
                (exceptionCatcher.i as Exception?)?.let { throw it }

                // The flag must be cleared before the second decodeStream call, or that call would
                // also return no pixels.
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType

                // Policy 0 skips EXIF, policy 1 reads it only for mime types listed in j7.l_2.a,
                // and policy 2 always reads it; any other ordinal throws.
                val policy = r.h_2.f(decoder.d)

                val exifData: j7.i_2 = when {
                    policy == 0 -> {
                        j7.i_2.c
                    }

                    policy == 1 && (mimeType == null || !j7.l_2.a.contains(mimeType)) -> {
                        j7.i_2.c
                    }

                    policy == 1 || policy == 2 -> {
                        val exifInterface = j3.g_2(j7.j_2(hn.y_2.h(co.a0_2(bufferedSource)).i0()))

                        val orientation = exifInterface.c()
                        // EXIF orientations 2, 4, 5 and 7 are the mirrored ones; for example,
                        // orientation 5 gives a flip plus a 270 degree turn, and orientation 7
                        // gives a flip plus 90 degrees.
                        val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5

                        val rotation = when (exifInterface.c()) {
                            3, 4 -> 180
                            5, 8 -> 270
                            6, 7 -> 90
                            else -> 0
                        }

                        j7.i_2(isFlipped, rotation)
                    }

                    else -> throw androidx.datastore.preferences.protobuf.q1_2(0)
                }

                (exceptionCatcher.i as Exception?)?.let { throw it }

                options.inMutable = false

                val imageOptions = decoder.b
                imageOptions.c?.let { colorSpace ->
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = imageOptions.h

                val outRotation = exifData.b
                val outIsFlipped = exifData.a

                var config: Bitmap.Config? = imageOptions.b
                // Any flip or turn is drawn through a software Canvas further down, so a missing
                // or HARDWARE config is replaced with ARGB_8888.
                if ((outIsFlipped || outRotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // When option g is set, a JPEG, which has no alpha channel, is decoded as RGB_565
                // to use half the memory of ARGB_8888.
                if (imageOptions.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }

                // outConfig comes from the bounds pass, so a source that is natively RGBA_F16
                // keeps that depth unless a HARDWARE bitmap was asked for.
                options.inPreferredConfig = if (options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

                val metadata = imageSource.m()
                val context = imageOptions.a
                val dstSize = imageOptions.d

                // When the source reports its own density and the target size is the c value, the
                // image is scaled only by density, from metadata.f to the display's densityDpi,
                // with no sampling.
                if (metadata is j7.o_2 && dstSize == s7.f_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.f
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth

                    val outHeight = options.outHeight

                    // Non-positive bounds mean the first pass could not read the size, so the
                    // image is decoded at full size with no scaling.
                    if (outWidth <= 0 || outHeight <= 0) {
                        options.inSampleSize = 1
                        options.inScaled = false
                    } else {
                        // For 90 and 270 degree turns, width and height are swapped so that sizing
                        // works on the image as it will be shown.
                        val imageWidth = if (outRotation != 90 && outRotation != 270) {
                            outWidth
                        } else {
                            outHeight
                        }

                        val imageHeight = if (outRotation != 90 && outRotation != 270) {
                            outHeight
                        } else {
                            outWidth
                        }

                        val scale = imageOptions.e

                        val srcWidth = if (dstSize == s7.f_2.c) {
                            imageWidth
                        } else {
                            v7.d_2.d(dstSize.a, scale)
                        }

                        val srcHeight = if (dstSize == s7.f_2.c) {
                            imageHeight
                        } else {
                            v7.d_2.d(dstSize.b, scale)
                        }

                        // Example: a 4000x3000 image with a 1000x1000 target gives
                        // highestOneBit(4) = 4 for width and highestOneBit(3) = 2 for height.
                        val widthInSampleSize = Integer.highestOneBit(imageWidth / srcWidth)
                        val heightInSampleSize = Integer.highestOneBit(imageHeight / srcHeight)

                        val scaleMapping = j7.g_2.`$EnumSwitchMapping$0`

                        // Mapping 1 takes the smaller factor, 2 in the example, so both sides stay
                        // at least the target size; mapping 2 takes the larger factor, 4, so the
                        // image fits inside the target.
                        var sampleSize = when (scaleMapping[r.h_2.f(scale)]) {
                            1 -> Math.min(widthInSampleSize, heightInSampleSize)
                            2 -> Math.max(widthInSampleSize, heightInSampleSize)
                            else -> throw androidx.datastore.preferences.protobuf.q1_2(0)
                        }

                        // If the image is smaller than the target, the integer division gives 0
                        // and highestOneBit(0) is 0, so the sample size is raised to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize

                        // These are the scale factors still needed after sampling: with sample
                        // size 2, they are 1000/2000 = 0.5 for width and 1000/1500 ≈ 0.667 for
                        // height.
                        val widthPercent = srcWidth / (imageWidth / sampleSize.toDouble())
                        val heightPercent = srcHeight / (imageHeight / sampleSize.toDouble())

                        // The scale mode is the same one used for sampling, so mapping 1 takes max
                        // (0.667 in the example) to fill the target, and mapping 2 takes min to
                        // fit inside it.
                        var dstScale = when (scaleMapping[r.h_2.f(scale)]) {
                            1 -> Math.max(widthPercent, heightPercent)
                            2 -> Math.min(widthPercent, heightPercent)
                            else -> throw androidx.datastore.preferences.protobuf.q1_2(0)
                        }

                        // Option f stops any upscaling by capping the scale at 1.0.
                        if (imageOptions.f && dstScale > 1.0) {
                            dstScale = 1.0
                        }

                        options.inScaled = dstScale != 1.0

                        if (options.inScaled) {
                            if (dstScale > 1.0) {
                                // BitmapFactory scales by inTargetDensity / inDensity, and
                                // building that ratio from Int.MAX_VALUE keeps as much precision
                                // as an int ratio can for a fractional scale.
                                options.inDensity = p8.a_2.H2(Int.MAX_VALUE / dstScale)
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = p8.a_2.H2(Int.MAX_VALUE * dstScale)
                            }
                        }
                    }
                }

                // The second value passed to s0 is the error on failure and null on success, so
                // the source is handled on both paths before the error is rethrown.
                val decoded = try {
                    BitmapFactory.decodeStream(bufferedSource.i0(), null, options)
                } catch (e: Throwable) {
                    p8.a_2.s0(bufferedSource, e)
                    throw e
                }
                p8.a_2.s0(bufferedSource, null)

                (exceptionCatcher.i as Exception?)?.let { throw it }

                // After the stream has been handled and any captured read error rethrown, a null
                // result can only mean the data could not be decoded.
                var bitmap: Bitmap = decoded
                    ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")

                // Setting the display density stops the BitmapDrawable below from scaling the
                // bitmap again by density.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Both the flip and the turn pivot on the bitmap's centre, so the flip happens
                // before the turn and the result stays centred.
                if (outIsFlipped || outRotation > 0) {
                    val matrix = Matrix()
                    val outPivotX = bitmap.width / 2.0f
                    val outPivotY = bitmap.height / 2.0f
                    if (outIsFlipped) {
                        matrix.postScale(-1.0f, 1.0f, outPivotX, outPivotY)
                    }

                    if (outRotation > 0) {
                        matrix.postRotate(outRotation.toFloat(), outPivotX, outPivotY)
                    }

                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    // Turning about the centre can move the image to negative coordinates; for
                    // example, a 400x300 bitmap turned 90 degrees maps to left 50, top -50, so it
                    // is moved by (-50, 50) into a 300x400 bitmap.
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }

                    // Quarter turns swap the output size; a null source config falls back to
                    // ARGB_8888 because createBitmap needs a concrete config.
                    val dstBitmap = when (outRotation == 90 || outRotation == 270) {
                        true -> Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                        else -> Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }

                    Canvas(dstBitmap).drawBitmap(bitmap, matrix, j7.k_2.a)
                    // The source bitmap is recycled once it has been drawn, and only the
                    // transformed copy is kept.
                    bitmap.recycle()
                    bitmap = dstBitmap
                }

                val resources = context.resources

                val drawable = BitmapDrawable(resources, bitmap)

                // The result is marked as sampled when it was decoded below full size through
                // sampling or changed by density scaling.
                val isSampled = options.inSampleSize > 1 || options.inScaled

                j7.f_2(drawable, isSampled)
            }

            3 -> {
                (target as AdNetworkInitializationListener).onInitializationFinished()
                // Kinds 3 and 5 are run only for their side effects and return Unit.
                Unit
            }

            4 -> {
                com.appodeal.ads.context.b_2(target as i.g_2)
            }

            5 -> {
                (target as com.appodeal.ads.n_2).invoke()
                Unit
            }

            6 -> {
                val nativeAd = target as com.appodeal.ads.nativead.a_2

                com.appodeal.ads.f6_2(nativeAd, nativeAd.b, nativeAd.d, nativeAd.e, nativeAd.f)
            }

            7 -> {
                val adView = target as com.appodeal.ads.nativead.d_2

                // Adds a full-size overlay, inset on every side by the shared margin, to the
                // native ad view, and returns that overlay.
                val view: View = RelativeLayout(adView.context)
                val params: ViewGroup.MarginLayoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                val margin = com.appodeal.ads.nativead.e_2.a
                params.setMargins(margin, margin, margin, margin)
                view.layoutParams = params
                // StateListDrawable uses the first state set that matches, so the pressed entry
                // must come before the empty set, which matches every state; both layers are
                // transparent colours.
                view.background = StateListDrawable().apply {
                    alpha = 100
                    addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(0))
                    addState(IntArray(0), ColorDrawable(0))
                }
                adView.addView(view)
                view
            }

            8 -> {
                j8.a_2(target as com.appodeal.ads.regulator.shared.c_2, 1)
            }

            9 -> {
                val segments = target as com.appodeal.ads.segments.c_2

                val stored = segments.a.a.b(storageName).getInt("part_of_audience", -1)
                // -1 means nothing is stored yet, because a saved value is always between 1 and
                // 100.
                val partOfAudience: Int? = if (stored == -1) null else stored

                // A new value from 1 to 100 is returned at once and saved by a coroutine launched
                // on the storage scope, so later calls read it back instead of drawing a new one.
                partOfAudience ?: (Random().nextInt(100) + 1).also {
                    val keyValueStorage = segments.a.a
                    vl.e_2.s0(
                        keyValueStorage.b.value as CoroutineScope, null, null,
                        com.appodeal.ads.storage.m_2(keyValueStorage, it, null, 1), 3
                    )
                }
            }

            10 -> {
                val dispatcher = (target as com.appodeal.ads.storage.q_2).a.value as kotlinx.coroutines.c_2

                // The storage's dispatcher is combined with a coroutine name so that its work is
                // labelled AdpKeyValueStorage.
                tb.b_2.a(dispatcher.plus(sm.b0_2("AdpKeyValueStorage")))
            }

            11 -> {
                val context = com.appodeal.ads.context.h_2.b.a.b
                val packageInfo: PackageInfo? = if (context != null) {
                    com.appodeal.ads.utils.app.c_2.g.getPackageInfo(context)
                } else {
                    null
                }

                // If there is no context or no package info, the name and version become the
                // string "null" in the parameters and the version code becomes 0.
                val (pkgName: String?, versionName: String?, versionCode: Int) = if (packageInfo != null) {
                    Triple(packageInfo.packageName, packageInfo.versionName, packageInfo.versionCode)
                } else {
                    Triple(null, null, 0)
                }

                val fullSessionData = com.appodeal.ads.utils.session.k_2.b.a.a()

                val ifa = com.appodeal.ads.k1_2.f.id
                val sessionId = fullSessionData?.b?.a ?: 0L
                val sessionUuid = fullSessionData?.b?.b ?: "null"
                // Session uptime is the stored uptime f plus the time since h, or just f when h is
                // 0; for example, h = 1000, elapsedRealtime = 5000 and f = 200 give 4200.
                val sessionUptime = if (fullSessionData != null) {
                    val session = fullSessionData.b
                    (if (session.h == 0L) 0L else SystemClock.elapsedRealtime() - session.h) + session.f
                } else {
                    0L
                }

                val sessionUptimeMonotonic = fullSessionData?.b?.d ?: 0L
                // App uptime uses the same time since h, but adds the app-level stored value a.c
                // in place of the session's f.
                val appUptime = if (fullSessionData != null) {
                    val session = fullSessionData.b
                    (if (session.h == 0L) 0L else SystemClock.elapsedRealtime() - session.h) + fullSessionData.a.c
                } else {
                    0L
                }

                val appUptimeMonotonic = fullSessionData?.a() ?: 0L

                GeneralParams(
                    ifa,
                    sessionId,
                    sessionUuid,
                    sessionUptime,
                    sessionUptimeMonotonic,
                    appUptime,
                    appUptimeMonotonic,
                    pkgName ?: "null",
                    versionName ?: "null",
                    versionCode,
                    Appodeal.getSegmentId()
                )
            }

            12 -> {
                val sessionsInteractor = target as com.appodeal.ads.utils.session.j_2
                val storageInteractor = sessionsInteractor.c

                // The session limit is the current value of a MutableStateFlow, read once when
                // this branch runs.
                val sessionsLimit = ((sessionsInteractor.d.f as MutableStateFlow<*>).value as Number).toInt()

                val appStorage = storageInteractor.c as s6.z_2
                val launchStorage = (appStorage.c as com.appodeal.ads.storage.c_2).a
                // A missing first-launch key marks the first run; getLong's default of 0 is never
                // returned, because contains was checked first.
                val firstLaunchTime: Long? = if (!launchStorage.b(storageName).contains("first_ad_session_launch_time")) {
                    null
                } else {
                    launchStorage.b(storageName).getLong("first_ad_session_launch_time", 0L)
                }

                val appTimes = if (firstLaunchTime != null) {
                    val sessionId = (appStorage.c as com.appodeal.ads.storage.c_2).a.b(storageName).getLong("session_id", 0L).toInt()
                    val appUptime = (appStorage.c as com.appodeal.ads.storage.c_2).a.b(storageName).getLong("app_uptime", 0L)
                    val appUptimeMonotonic = (appStorage.c as com.appodeal.ads.storage.c_2).a.b(storageName).getLong("app_uptime_m", 0L)
                    com.appodeal.ads.utils.session.a_2(appUptime, appUptimeMonotonic, firstLaunchTime, sessionId)
                } else {
                    // On the first run, the launch time is set to now and session_id and both
                    // uptime counters are set to zero, so later runs take the stored path above.
                    val currentTimeMillis = System.currentTimeMillis()
                    (appStorage.c as com.appodeal.ads.storage.c_2).a.b(storageName).edit()
                        .putLong("first_ad_session_launch_time", currentTimeMillis)
                        .putLong("session_id", 0L).putLong("app_uptime", 0L).putLong("app_uptime_m", 0L)
                        .apply()
                    com.appodeal.ads.utils.session.a_2(0L, 0L, currentTimeMillis, 0)
                }

                // The initial session is made from appTimes by calling a with one more than
                // appTimes.a.
                val initialSession = appTimes.a(appTimes.a + 1)
                logInternal("SessionsInteractor", "Initial $initialSession")

                val sessionStorage = ((storageInteractor.c as s6.z_2).c as com.appodeal.ads.storage.c_2).a
                val savedUuid = sessionStorage.b(storageName).getString("session_uuid", null)
                // A previous session is rebuilt only when a saved uuid exists and J0 returns false
                // for it; its three trailing time fields start at 0.
                val lastSavedSession: com.appodeal.ads.utils.session.b_2? = if (savedUuid != null && !qm.m_2.J0(savedUuid)) {
                    val sessionId = sessionStorage.b(storageName).getLong("session_id", 0L).toInt()
                    val sessionStartTs = sessionStorage.b(storageName).getLong("session_start_ts", 0L)
                    val sessionStartTsMonotonic = sessionStorage.b(storageName).getLong("session_start_ts_m", 0L)
                    val sessionUptime = sessionStorage.b(storageName).getLong("session_uptime", 0L)
                    val sessionUptimeMonotonic = sessionStorage.b(storageName).getLong("session_uptime_m", 0L)
                    com.appodeal.ads.utils.session.b_2(
                        sessionId, savedUuid, sessionStartTs, sessionStartTsMonotonic,
                        sessionUptime, sessionUptimeMonotonic, 0L, 0L, 0L
                    )
                } else {
                    null
                }

                val emptySessions = wl.u_2.b
                val lastSessions = if (lastSavedSession != null) p8.a_2.Y1(lastSavedSession) else emptySessions

                // If the sessions_array string is missing or is not valid JSON, the exception is
                // caught and the stored list counts as empty; entries that d cannot turn into a
                // session are left out.
                val localSessions: List<*>? = try {
                    val sessionsJson = ((storageInteractor.c as s6.z_2).c as com.appodeal.ads.storage.c_2).a.b(storageName)
                        .getString("sessions_array", null)
                    val sessions = ArrayList<com.appodeal.ads.utils.session.b_2>()
                    for (item in JSONArray(sessionsJson).asList()) {
                        val session = s6.z_2.d(item as JSONObject)
                        if (session != null) {
                            sessions.add(session)
                        }
                    }
                    logInternal("SessionStorageInteractor", "Sessions list retrieved: $sessions")
                    sessions
                } catch (e: Throwable) {
                    null
                }

                // The stored sessions and the rebuilt last session are joined by z5 and then
                // passed to I5 with the session limit.
                val sessionsList = wl.s_2.I5(wl.s_2.z5(localSessions ?: emptySessions, lastSessions), sessionsLimit)

                val currentTimeMillis = System.currentTimeMillis()
                val currentMonotonicTimeMillis = SystemClock.elapsedRealtime()
                // The new session gets a fresh random UUID, and both its start and its last-update
                // times are set from the same wall-clock and monotonic readings.
                val newLastSession = com.appodeal.ads.utils.session.b_2(
                    initialSession.a,
                    UUID.randomUUID().toString(),
                    currentTimeMillis,
                    currentMonotonicTimeMillis,
                    0L,
                    0L,
                    currentTimeMillis,
                    currentMonotonicTimeMillis,
                    0L
                )
                // The result joins the initial session, the new session and the list of earlier
                // sessions; it is written to storage in the background on a scope named
                // ApdSessionsInteractor and is also returned right away through o_2.c.
                val result = com.appodeal.ads.utils.session.c_2(initialSession, newLastSession, sessionsList)

                // Persists the new session state in the background.
                vl.e_2.s0(
                    tb.b_2.a(ym.d_2.c.plus(sm.b0_2("ApdSessionsInteractor"))), null, null,
                    com.appodeal.ads.s0_2(storageInteractor, result, null, 9), 3
                )

                vm.o_2.c(result)
            }

            13 -> {
                val holder = target as q8.b_2

                // Kinds 13 to 15 each build a j3_2 from a fixed pair of values plus the holder's
                // field, call a(), and cast the result to the type that kind returns.
                t8.j3_2(t8.ba_2.f, t8.o_2.y, holder.e).a() as t8.o5_2
            }

            14 -> {
                val holder = target as q8.c_2

                t8.j3_2(t8.ca_2.f, t8.o_2.z, holder.d).a() as t8.xc_2
            }

            15 -> {
                val holder = target as q8.d_2

                t8.j3_2(t8.da_2.f, t8.o_2.A, holder.d).a() as t8.i3_2
            }

            16 -> {
                g.a_2(target as ca.a_2, 2)
            }

            17 -> {
                od.q_2(target as c3.j_2)
            }

            18 -> {
                runAction()
                Unit
            }

            19 -> {
                readFlag()
            }

            20 -> {
                (target as com.moloco.sdk.internal.ortb.model.d_2).d.c
            }

            21 -> {
                val adm = ((target as id.l_2).b as com.moloco.sdk.internal.ortb.model.d_2).c
                // Returns null when the model has no c value, and otherwise wraps it in c0_2.
                if (adm != null) com.moloco.sdk.internal.publisher.c0_2(adm) else null
            }

            22 -> {
                val assets = target as com.moloco.sdk.internal.publisher.nativead.model.n_2

                // Joins the asset fields in the order a, b, c, d through three nested q4 calls.
                wl.p_2.q4(wl.p_2.q4(wl.p_2.q4(assets.a, assets.b), assets.c), assets.d)
            }

            23 -> {
                v6.l0_2.m(target as Context)
            }

            24 -> {
                readFlag()
            }

            25 -> {
                // Kinds 25 and 26 share this call; combinedStateFlow checks kind again and chooses
                // the controller or the renderer branch.
                combinedStateFlow()
            }

            26 -> {
                combinedStateFlow()
            }

            27 -> {
                runAction()
                Unit
            }

            28 -> {
                runAction()
                Unit
            }

            else -> {
                // Every kind not listed above goes to runAction's final branch, which treats
                // target as an optional d_2.
                runAction()
                Unit
            }
        }
    }
}
