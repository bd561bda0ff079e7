/*
 * Keeps two untyped slots, primary and secondary, whose meaning depends on the constructor and
 * method that use them: a file channel and its lock, a Gson instance and a type adapter, a partner
 * name and value, a view and a flag, or a delegate that receives forwarded calls. The companion
 * builds a full indicator style from an IndicatorDiv and hands it to an IndicatorView. Inactive
 * styles are resolved first, and the active and minimum styles are derived from them. Instance
 * methods cast the slots to the types they expect, so a slot filled by a different constructor
 * fails with ClassCastException.
 */
package app.support

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View

import androidx.datastore.preferences.protobuf.q1_2
import androidx.lifecycle.v_2

import converter.ResponseConverter

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.x_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.m_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2
import com.smaato.sdk.core.remoteconfig.publisher.Partner
import com.smaato.sdk.core.util.TextUtils

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.HashMap

import app.mapping.CircleVariant
import app.mapping.DefaultItemsPlacement
import app.mapping.DefaultPlacementValue
import app.mapping.IndicatorAnimation
import app.mapping.IndicatorDiv
import app.mapping.RoundedRectangle
import app.mapping.RoundedRectangleVariant
import app.mapping.SizeUnit
import app.mapping.StretchItemsPlacement

import expression.Expression
import expression.ExpressionResolver

import util.SizeUtils

import http.HttpBody

import widget.IndicatorView

import style.ShapeStyle

import math.Rounding

import indicators.CircleShape
import indicators.CircleSize
import indicators.DefaultPlacementStyle
import indicators.IndicatorStyle
import indicators.ItemPlacementStyle
import indicators.RoundedRectShape
import indicators.StretchPlacementStyle

