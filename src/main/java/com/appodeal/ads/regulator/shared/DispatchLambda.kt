/*
 * Packs many small one-argument callbacks into one class: the kind code fixed at construction
 * picks a branch, and the two slots, first and second, hold whatever that branch captured, such as
 * preferences and a key prefix, a listener, a view or a holder object. Each call enters through
 * invoke(Any?), which casts its argument and the slots to the types that branch expects, and
 * several codes hand off to a helper method that switches on kind again. Codes 0 and 1 nest: kind
 * 1 builds one kind-0 instance per prefix to fill a nested JSON object from shared preferences. A
 * code given slots of the wrong type fails with a ClassCastException only when it is called.
 */
package com.appodeal.ads.regulator.shared

import ai.j_2
import ai.r_2

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.datastore.preferences.protobuf.q1_2

import com.appodeal.ads.ext.JsonArrayBuilder
import com.appodeal.ads.ext.JsonObjectBuilder
import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.i0_2
import com.moloco.sdk.internal.publisher.w_2
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.e1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.c0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h_2

import app.state.flow.o1_2

import fh.i_2

import i1.k_2

import io.presage.R

import app.mapping.b5_2
import app.mapping.e9_2
import app.mapping.jd_2
import app.mapping.jk_2
import app.mapping.m8
import app.mapping.n0_2

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import lc.l1_2

import mh.i1_2
import mh.l0_2
import mh.m0_2

import org.json.JSONArray

import qh.g0_2
import qh.s_2
import qh.t_2
import qh.v_2

import qm.m_2

import x2.v0_2

import yh.o_2

