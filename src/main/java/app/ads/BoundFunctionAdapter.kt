/*
 * Packs many bound, no-argument callbacks into one class: each instance holds a receiver and an
 * integer kind from 0 to 21. When called, the receiver is cast to the type that kind expects and
 * the matching action runs on it. At construction the companion lookups give FunctionReferenceImpl
 * the owner class, method name and JVM signature for that same kind. So the metadata lookups and
 * the invoke branches must be changed together whenever a kind is added or renumbered. A receiver
 * of the wrong type is not caught when the object is built; the cast in invoke throws
 * ClassCastException on first call.
 */
package app.ads

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Bound no-argument method reference; kind selects the target method on the receiver.
class BoundFunctionAdapter(receiver: Any, val kind: Int) :
    FunctionReferenceImpl(0, receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 0), () -> Any? {

    /**
     * Dispatches on kind and returns a different result type per kind: kinds 1 and 2 yield a
     * Boolean, most others yield Unit. Kind 21 reaches its target only through the final else
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> (receiver as MediaPlayerController).startMediaPlayer()
        // Only checks the receiver type by casting, then answers true without asking the monitor
        // anything.
        1 -> { (receiver as ReachabilityMonitor); true }
        // Returns the connectivity flag unchanged; a false result also logs an error, so every
        // failed check is recorded.
        2 -> (receiver as ReachabilityMonitor).run { connectivity.isConnected.also { if (!it)
                app.ads.AdUtils.logError("Internet connection is not available.", null) } }
        3 -> (receiver as com.moloco.sdk.internal.publisher.nativead.c_2).handleGeneralAdClick()
        4 -> (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0_2).g.setValue(false)
        5 -> {
            val render = (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e1_2)
            render.h.setValue(true)
            render.f.setValue(false)
        }
        6 -> {
            val render = (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.x_2)
            // launch returns at once and the v_2 block runs later on scope c with SkipOrClose, so
            // its effect is not yet done when invoke returns.
            render.c.launch(
                block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.v_2(
                    render,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.y_2.SkipOrClose,
                    null
                ) as suspend CoroutineScope.() -> Unit
            )
            // Unit is returned explicitly so the branch does not yield the launched Job.
            Unit
        }
        7 -> (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k1_2).c()
        // The cast only checks the receiver; the branch then sets a value held statically on
        // StaticAdActivity rather than touching the receiver.
        8 -> { (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2); StaticAdActivity.h.setValue(true) }
        9 -> { val view = (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t1); view.adView = null }
        10 -> { val view = (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t1); view.b() }
        11 -> (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.y_2).y()
        12 -> (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u1_2).destroy()
        13 -> (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2).y()
        14 -> {
            (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.d_2).l.run { (g as (() -> Any?)?)?.invoke() }
            Unit
        }
        15 -> (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.d_2).l.run {
            // A null c makes the click a no-op; otherwise f runs before e.a receives the URL. A c
            // that is not a String throws ClassCastException.
            val clickUrl = c as String?
            if (clickUrl != null) {
                (f as (() -> Any?)?)?.invoke()
                (e as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i1_2).a(clickUrl)
            }
        }
        16 -> {
            (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.j_2).r.run { (g as (() -> Any?)?)?.invoke() }
            Unit
        }
        // Same click handling as kind 15, applied to the field r of a j_2 receiver.
        17 -> (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.j_2).r.run {
            val clickUrl = c as String?
            if (clickUrl != null) {
                (f as (() -> Any?)?)?.invoke()
                (e as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i1_2).a(clickUrl)
            }
        }
        18 -> (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.y_2).A()
        19 -> (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.y_2).B()
        20 -> {
            val exoPlayer = (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2)
            MolocoLogger.info("SimplifiedExoPlayer", "Init exo player")
            // Nothing happens until a view is attached; with a null view the player is neither
            // built nor resumed.
            val view: StyledPlayerView? = exoPlayer.l
            if (view != null) {
                // Builds the player only once: when p is already set, the branch skips straight to
                // view.onResume().
                if (exoPlayer.p == null) {
                    // The player runs on looper o and pauses at the end of each media item instead
                    // of moving on.
                    val player = ExoPlayer.Builder(exoPlayer.b)
                        .setLooper(exoPlayer.o)
                        .setPauseAtEndOfMediaItems(true)
                        .build()
                    view.player = player
                    exoPlayer.p = player
                    // Playback is held back while listener, volume, media and position are set;
                    // the play or pause call below then applies r.
                    player.setPlayWhenReady(false)
                    player.addListener(exoPlayer.s)
                    // n set to true mutes the player with volume 0f; otherwise it plays at full
                    // volume 1f.
                    player.volume = if (exoPlayer.n) 0f else 1f
                    exoPlayer.a(player, exoPlayer.m)
                    // u is restored as the start position in milliseconds; for example, 5000
                    // resumes five seconds in.
                    player.seekTo(exoPlayer.u)
                    if (exoPlayer.r) {
                        player.play()
                    } else {
                        player.pause()
                    }
                    // The duration is published through f only when g holds m_2.a. ExoPlayer
                    // reports C.TIME_UNSET while the duration is still unknown.
                    if (exoPlayer.g.getValue() == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.m_2.a) {
                        exoPlayer.f.setValue(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.o_2(player.duration))
                    }
                }
                // Runs on every call that has a view, so a second invoke with p already set only
                // resumes the view.
                view.onResume()
            }
            Unit
        }
        else -> (receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2).b()
    }

    /**
     * These lookups run inside the super-constructor call, before the instance exists. That is why
     * they live on the companion and take kind as a parameter.
     */
    companion object {
        /**
         * Kind 0 and any unlisted kind map to MediaPlayerController. Kinds that share a class,
         * such as 9 and 10, differ only by method name.
         */
        private fun ownerOf(kind: Int): Class<*> = when (kind) {
            1, 2 -> ReachabilityMonitor::class.java
            3 -> com.moloco.sdk.internal.publisher.nativead.c_2::class.java
            4 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0_2::class.java
            5 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e1_2::class.java
            6 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.u_2::class.java
            7 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k1_2::class.java
            8 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c_2::class.java
            9, 10 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.t1::class.java
            11 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.y_2::class.java
            12 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u1_2::class.java
            13 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2::class.java
            14, 15 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2::class.java
            16, 17 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.o_2::class.java
            18, 19 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.y_2::class.java
            20, 21 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2::class.java
            else -> MediaPlayerController::class.java
        }

        /**
         * Kinds 4 and 5, 11 and 13, 14 and 16, and 15 and 17 share a method name but map to
         * different owner classes.
         */
        private fun nameOf(kind: Int): String = when (kind) {
            1 -> "isDeviceCompatible"
            2 -> "isInternetAvailable"
            3 -> "handleGeneralAdClick"
            4, 5 -> "onClose"
            6 -> "onSkipOrClose"
            7 -> "closeFullscreenAdRepresentation"
            8 -> "dismiss"
            9 -> "detachMraidViewFromAdViewWrapper"
            10 -> "attachMraidViewToAdViewWrapper"
            11, 13 -> "goNextAdPartOrDismissAd"
            12 -> "destroy"
            14, 16 -> "onVastPrivacyIconDisplayed"
            15, 17 -> "onVastPrivacyIconClick"
            18 -> "onReplay"
            19 -> "onCTA"
            20 -> "initOrResumeExoPlayer"
            21 -> "disposeExoPlayer"
            else -> "startMediaPlayer"
        }

        /**
         * Strings follow the JVM descriptor form: ()Z for a Boolean result, ()V for void. The
         * fallback names an internal method, whose JVM name carries a module suffix and must match
         * it exactly.
         */
        private fun signatureOf(kind: Int): String = when (kind) {
            1 -> "isDeviceCompatible()Z"
            2 -> "isInternetAvailable()Z"
            3 -> "handleGeneralAdClick()V"
            4, 5 -> "onClose()V"
            6 -> "onSkipOrClose()V"
            7 -> "closeFullscreenAdRepresentation()V"
            8 -> "dismiss()V"
            9 -> "detachMraidViewFromAdViewWrapper()V"
            10 -> "attachMraidViewToAdViewWrapper()V"
            11, 13 -> "goNextAdPartOrDismissAd()V"
            12 -> "destroy()V"
            14, 16 -> "onVastPrivacyIconDisplayed()V"
            15, 17 -> "onVastPrivacyIconClick()V"
            18 -> "onReplay()V"
            19 -> "onCTA()V"
            20 -> "initOrResumeExoPlayer()V"
            21 -> "disposeExoPlayer()V"
            else -> "startMediaPlayer\$ChartboostMonetization_9_8_2_productionRelease()V"
        }
    }
}
