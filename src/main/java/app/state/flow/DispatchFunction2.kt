/*
 * Dispatches one Function2 shape to five behaviours picked by kind, with owner and payload
 * carrying each behaviour's collaborators. Kinds 0 and 1 are composable bodies that take a
 * composer and a changed-flags number. Kinds 2 to 4 unpack a pointer offset and share onTick,
 * which branches on kind again to reach the DEC, companion or linear controller. Any other kind
 * treats the arguments as a view and a touch event. What owner and payload mean changes with kind,
 * so each kind must be paired with matching types or the casts throw ClassCastException.
 */
package app.state.flow

import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import com.moloco.sdk.internal.ComposeDefaults
import com.moloco.sdk.internal.ortb.model.ButtonContent
import com.moloco.sdk.internal.ortb.model.ButtonStyle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.LinkOpener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.DefaultCompanionController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.DecController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.DecEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.DecEventJob
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.DefaultDecController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.DefaultLinearController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearController
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.TrackingService
import conversions.Positions
import dimensions.Scaling
import dimensions.TextUnitValues
import geometry.Sizes
import guards.Guards
import input.PointerOffset
import kotlinx.coroutines.launch
import layout.Insets
import rendering.RenderState
import trackingevents.TrackingEvents
import units.TextUnits
import widgets.Buttons

/** Function2 implementation whose behaviour is selected by [kind]. */
class DispatchFunction2(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The branch is chosen on every call from the immutable kind. Kinds 2, 3 and 4 take identical
     * argument paths here and differ only inside onTick.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> skipContent(
            composerValue = p1,
            changed = p2,
        )
        1 -> controlButton(
            composerValue = p1,
            changed = p2,
        )
        2 -> {
            // Only the first offset's packed value is used. The second argument is still cast to
            // PointerOffset, so a wrong type fails here.
            val offset = (p1 as PointerOffset).packedValue
            p2 as PointerOffset
            onTick(offset)
        }
        3 -> {
            val offset = (p1 as PointerOffset).packedValue
            p2 as PointerOffset
            onTick(offset)
        }
        4 -> {
            val offset = (p1 as PointerOffset).packedValue
            p2 as PointerOffset
            onTick(offset)
        }
        else -> onTouch(
            v = p1 as View,
            event = p2 as MotionEvent,
        )
    }

    private fun skipContent(composerValue: Any?, changed: Any?): Any? {
        val composer = composerValue as Composer
        // Only the low two bits of changed are tested. With changed = 6, 6 and 3 is 2, so skipping
        // is considered; with changed = 7 the result is 3 and control goes straight to the guard.
        if (((changed as Number).toInt() and 3) == 2) {
            val impl = composer as ComposerImpl
            // Skipping needs both the flag bits and a composer that reports it is skipping.
            // skipToGroupEnd then leaves the group without running its content.
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return Unit
            }
        }
        // Only the skipping path completes normally.
        Guards.check(owner)
        throw NullPointerException()
    }

    private fun controlButton(composerValue: Any?, changed: Any?): Any? {
        val composer = composerValue as Composer
        (changed as Number).toInt()
        val impl = composer as ComposerImpl
        // The group opened here is closed by endGroup after iconButton returns, so the two calls
        // must stay paired around the content.
        impl.startGroup(113929444)
        val style = owner as ButtonStyle
        val size = style.size
        // The button is square, using the style size for both width and height. The same size also
        // yields the text size below.
        val buttonSize = Sizes.of(size, size)
        val alignment = ComposeDefaults.alignment(style.horizontalAlignment, style.verticalAlignment)
        val padding = style.padding
        val insets = Insets(padding, padding, padding, padding)
        val tint = style.tint
        val textSize = TextUnits.toTextUnit(style.size)
        TextUnits.checkUnit(textSize)
        // Half the text size, keeping the unit bits.
        val halfTextSize = TextUnits.pack(TextUnitValues.rawValue(textSize) / 2, textSize and 0xff00000000L)
        val scaledSize = Scaling.scale(0.4F, buttonSize)
        // When the style has no background, ComposeDefaults.defaultBackground is passed to
        // buttonColors instead.
        val background = style.background
        val result = Buttons.iconButton(
            alignment,
            insets,
            tint,
            buttonSize,
            halfTextSize,
            ComposeDefaults.buttonColors(
                scaledSize,
                background?.value ?: ComposeDefaults.defaultBackground,
                impl,
            ),
            payload as ButtonContent,
            impl,
            64,
        )
        impl.endGroup(false)
        return result
    }

    private fun onTouch(v: View, event: MotionEvent) {
        // Animations run only for views that are enabled, clickable and have a click listener.
        // Otherwise the event is ignored and Unit is returned.
        if (v.isEnabled && v.isClickable && v.hasOnClickListeners()) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // owner holds the press-down animation and payload the release animation.
                    // Either may be null, which skips that phase.
                    val animation = this.owner as Animation?
                    if (animation != null) {
                        v.startAnimation(animation)
                    }
                }
                // ACTION_CANCEL plays the release animation too, so a cancelled press still gets
                // the same animation as a lift.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val animation = payload as Animation?
                    if (animation != null) {
                        v.startAnimation(animation)
                    }
                }
            }
        }
    }

    /**
     * A Function0 held in owner (kind 3 and the final branch) or payload (kind 2) replaces the
     * default controller action whenever it is non-null.
     */
    fun onTick(value: Long) {
        if (this.kind == 3) {
            val callback = this.owner as Function0<*>?
            if (callback != null) {
                callback.invoke()
            } else {
                val controller = payload as DecController
                val position = Positions.fromPacked(value)
                val decController = controller as DefaultDecController
                val url = decController.ad.clickThroughUrl
                // Without a click-through URL the click does nothing: no tracking, no link and no
                // event.
                if (url != null) {
                    val tracker = decController.clickTracker
                    val urls = tracker.urls as List<*>?
                    if (urls != null) {
                        val vastTracker = tracker.vastTracker as VastTracker
                        val service = tracker.service as TrackingService
                        TrackingEvents.send(
                            vastTracker,
                            urls,
                            (tracker.renderState as RenderState).snapshot(),
                            service,
                            position,
                        )
                        // Clearing the URL list means the tracking requests go out only on the
                        // first click. Later clicks skip sending but still open the link and emit
                        // the event.
                        tracker.urls = null
                    }
                    (decController.linkOpener as LinkOpener).open(url)
                    val event = DecEvent.ClickThrough
                    // The ClickThrough event is delivered by a coroutine on the controller's
                    // scope, launched after the link has been opened.
                    decController.scope.launch(block = DecEventJob(decController, event, null))
                }
            }
        } else if (this.kind == 2) {
            val controller = this.owner as CompanionController
            val position = Positions.fromPacked(value)
            val companionController = controller as DefaultCompanionController
            // The position is stored before the callback check, so lastClickPosition is updated
            // even when a custom callback handles the click.
            companionController.lastClickPosition = position
            val callback = this.payload as Function0<*>?
            if (callback != null) {
                callback.invoke()
            } else {
                companionController.onClick(Positions.fromPacked(value))
            }
        } else {
            val callback = this.owner as Function0<*>?
            if (callback != null) {
                callback.invoke()
            } else {
                val controller = payload as LinearController
                val position = Positions.fromPacked(value)
                val linearController = controller as DefaultLinearController
                // Every kind other than 2 or 3 that reaches onTick ends here, passing true and the
                // decoded position to the linear controller.
                linearController.onClick(true, position)
            }
        }
    }
}