/**
 * kind never changes after construction, and it alone decides which of first and second are read
 * and as what type, so a slot that a code never reads may be null.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Builds kind 1 with the preferences in first; the reader goes into second, which the kind-1
     * branch never reads.
     */
    constructor(reader: c_2, preferences: SharedPreferences) : this(1, preferences, reader)

    /**
     * String entry for codes 16 and 23: kind 16 writes the text onto the view in second through a
     * helper, and any other kind passes it to B on the holder in second, under the name kept in
     * the ObjectRef in first.
     */
    fun invoke(value: String) {
        when (kind) {
            16 -> {
                val view = second as View
                // touches the class so its static state is initialized
                v0_2.a
                x2.j0_2(R.id.tag_state_description, 64, 30, 2).f(view, value)
            }
            else -> {
                val name = (first as Ref.ObjectRef<*>).element
                // When the ref holds null, the value is dropped and B is not called.
                if (name != null) {
                    (second as jh.p_2).B(name as String, value)
                }
            }
        }
    }

    /**
     * Most branches return Unit; 8 returns the built View, 9 returns whatever c0_2.a gives, 11
     * returns the variable it received, 14 returns true and 25 returns a Boolean.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = p1 as JsonObjectBuilder
                val all = (first as SharedPreferences).all
                val prefix = second as String
                // Keys accepted by m_2.b1 are first copied into an insertion-ordered map and only
                // then written, so the builder gets them in the order the preferences map
                // iterates; if nothing matches, the builder receives nothing.
                val matching = LinkedHashMap<String, Any?>()
                for ((key, value) in all) {
                    if (m_2.b1(key, prefix, false)) {
                        matching[key] = value
                    }
                }
                for ((key, value) in matching) {
                    builder.hasValue(key, value)
                }
                Unit
            }
            1 -> {
                val builder = p1 as JsonObjectBuilder
                val preferences = first as SharedPreferences
                // For each name and prefix pair, builds a nested kind-0 object; takeIf turns an
                // empty result into null, so hasObject gets null rather than an empty object when
                // nothing matched.
                for (pair in e_2.a.value) {
                    val name = pair.first
                    val prefix = pair.second
                    val json = jsonObject(DispatchLambda(0, preferences, prefix) as JsonObjectBuilder.() -> Unit)
                        .takeIf { it.length() > 0 }
                    builder.hasObject(name, json)
                }
                Unit
            }
            2 -> {
                val builder = p1 as JsonArrayBuilder
                val sessions = first as List<*>
                // Each session becomes one JSON object through an i0_2 builder of kind 1; an empty
                // session list gives an empty list, which takeIf turns into null, so putValues is
                // skipped.
                val objects = sessions.map { session ->
                    jsonObject(i0_2(session, 1) as JsonObjectBuilder.() -> Unit)
                }
                val values = objects.takeIf { it.isNotEmpty() }
                if (values != null) {
                    builder.putValues(values)
                }
                Unit
            }
            3 -> {
                val builder = p1 as JsonObjectBuilder
                // Same filtering as code 0, except that the map comes from iabPreferences of the
                // d_2 in first.
                val all = (first as com.appodeal.consent.cache.d_2).iabPreferences.all
                val prefix = second as String
                val matching = LinkedHashMap<String, Any?>()
                for ((key, value) in all) {
                    if (m_2.b1(key, prefix, false)) {
                        matching[key] = value
                    }
                }
                for ((key, value) in matching) {
                    builder.hasValue(key, value)
                }
                Unit
            }
            // Ignores its argument and reports completion to the listener in first, with ad info
            // made from field c of the w_2 in second.
            4 -> {
                (first as RewardedInterstitialAdShowListener)
                    .onRewardedVideoCompleted(createAdInfo((second as w_2).c))
                Unit
            }
            5 -> {
                val event = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.d_2
                val renderer = first as e1_2
                val listener = second as q_2?
                val flow = renderer.f
                // Events f, b and d only set the renderer's flow f to true; h and c pass true and
                // false to the listener, a calls it with no argument, a c_2 event forwards its
                // field a, and g and e do nothing. With a null listener, the listener cases do
                // nothing.
                when (event) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.f -> flow.value = true
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.b -> flow.value = true
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.d -> flow.value = true
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.h -> listener?.a(true)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.c -> listener?.a(false)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.a -> listener?.a()
                    is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c_2 -> listener?.a(event.a)
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.g -> {}
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2.e -> {}
                }
                Unit
            }
            6 -> {
                val coordinates = p1 as k_2
                val current = first as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                val buttonType = current.a
                // Each offset is cut to whole units by toInt before vl.e_2.a, so fractional parts
                // are dropped.
                val x = vl.e_2.a(u0.c_2.c(androidx.compose.ui.layout.a_2.i(coordinates)).toInt())
                val y = vl.e_2.a(u0.c_2.d(androidx.compose.ui.layout.a_2.i(coordinates)).toInt())
                val position = g_2(x, y)
                // the size packs the width into the high and the height into the low 32 bits
                val height = vl.e_2.a((coordinates.d() and 0xffffffffL).toInt())
                // For example, a packed value of (300 shl 32) or 50 gives width 300 and height 50
                // before vl.e_2.a.
                val width = vl.e_2.a((coordinates.d() shr 32).toInt())
                val size = h_2(width, height)
                val updated = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2(buttonType, position, size)
                // The new layout goes to the callback in second only when both sides are positive
                // and it is not equal to the one in first, so zero-size passes and repeated
                // measurements are not reported.
                if (height > 0.0f && width > 0.0f && updated != current) {
                    (second as (Any?) -> Any?).invoke(updated)
                }
                Unit
            }
            7 -> {
                // Stores the layout in the state holder in second before calling the callback in
                // first, so the callback runs after the holder is updated.
                val layout = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
                (second as o1_2<Any?>).value = layout
                (first as (Any?) -> Any?).invoke(layout)
                Unit
            }
            8 -> {
                // Builds a View from the context and the ad object in second, using the
                // two-argument factory in first; the cast makes a result that is not a View fail
                // here.
                val context = p1 as Context
                (first as (Context, Any?) -> Any?).invoke(
                    context,
                    second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2
                ) as View
            }
            9 -> {
                val items = p1 as List<*>
                c0_2.a(items, second as com.moloco.sdk.common_adapter_internal.a_2)
            }
            10 ->
                mutateList(p1 as MutableList<Any?>)
            11 -> {
                val variable = p1 as r_2
                // Only a j_2 variable whose value is a JSONArray is changed; other variables or
                // values are reported as IllegalArgumentException through l1_2.w1 with the
                // holder's view and left unchanged.
                if (variable !is j_2) {
                    l1_2.w1((first as jh.p_2).view, IllegalArgumentException("Action requires array variable"))
                } else {
                    val array = variable.c() as? JSONArray
                    if (array == null) {
                        l1_2.w1((first as jh.p_2).view, IllegalArgumentException("Invalid variable value"))
                    } else {
                        // The transform in second receives the current array, and its result is
                        // written back through h.
                        val newValue = (second as (JSONArray) -> JSONArray).invoke(array)
                        variable.h(newValue)
                    }
                }
                variable
            }
            12 ->
                onVariableChanged(p1 as r_2)
            13 ->
                onVariableChanged(p1 as r_2)
            14 -> {
                val div = p1 as n0_2
                // Only j0_2 divs push an item onto the end of the deque; the result is true for
                // every div.
                if (div is jj.j0_2) {
                    (first as ArrayDeque<Any?>).addLast(div.c.y.a(second as aj.h_2))
                }
                true
            }
            15 ->
                onImageLoaded(p1 as i_2?)
            16 ->
                invoke(p1 as String)
            17 -> {
                val needClipping = p1 as Boolean
                val view: View = second as ViewGroup
                (view as qh.q_2).needClipping = needClipping
                val parent = view.parent
                // Turning clipping off also sets clipChildren to false on a ViewGroup parent;
                // turning it on leaves the parent's setting unchanged.
                if (!needClipping && parent is ViewGroup) {
                    parent.clipChildren = false
                }
                Unit
            }
            18 ->
                applyOrientation(p1 as b5_2)
            19 ->
                applyOrientation(p1 as b5_2)
            20 -> {
                val scale = p1 as m8
                val target: ri.c_2 = second as s_2
                target.imageScale = l1_2.b2(scale)
                Unit
            }
            21 -> {
                val type = p1 as e9_2
                val input = second as t_2
                // keyboard type to android.text.InputType flags
                val inputType = when (type.ordinal) {
                    0 -> 1
                    1 -> 131073
                    2 -> 3
                    3 -> 12290
                    4 -> 33
                    5 -> 17
                    6 -> 129
                    else -> throw q1_2(0)
                }
                input.inputType = inputType
                // Every type except MULTI_LINE_TEXT scrolls horizontally, so its text runs past
                // the width instead of wrapping.
                input.setHorizontallyScrolling(type != e9_2.MULTI_LINE_TEXT)
                Unit
            }
            22 -> {
                val mask = p1 as gh.g_2?
                (first as Ref.ObjectRef<Any?>).element = mask
                if (mask != null) {
                    val input = second as t_2
                    input.setText(mask.j())
                    input.setSelection(mask.d)
                }
                Unit
            }
            23 ->
                invoke(p1 as String)
            24 ->
                onLongValue((p1 as Number).toLong())
            25 -> {
                val item = p1 as jd_2
                // Returns whether the item's b, evaluated against the aj.h_2 in first, equals the
                // string in second.
                item.b.a(first as aj.h_2) == second as String
            }
            26 ->
                onImageLoaded(p1 as i_2?)
            27 -> {
                val visibility = p1 as jk_2
                val adapter = first as l0_2
                val item = second as IndexedValue<*>
                val visibilityMap = adapter.m
                // An item missing from adapter.m counts as hidden, so its first visible report
                // inserts it.
                val wasVisible = visibilityMap[item.value] ?: false
                val isVisible = visibility != jk_2.GONE
                val items = adapter.k
                if (!wasVisible && isVisible) {
                    // insert before the first item with a greater original index
                    val position = items.indexOfFirst { it.index > item.index }.takeIf { it != -1 } ?: items.size
                    items.add(position, item)
                    adapter.b(position)
                } else if (wasVisible && !isVisible) {
                    // The item is found by equality on the IndexedValue, removed from k, and only
                    // then is its old position passed to c.
                    val index = items.indexOf(item)
                    items.removeAt(index)
                    adapter.c(index)
                }
                // Recorded on every report, so reporting the same visibility again leaves k
                // unchanged.
                visibilityMap[item.value] = isVisible
                Unit
            }
            28 ->
                onLongValue((p1 as Number).toLong())
            else ->
                mutateList(p1 as MutableList<Any?>)
        }
    }

    /**
     * Kind 24 appends the parsed expression's c() to the list b of the i1_2 in first; any other
     * kind stores the value in k and moves the tabs pager to it.
     */
    fun onLongValue(value: Long) {
        when (kind) {
            24 -> {
                val results = (first as i1_2).b
                val evaluable = second as aj.c_2
                val expression = evaluable.c
                // A parse cached in j skips parsing; a bi.l_2 failure is rethrown through
                // p8.a_2.x2 with field b and the expression, and nothing is cached.
                val parsed = evaluable.j ?: try {
                    bi.c_2(expression).also { evaluable.j = it }
                } catch (e: bi.l_2) {
                    throw p8.a_2.x2(evaluable.b, expression, e)
                }
                results.addAll(parsed.c())
            }
            else -> {
                (first as ph.g_2).k = value
                val divTabsAdapter = (second as g0_2).divTabsAdapter
                if (divTabsAdapter != null) {
                    val scroller = divTabsAdapter.y
                    if (scroller != null) {
                        // clamp to the Int range
                        val high = value shr 31
                        // value shr 31 is 0 or -1 exactly when the value fits in an Int; for
                        // example, 3000000000 gives 1 and becomes Int.MAX_VALUE, while -5 gives -1
                        // and stays -5.
                        val index = if (high != 0L && high != -1L) {
                            if (value > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                        } else {
                            value.toInt()
                        }
                        val pager = scroller.b as yi.w_2
                        // setCurrentItem, with smooth scrolling, is called only when the page
                        // actually changes.
                        if (pager.currentItem != index) {
                            pager.setCurrentItem(index, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kind 12 sends the value to the vg.h_2 in second only when it differs from the last one kept
     * in the ref, so equal values in a row are sent once; any other kind calls the callback in
     * second only when the map b of the vg.k_2 in first has no non-null entry for variable.b().
     */
    fun onVariableChanged(variable: r_2) {
        when (kind) {
            12 -> {
                val value = variable.c()
                val last = first as Ref.ObjectRef<Any?>
                if (last.element != value) {
                    last.element = value
                    (second as vg.h_2).a(value)
                }
            }
            else ->
                if ((first as vg.k_2).b[variable.b()] == null) {
                    (second as (Any?) -> Any?).invoke(variable)
                }
        }
    }

    /**
     * Kind 15 passes the image, even null, to the callback in first and then clears the
     * load-references tag on the view in second; any other kind shows the ImageView in second with
     * a drawable for h_2 or a bitmap for g_2, and always makes the view in first visible.
     */
    fun onImageLoaded(image: i_2?) {
        when (kind) {
            15 -> {
                (first as (Any?) -> Any?).invoke(image)
                ((second as qh.j0_2) as o_2).setTag(net.zalvelia.ikev2.R.id.bitmap_load_references_tag, null)
            }
            else -> {
                if (image != null) {
                    val view = second as ImageView
                    view.visibility = View.VISIBLE
                    if (image is fh.h_2) {
                        view.setImageDrawable(image.a)
                    } else if (image is fh.g_2) {
                        view.setImageBitmap(image.a)
                    }
                }
                (first as ah.e_2).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Kind 10 inserts second at the Int index in first, which throws IndexOutOfBoundsException
     * when the index is past the list size; any other kind appends one fj.q_2 built from the raw
     * JSON list in second.
     */
    fun mutateList(list: MutableList<Any?>) {
        when (kind) {
            10 ->
                list.add(first as Int, second)
            else -> {
                val rawJsons = second as List<*>
                list.add(fj.q_2(rawJsons, fj.o_2.i))
            }
        }
    }

    fun applyOrientation(orientation: b5_2) {
        // Only orientations that the switch map sends to 1 become 0; every other value becomes 1.
        val value = when (m0_2.`$EnumSwitchMapping$0`[orientation.ordinal]) {
            1 -> 0
            else -> 1
        }
        // Kind 18 writes orientation on the v_2 in first; any other kind writes wrapDirection on
        // the qh.i0_2 in first.
        when (kind) {
            18 -> {
                val layout: yh.n_2 = first as v_2
                layout.orientation = value
            }
            else -> {
                val layout: zh.b_2 = first as qh.i0_2
                layout.wrapDirection = value
            }
        }
    }
}
