/*
 * Routes Drawable.Callback calls to a target picked by kind. For the painter kind, scheduling uses
 * the shared main handler directly. Invalidation updates the painter's state instead of redrawing:
 * it bumps a counter and republishes the drawable's intrinsic size. This means a change in size
 * reaches the painter only when the drawable invalidates itself.
 */
package app.drawable

import android.graphics.drawable.Drawable
import com.moloco.sdk.internal.publisher.n0_2
import drawables.HostDrawable
import geometry.PackedSize
import painter.DrawablePainter
import painter.PainterHandlers

/**
 * Kind 0 forwards to a wrapped callback, kind 1 to a hosting drawable,
 * any other kind drives a painter and the main thread handler.
 */
class DrawableCallbackAdapter(val target: Any?, val kind: Int) : Drawable.Callback {
	/**
	 * time is in the uptime base that Handler.postAtTime expects, so it is passed through
	 * unchanged.
	 */
	override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
		when (kind) {
			// A null wrapped callback makes this call, and the unschedule call below, do nothing.
			0 -> (target as Drawable.Callback?)?.scheduleDrawable(who, what, time)
			1 -> (target as HostDrawable).scheduleSelf(what, time)
			else -> PainterHandlers.mainHandler.value.postAtTime(what, time)
		}
	}

	override fun invalidateDrawable(who: Drawable) {
		when (kind) {
			// Kind 0 ignores invalidation.
			0 -> Unit
			1 -> (target as HostDrawable).invalidateSelf()
			else -> run {
				run<Unit> {
					val painter = (target as DrawablePainter)
					// The counter goes up by one on each invalidation, for example from 4 to 5,
					// and is read back as a Number before adding.
					painter.invalidateCount.value = (painter.invalidateCount.value as Number).toInt() + 1
					val drawable = painter.drawable
					// A size is built only when both intrinsic dimensions are non-negative. A
					// drawable that reports -1 for either one, meaning it has no intrinsic size,
					// gives PackedSize.unspecified.
					val size = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0)
						n0_2.J(drawable.intrinsicWidth, drawable.intrinsicHeight)
					else
						PackedSize.unspecified
					painter.intrinsicSize.value = PackedSize(size)
				}
			}
		}
	}

	override fun unscheduleDrawable(who: Drawable, what: Runnable) {
		when (kind) {
			0 -> (target as Drawable.Callback?)?.unscheduleDrawable(who, what)
			1 -> (target as HostDrawable).unscheduleSelf(what)
			else -> PainterHandlers.mainHandler.value.removeCallbacks(what)
		}
	}
}
