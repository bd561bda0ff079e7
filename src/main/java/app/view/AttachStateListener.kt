/*
 * Routes view attach and detach callbacks to one of several owners, chosen by kind, casting
 * viewOrTarget and owner to the types that kind expects. Some kinds remove this listener inside
 * the callback, which makes them one-shot, while others stay registered and see every later event.
 */
package app.view

import android.view.View
import app.state.flow.RecompositionDriver
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView
import divholder.DivHolderView
import divview.CoroutineContext2
import divview.DivBindingContext
import viewtree.ViewTreeHelpers

class AttachStateListener(
    val kind: Int,
    val viewOrTarget: Any,
    val owner: Any
) : View.OnAttachStateChangeListener {

    /**
     * Builds the kind 1 listener, which binds the video player's presenter to the view on attach
     * and unbinds it on detach.
     */
    constructor(owner: VastVideoPlayer, viewOrTarget: VastVideoAdPlayerView) : this(1, viewOrTarget, owner)

    override fun onViewAttachedToWindow(view: View) {
        when (kind) {
            0 -> {}
            1 -> {
                (owner as VastVideoPlayer).vastVideoPlayerPresenter.attachView(viewOrTarget as VastVideoAdPlayerView)
            }
            // Kind 2 removes itself before notifying, so the attach tracker hears only the first
            // attach.
            2 -> {
                (viewOrTarget as View).removeOnAttachStateChangeListener(this)
                (owner as CoroutineContext2).div2Component.attachTracker().onAttached()
            }
            3 -> {}
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        when (kind) {
            0 -> {
                val target = (viewOrTarget as View)
                target.removeOnAttachStateChangeListener(this)
                (owner as RecompositionDriver).shutDown()
            }
            1 -> {
                // Because the listener is removed here, a later reattach of the same view does not
                // bind the presenter again.
                view.removeOnAttachStateChangeListener(this)
                (owner as VastVideoPlayer).vastVideoPlayerPresenter.detachView()
            }
            2 -> {}
            3 -> {
                val div2View = (viewOrTarget as View)
                div2View.removeOnAttachStateChangeListener(this)
                ViewTreeHelpers.setOwner(owner as View, null)
            }
            else -> {
                // Any kind above 3 stays registered and reports every detach, but only while the
                // holder still has a div.
                val viewTag = (viewOrTarget as DivHolderView).div
                if (viewTag != null) {
                    val context = owner as DivBindingContext
                    context.divView.div2Component.detachTracker().onDetached(view, context, viewTag)
                }
            }
        }
    }
}