class DualHolder : com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2, o_2, ResponseConverter {
    /**
     * Exposed to Java as a plain public field; holds the first value of whichever pairing the
     * instance was built for.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second value of the pairing; requestFocusIfVisible only tests it for null, while the other
     * methods cast it.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Forwards to primary when it is non-null and does nothing when it is null.
     */
    override fun a() {
        primary.let { it as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2? }?.a()

    }

    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary

    }

    /**
     * Passes the error unchanged to primary, and is skipped when primary is null.
     */
    override fun a(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {
        primary.let { it as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2? }?.a(internalError)
    }

    constructor(mode: Int) {
        // Only mode 1 starts with an empty map; other modes leave both slots empty
        if (mode == 1) {
            primary = HashMap<Any?, Any?>()
            secondary = null
        }
    }

    /**
     * Throws NullPointerException on a null value; otherwise stores it and puts 1 in secondary.
     */
    constructor(value: Int?) {
        val fallbackValue = 1
        primary = value!!
        secondary = fallbackValue
    }

    companion object {
        @JvmStatic
        fun acquireLock(context: Context): DualHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                // The fixed file name under filesDir makes every process of the app contend for
                // the same lock.
                val lockFile = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(lockFile, "rw").channel
                // FileChannel.lock blocks until an exclusive lock on the whole file is granted.
                lock = channel!!.lock()
                return DualHolder(channel, lock)
            } catch (e: Throwable) {
                // Only I/O failures, Errors and an overlapping lock already held in this JVM are
                // logged and swallowed; any other throwable propagates.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e
                )
            }
            // Cleanup after a failure releases and closes whatever was obtained, and ignores
            // errors from that cleanup so that null is still returned.
            if (lock != null) {
                try {
                    lock.release()
                } catch (ioException: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (ioException: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        fun applyStyle(view: IndicatorView, resolver: ExpressionResolver, div: IndicatorDiv) {
            val metrics = view.resources.displayMetrics

            val activeShape = div.activeShape
            // Both scales are evaluated once and reused below, both for the fallback inactive
            // shape and for deriving the active and minimum styles.
            val activeScale = (div.activeScale.evaluate(resolver) as Number).toDouble().toFloat()
            val minimumScale = (div.minimumScale.evaluate(resolver) as Number).toDouble().toFloat()

            val inactiveColor = div.inactiveItemColor

            var inactiveStyle: ShapeStyle? = null
            val inactiveShape = div.inactiveShape
            val minimumShape = div.minimumShape
            // Inactive style precedence: inactiveShape at scale 1, else activeShape shrunk by
            // 1/activeScale (activeScale 1.25 gives 0.8), else minimumShape enlarged by
            // minimumScale, always painted with the inactive color.
            if (inactiveShape != null) {
                inactiveStyle = resolveSpacing(inactiveShape, metrics, resolver, inactiveColor, 1f)
            } else if (activeShape != null) {
                inactiveStyle = resolveSpacing(activeShape, metrics, resolver, inactiveColor, 1f / activeScale)
            } else if (minimumShape != null) {
                inactiveStyle = resolveSpacing(minimumShape, metrics, resolver, inactiveColor, minimumScale)
            }

            // With no per-state shapes, the generic shape is used as is; any other variant of it
            // throws.
            if (inactiveStyle == null) {
                val shape = div.shape
                inactiveStyle =
                    if (shape is RoundedRectangleVariant) {
                        resolveSpacing(shape.value, metrics, resolver, inactiveColor, 1f)
                    } else if (shape is CircleVariant) {
                        val radius = SizeUtils.toPx(shape.value.radius, metrics, resolver)
                        val color = (inactiveColor.evaluate(resolver) as Number).toInt()
                        CircleShape(color, CircleSize(1f * radius))


                    } else {
                        throw q1_2(0)
                    }
            }

            val activeColor = div.activeItemColor
            val activeStyle =
                if (activeShape != null) resolveSpacing(activeShape, metrics, resolver, activeColor, 1f)
                else scaleStyle(inactiveStyle, activeScale, activeColor.evaluate(resolver) as Int?)

            val minimumStyle = if (minimumShape != null) resolveSpacing(minimumShape, metrics, resolver, inactiveColor, 1f)
            else scaleStyle(inactiveStyle, minimumScale, null)

            // WORM maps to 2, SLIDER to 3, and every other animation to 1.
            val animationMode = when (div.animation.evaluate(resolver) as IndicatorAnimation) {
                IndicatorAnimation.WORM -> 2
                IndicatorAnimation.SLIDER -> 3
                else -> 1
            }

            val placement: ItemPlacementStyle =
                when (val itemsPlacement = div.itemsPlacement ?: DefaultItemsPlacement(DefaultPlacementValue(div.spaceBetweenCenters))) {
                    is DefaultItemsPlacement -> {
                        val spacing = SizeUtils.fixedSizeToPx(itemsPlacement.value.spaceBetweenCenters, metrics, resolver)

                        DefaultPlacementStyle(spacing)
                    }
                    is StretchItemsPlacement -> {
                        val value = itemsPlacement.value
                        val spacing = SizeUtils.fixedSizeToPx(value.itemSpacing, metrics, resolver)
                        val number = value.maxVisibleItems.evaluate(resolver) as Number
                        val longValue = number.toLong()
                        // Clamp the long value into the int range
                        val high = longValue shr 31
                        val maxVisibleItems =
                            if (high != 0L && high != -1L) {
                                if (longValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                            } else {
                                longValue.toInt()
                            }
                        StretchPlacementStyle(spacing, maxVisibleItems)


                    }
                    else -> throw q1_2(0)
                }
            view.setStyle(IndicatorStyle(animationMode, activeStyle, inactiveStyle, minimumStyle, placement))

        }

        @JvmStatic
        fun scaleStyle(style: ShapeStyle?, scale: Float, color: Int?): ShapeStyle {
            return if (style is RoundedRectShape) {
                val itemColor: Int = color ?: style.color()
                val size = style.size
                val width = size.width
                val height = size.height
                val cornerRadius = size.cornerRadius
                val strokeWidth = style.strokeWidth
                val strokeColor = style.strokeColor
                // Width, height, corner radius and stroke are passed unchanged together with
                // scale, so SizeUtils applies the scaling.
                SizeUtils.roundedRectShape(itemColor, width, height, cornerRadius, scale, strokeWidth, strokeColor)

            } else {
                if (style !is CircleShape) {
                    throw q1_2(0)
                }
                val itemColor: Int = color ?: style.color()
                val size = style.size
                val radius = size.radius
                // A circle is scaled directly: radius 6 at scale 1.5 gives radius 9.
                CircleShape(itemColor, CircleSize(radius * scale))

            }
        }

        @JvmStatic
        fun resolveSpacing(
            shape: RoundedRectangle,
            metrics: DisplayMetrics,
            resolver: ExpressionResolver,
            defaultColor: Expression,
            scale: Float
        ): RoundedRectShape {
            val stroke = shape.stroke
            // The unit defaults to DP when there is no stroke or the stroke has no unit.
            val unit = stroke?.unit?.evaluate(resolver) as SizeUnit? ?: SizeUnit.DP

            val strokeWidth = stroke?.width
            val strokeWidthPx =
                if (strokeWidth == null) null
                else {
                    val number = (strokeWidth.evaluate(resolver) as Number).toDouble()
                    // Map the unit's position to the TypedValue dimension type
                    val dimensionType =
                        when (unit.ordinal) {
                            0 -> TypedValue.COMPLEX_UNIT_DIP
                            1 -> TypedValue.COMPLEX_UNIT_SP
                            2 -> TypedValue.COMPLEX_UNIT_PX
                            else -> throw q1_2(0)
                        }
                    // The stroke width is converted to pixels and rounded; 2 dp at density 3 gives
                    // 6f before rounding.
                    Rounding.round(
                        TypedValue.applyDimension(
                            dimensionType,
                            number.toFloat(), metrics
                        )
                    )

                }

            return SizeUtils.roundedRectShape(
                ((shape.backgroundColor ?: defaultColor).evaluate(resolver) as Number).toInt(),
                SizeUtils.toPx(shape.itemWidth, metrics, resolver),
                SizeUtils.toPx(shape.itemHeight, metrics, resolver),
                SizeUtils.toPx(shape.cornerRadius, metrics, resolver),
                scale,
                strokeWidthPx?.toFloat(),
                stroke?.color?.evaluate(resolver) as Int?
            )
        }
    }

    override fun convert(value: Any?): Any? {
        // Reads one value from the body with the adapter in secondary, using the JSON reader built
        // by the Gson in primary.
        val body = value as HttpBody

        val jsonReader = primary.let { it as Gson }.newJsonReader(body.charStream())
        try {
            return (secondary.let { it as TypeAdapter<*> }).read(jsonReader).also {
                // Trailing content after the first value is rejected, so a body such as {"a":1}{}
                // fails instead of being partly parsed.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonIOException("JSON document was not fully consumed.")
                }
            }
        } finally {
            // The body is closed whether reading succeeds or throws.
            body.close()
        }

    }

    override fun d(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2) {
        // The creative type's ordinal is looked up in p_2's switch table; a null type maps to -1.
        val creativeType: m_2? = secondary.let { it as x_2 }.creativeType
        val index =
            if (creativeType == null) -1
            else p_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$m_2`[creativeType.ordinal]
        // Indices 1 to 3 each forward a different timeout error to primary; other indices do
        // nothing.
        when (index) {
            1 -> {
                primary.let { it as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2? }?.d(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                )
            }

            2 -> {

                primary.let { it as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2? }?.d(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                )
            }

            3 -> {

                primary.let { it as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2? }?.d(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                )
            }

            -1 -> {
                // A null creative type is only logged, with the m value of secondary as the tag.
                MolocoLogger.error(
                    secondary.let { it as x_2 }.m,
                    "creativeType is null"
                )
            }
        }
    }

    override fun destroy() {
        // Casts primary and secondary and passes secondary to primary's c.
        primary.let { it as androidx.lifecycle.q_2 }.c(secondary.let { it as v_2 })
    }

    fun buildPartner(): Partner {


        // An empty or null name is replaced by a fixed default name.
        if (TextUtils.isEmpty(primary.let { it as String? })) {
            primary = "SMAATO"

        }
        val value: Double? = secondary.let { it as Double? }
        // Value rules: null becomes 100, above 200 becomes 200, below 0 becomes 100; 150 stays
        // 150, 250 becomes 200, -5 becomes 100.
        if (value == null) {
            secondary = 100.0

        } else if (value > 200.0) {
            secondary = 200.0
        } else if (secondary.let { it as Double? }!! < 0.0) {
            secondary = 100.0
        }

        return Partner(
            primary.let { it as String },
            secondary.let { it as Double },
            null
        )
    }

    fun releaseLock() {
        // Expects the channel and lock stored by acquireLock; the lock is released before its
        // channel is closed.
        try {
            secondary.let { it as FileLock }.release()
            primary.let { it as FileChannel }.close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    fun requestFocusIfVisible() {
        // Acts only when secondary is set and the view's window has focus.
        if (secondary != null && primary.let { it as View }
                .hasWindowFocus()) {


            val view = primary.let { it as View }
            // Both focus flags are set first, so that requestFocus can succeed on a view that was
            // not focusable.
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            if (view.isShown) {
                view.requestFocus()
            } else if (view.hasFocus()) {
                val rootView = view.rootView
                rootView?.requestFocus(View.FOCUS_UP)
            }
        }
    }

    constructor()

}
