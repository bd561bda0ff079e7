/*
 * Packs many small one-argument callbacks into one class. invoke switches on caseId and casts the
 * four captured values to whatever that case needs, so each capture means something different in
 * each case. Cases 0 to 4, 11, 12 and 16 run inline in invoke, and every other caseId is handed to
 * invokeUnit, which applies view properties such as dividers, gravity, styles, line height, size
 * and padding. Most cases return Unit, but case 3 returns the mutated JSONArray and case 4 returns
 * the Variable it was given.
 */
package app.bindings

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.DisplayMetrics
import android.view.View
import app.binders.SizeBinder
import app.binders.ViewAppearanceBinder
import app.colors.ColorValue
import app.core.BindingContext
import app.core.ErrorCollector
import app.expressions.Expression
import app.expressions.ExpressionResolver
import app.functions.ValueLambda
import app.handlers.ActionBinder
import app.host.ContentBinder
import app.host.FlowHost
import app.http.RequestHeaders
import app.json.JsonArrayUtils
import app.mapping.ActionListSpec
import app.mapping.ActionSpec
import app.mapping.AppearanceSpec
import app.mapping.ClockSource
import app.mapping.ContentSpec
import app.mapping.EdgeInsets
import app.mapping.ImageAttr
import app.mapping.ImageCell
import app.mapping.ImageSpec
import app.mapping.OptionSpec
import app.mapping.Separator
import app.mapping.SizeSpec
import app.mapping.StyleSpec
import app.mapping.TextAttr
import app.mapping.TitleStyle
import app.masks.InputMask
import app.navigation.BackStackEntry
import app.navigation.NavigationController
import app.navigation.NavigationNode
import app.navigation.ValueCallback
import app.parsing.Converters
import app.styling.StyleBinder
import app.support.Guards
import app.tabs.TitleBinder
import app.util.BindingUtils
import app.util3.SdkUtils
import app.variables.ArrayVariable
import app.variables.BooleanVariable
import app.variables.ColorVariable
import app.variables.DictVariable
import app.variables.DoubleVariable
import app.variables.IntegerVariable
import app.variables.StringVariable
import app.variables.UrlVariable
import app.variables.Variable
import app.variables.VariableMutationException
import app.views.ActionHostView
import app.views.ActionView
import app.views.AlignedContainerView
import app.views.ContentView
import app.views.InputView
import app.views.LinearContainerView
import app.views.SelectView
import app.views.SizedView
import app.views.StyledView
import app.views.TabsView
import app.widgets.ContentWidget
import com.appodeal.ads.regulator.shared.a_2
import com.moloco.sdk.internal.services.b0_2
import com.moloco.sdk.internal.services.t_2
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * One-argument function whose body is selected by [caseId]; the captured values are
 * interpreted differently by each case.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val caseId: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Constructor for case 1. It reorders its arguments so the controller, node and bundle become
     * the first three captures and the boolean flag becomes the fourth, matching the casts in that
     * branch.
     */
    constructor(ref: Ref.BooleanRef, controller: NavigationController, node: NavigationNode, bundle: Bundle?) :
        this(controller, node, bundle, ref, 1)

    /**
     * Constructor for case 11. The ref becomes firstCapture, inputView becomes secondCapture,
     * callback becomes thirdCapture and function becomes fourthCapture, which is the order the
     * case 11 branch reads them in.
     */
    constructor(ref: Ref.ObjectRef<*>, callback: ValueCallback, inputView: InputView, function: Function1<*, *>) :
        this(ref, inputView, callback, function, 11)

    /**
     * The casts are never checked beyond the cast itself. If the captures or the argument do not
     * have the types the chosen caseId expects, the call fails with ClassCastException, or
     * NullPointerException for non-null casts.
     */
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                // The argument is a LoadState. The selection's target is attached to it before the
                // current value is read.
                val loadState = value as LoadState
                val selection = firstCapture as Selection
                StateBinder.attach(loadState, selection.target)
                val current = loadState.currentValue
                // The candidate value is computed from the current one. Only a real change updates
                // the states, so transforming to an equal value leaves everything untouched apart
                // from the optional callback.
                val newValue = Selection.transform(selection, current.value)
                if (newValue != current.value) {
                    // On a change, the order is: write the target state and the shared
                    // SelectionState, run the optional callback, mark the load as inactive, fire
                    // onChange, then set the flag to true. Because the states are written first,
                    // the callback already sees the new value.
                    selection.target.state.value = newValue
                    (secondCapture as SelectionState).state.value = newValue
                    (thirdCapture as Function1<Any?, Any?>?)?.invoke(selection)
                    loadState.isActive.value = false
                    loadState.onChange.invoke()
                    (fourthCapture as Ref.BooleanRef).element = true
                } else {
                    (thirdCapture as Function1<Any?, Any?>?)?.invoke(selection)
                }
                return Unit
            }
            1 -> {
                // The flag is set to true before addEntry runs, so it reads as set even if
                // addEntry throws. The entry is added with an empty extra list.
                val entry = value as BackStackEntry
                (fourthCapture as Ref.BooleanRef).element = true
                (firstCapture as NavigationController).addEntry(
                    secondCapture as NavigationNode,
                    thirdCapture as Bundle?,
                    entry,
                    emptyList()
                )
                return Unit
            }
            2 -> {
                val headers = value as RequestHeaders
                // Builds the user-agent header from fields of the second and third captures, then
                // appends one more header from a field of the fourth capture. Both are added to
                // the headers object passed in.
                SdkUtils.addUserAgentHeader(headers, "3.6.1", (secondCapture as b0_2).e, thirdCapture as MediationInfo?)
                headers.append("X-Moloco-App-Bundle", (fourthCapture as t_2).a)
                return Unit
            }
            3 -> {
                var array = value as JSONArray
                val length = array.length()
                // firstCapture is the optional target index. With length 3: null or 3 takes the
                // ValueLambda transform; 0, 1 or 2 takes the indexed transform; 4 or -1 reports
                // "Index out of bound (4) for mutation name (3)" to the ErrorCollector.
                val integer = firstCapture as Int?
                if (integer == null || integer == length) {
                    array = JsonArrayUtils.transform(array, ValueLambda(fourthCapture, 1))
                } else {
                    if (integer in 0 until length) {
                        array = JsonArrayUtils.transform(array, a_2(10, integer, fourthCapture))
                    } else {
                        BindingUtils.reportError(
                            secondCapture as ErrorCollector,
                            IndexOutOfBoundsException(
                                "Index out of bound (" + integer + ") for mutation " + (thirdCapture as String?) + " (" + length + ")"
                            )
                        )
                    }
                }
                // Returns the transformed array. When the index was out of range, it returns the
                // original array unchanged.
                return array
            }
            4 -> {
                // secondCapture is the new value. Each variable subtype accepts exactly one type:
                // JSONArray, Boolean, Int for colours, JSONObject, Double, Long, String or Uri.
                // Any other type reports an IllegalArgumentException and leaves the variable
                // untouched. For example, an Int 5 sent to an IntegerVariable is rejected as
                // "number", because only Long is accepted.
                val variable = value as Variable
                val errorCollector = thirdCapture as ErrorCollector
                val variableName = fourthCapture as String?
                var typeName = "array"
                if (variable is ArrayVariable) {
                    val array = secondCapture as? JSONArray
                    if (array == null) {
                        // Int or Double becomes "number", and JSONObject becomes "dict". Any other
                        // non-array uses its lowercased simple class name, so a String gives
                        // "string" and a Boolean gives "boolean". A null capture reaches !! and
                        // throws NullPointerException instead of being reported.
                        typeName = if (secondCapture is Int || secondCapture is Double) {
                            "number"
                        } else if (secondCapture is JSONObject) {
                            "dict"
                        } else if (secondCapture !is JSONArray) {
                            secondCapture!!.javaClass.simpleName.lowercase(Locale.ROOT)
                        } else typeName
                        BindingUtils.reportError(
                            errorCollector,
                            IllegalArgumentException("Trying to set value with invalid type (" + typeName + ") to variable " + variableName)
                        )
                    }
                    if (array != null) {
                        variable.update(array)
                    }
                } else if (variable is BooleanVariable) {
                    val flag = secondCapture as? Boolean
                    if (flag == null) {
                        typeName = if (secondCapture is Int || secondCapture is Double) {
                            "number"
                        } else if (secondCapture is JSONObject) {
                            "dict"
                        } else if (secondCapture !is JSONArray) {
                            secondCapture!!.javaClass.simpleName.lowercase(Locale.ROOT)
                        } else typeName
                        BindingUtils.reportError(
                            errorCollector,
                            IllegalArgumentException("Trying to set value with invalid type (" + typeName + ") to variable " + variableName)
                        )
                    }
                    if (flag != null) {
                        // The value is written and listeners notified only when it differs.
                        // Setting the same value twice fires no change.
                        if (variable.value != flag) {
                            variable.value = flag
                            variable.notifyChanged(variable)
                        }
                    }
                } else if (variable is ColorVariable) {
                    val color = secondCapture as? Int
                    if (color == null) {
                        typeName = if (secondCapture is Int || secondCapture is Double) {
                            "number"
                        } else if (secondCapture is JSONObject) {
                            "dict"
                        } else if (secondCapture !is JSONArray) {
                            secondCapture!!.javaClass.simpleName.lowercase(Locale.ROOT)
                        } else typeName
                        BindingUtils.reportError(
                            errorCollector,
                            IllegalArgumentException("Trying to set value with invalid type (" + typeName + ") to variable " + variableName)
                        )
                    }
                    if (color != null) {
                        // The Int goes through the colour converter first. A null result throws
                        // VariableMutationException with the formatted colour; this is not routed
                        // to the ErrorCollector.
                        val converted = Converters.colorToInt.invoke(ColorValue(color)) as Int?
                            ?: throw VariableMutationException(
                                "Wrong value format for color variable: '" + ColorValue.format(color) + "'"
                            )
                        // The comparison uses the converted value, so an input that converts to
                        // the stored colour causes no notification.
                        if (variable.value != converted) {
                            variable.value = converted
                            variable.notifyChanged(variable)
                        }
                    }
                } else if (variable is DictVariable) {
                    val jsonObject = secondCapture as? JSONObject
                    if (jsonObject == null) {
                        typeName = if (secondCapture is Int || secondCapture is Double) {
                            "number"
                        } else if (secondCapture is JSONObject) {
                            "dict"
                        } else if (secondCapture !is JSONArray) {
                            secondCapture!!.javaClass.simpleName.lowercase(Locale.ROOT)
                        } else typeName
                        BindingUtils.reportError(
                            errorCollector,
                            IllegalArgumentException("Trying to set value with invalid type (" + typeName + ") to variable " + variableName)
                        )
                    }
                    if (jsonObject != null) {
                        variable.update(jsonObject)
                    }
                } else if (variable is DoubleVariable) {
                    val number = secondCapture as? Double
                    if (number == null) {
                        typeName = if (secondCapture is Int || secondCapture is Double) {
                            "number"
                        } else if (secondCapture is JSONObject) {
                            "dict"
                        } else if (secondCapture !is JSONArray) {
                            secondCapture!!.javaClass.simpleName.lowercase(Locale.ROOT)
                        } else typeName
                        BindingUtils.reportError(
                            errorCollector,
                            IllegalArgumentException("Trying to set value with invalid type (" + typeName + ") to variable " + variableName)
                        )
                    }
                    if (number != null) {
                        if (variable.value != number) {
                            variable.value = number
                            variable.notifyChanged(variable)
                        }
                    }
                } else if (variable is IntegerVariable) {
                    val number = secondCapture as? Long
                    if (number == null) {
                        typeName = if (secondCapture is Int || secondCapture is Double) {
                            "number"
                        } else if (secondCapture is JSONObject) {
                            "dict"
                        } else if (secondCapture !is JSONArray) {
                            secondCapture!!.javaClass.simpleName.lowercase(Locale.ROOT)
                        } else typeName
                        BindingUtils.reportError(
                            errorCollector,
                            IllegalArgumentException("Trying to set value with invalid type (" + typeName + ") to variable " + variableName)
                        )
                    }
                    if (number != null) {
                        if (variable.value != number) {
                            variable.value = number
                            variable.notifyChanged(variable)
                        }
                    }
                } else if (variable is StringVariable) {
                    val str = secondCapture as? String
                    if (str == null) {
                        typeName = if (secondCapture is Int || secondCapture is Double) {
                            "number"
                        } else if (secondCapture is JSONObject) {
                            "dict"
                        } else if (secondCapture !is JSONArray) {
                            secondCapture!!.javaClass.simpleName.lowercase(Locale.ROOT)
                        } else typeName
                        BindingUtils.reportError(
                            errorCollector,
                            IllegalArgumentException("Trying to set value with invalid type (" + typeName + ") to variable " + variableName)
                        )
                    }
                    if (str != null) {
                        // Strings go through setValueFromString, which applies its own parsing
                        // rather than assigning the value directly.
                        variable.setValueFromString(str)
                    }
                } else if (variable is UrlVariable) {
                    val uri = secondCapture as? Uri
                    if (uri == null) {
                        typeName = if (secondCapture is Int || secondCapture is Double) {
                            "number"
                        } else if (secondCapture is JSONObject) {
                            "dict"
                        } else if (secondCapture !is JSONArray) {
                            secondCapture!!.javaClass.simpleName.lowercase(Locale.ROOT)
                        } else typeName
                        BindingUtils.reportError(
                            errorCollector,
                            IllegalArgumentException("Trying to set value with invalid type (" + typeName + ") to variable " + variableName)
                        )
                    }
                    if (uri != null) {
                        variable.update(uri)
                    }
                }
                // Returns the same variable instance whether or not it was updated.
                return variable
            }
            // These cases do their work in invokeUnit and then return Unit.
            5, 6, 7, 8, 9, 10 -> {
                invokeUnit(value)
                return Unit
            }
            11 -> {
                // A null Editable is treated as empty text.
                val editable = value as Editable?
                val currentText = editable?.toString() ?: ""
                val maskRef = firstCapture as Ref.ObjectRef<InputMask?>
                val mask = maskRef.element
                if (mask != null) {
                    val inputView = secondCapture as InputView
                    val onMaskedChange = fourthCapture as Function1<Any?, Any?>
                    // The mask reapplies its change only when its formatted value differs from the
                    // current text. It uses the view's text and cursor, writes the formatted text
                    // back, moves the cursor, then reports the formatted value. A later call
                    // carrying the already-formatted text therefore leaves the view alone.
                    if (mask.formattedValue() != currentText) {
                        val viewText = inputView.text?.toString() ?: ""
                        mask.applyChange(viewText, inputView.selectionStart)
                        inputView.setText(mask.formattedValue())
                        inputView.setSelection(mask.cursorPosition)
                        onMaskedChange.invoke(mask.formattedValue())
                    }
                }
                // The mask is read again from the shared ref after the callbacks above. The value
                // passed to thirdCapture is the mask's raw value with commas turned into dots, so
                // "1,5" becomes "1.5". Without a mask, the plain text is passed.
                val currentMask = maskRef.element
                val result = if (currentMask != null) currentMask.rawValue().replace(',', '.') else currentText
                (thirdCapture as Function1<Any?, Any?>).invoke(result)
                return Unit
            }
            12 -> {
                // The same index selects both the display text from the list and the option from
                // the ClockSource. It must be valid in both, or an IndexOutOfBoundsException is
                // thrown.
                val index = (value as Number).toInt()
                val selectView = firstCapture as SelectView
                selectView.setText((secondCapture as List<*>)[index] as CharSequence?)
                // The option's value expression is evaluated and pushed only when the view has a
                // valueUpdater. The text is set either way.
                val valueUpdater = selectView.valueUpdater
                if (valueUpdater != null) {
                    valueUpdater.invoke(
                        ((thirdCapture as ClockSource).options[index] as OptionSpec).value
                            .evaluate((fourthCapture as BindingContext).expressionResolver)
                    )
                }
                return Unit
            }
            13, 14, 15 -> {
                invokeUnit(value)
                return Unit
            }
            16 -> {
                // Only an image whose URL evaluates to non-null triggers Guards.checkPresent on
                // the loader provider's result. No URL, or one that evaluates to null, does
                // nothing.
                val image = value as ImageSpec
                val host = firstCapture as FlowHost
                val resolver = thirdCapture as ExpressionResolver
                val registry = host.registry
                val url = image.imageUrl
                if ((if (url != null) url.evaluate(resolver) as Uri? else null) != null) {
                    Guards.checkPresent(registry.loaderProvider.get())
                }
                return Unit
            }
            17, 18, 19 -> {
                invokeUnit(value)
                return Unit
            }
            else -> {
                invokeUnit(value)
                return Unit
            }
        }
    }

    /** Bodies of the cases whose result is [Unit]. */
    fun invokeUnit(value: Any?) {
        when (caseId) {
            5 -> {
                // A null separator or a separator without a shape clears the divider, because a
                // null drawable is passed.
                val separator = firstCapture as Separator?
                val shape = separator?.shape
                val container = thirdCapture as LinearContainerView
                var drawable: Drawable? = null
                if (shape != null) {
                    // The shape is converted with the container's own display metrics and the
                    // captured resolver.
                    val displayMetrics = container.resources.displayMetrics
                    drawable = BindingUtils.toDrawable(shape, displayMetrics, fourthCapture as ExpressionResolver)
                }
                container.setDividerDrawable(drawable)
            }
            6 -> {
                ViewAppearanceBinder.applyAppearance(
                    secondCapture as View,
                    thirdCapture as ExpressionResolver,
                    fourthCapture as AppearanceSpec
                )
            }
            7 -> {
                val layout = firstCapture as AlignedContainerView
                val resolver = thirdCapture as ExpressionResolver
                // Both expressions are evaluated with the same resolver and combined into one
                // gravity value.
                layout.setGravity(
                    BindingUtils.toGravity(
                        (secondCapture as Expression<*>).evaluate(resolver) as TextAttr,
                        (fourthCapture as Expression<*>).evaluate(resolver) as ImageAttr
                    )
                )
            }
            8 -> {
                val items = (fourthCapture as ActionListSpec).items
                i_2.c(secondCapture as ActionHostView, thirdCapture as BindingContext, items)
            }
            9 -> {
                StyleBinder.applyStyle(
                    secondCapture as StyledView,
                    thirdCapture as ExpressionResolver,
                    fourthCapture as StyleSpec
                )
            }
            10 -> {
                BindingUtils.applyLineHeight(
                    firstCapture as InputView,
                    (secondCapture as Expression<*>).evaluate(thirdCapture as ExpressionResolver) as Long?,
                    fourthCapture as ImageCell
                )
            }
            13 -> {
                val expression = firstCapture as Expression<*>
                val resolver = secondCapture as ExpressionResolver
                // The line height is evaluated as a Long and its unit comes from the ClockSource's
                // sizeUnit. The pixel value goes to setLineHeight, while the raw value and unit
                // also go to applyLineHeight.
                val lineHeight = (expression.evaluate(resolver) as Number).toLong()
                val unit = (thirdCapture as ClockSource).sizeUnit.evaluate(resolver) as ImageCell
                val selectView = fourthCapture as SelectView
                val displayMetrics = selectView.resources.displayMetrics
                selectView.setLineHeight(BindingUtils.unitToPx(lineHeight, displayMetrics, unit))
                BindingUtils.applyLineHeight(selectView, lineHeight, unit)
            }
            14 -> {
                (firstCapture as i_2).g(
                    secondCapture as SelectView,
                    thirdCapture as ClockSource,
                    fourthCapture as ExpressionResolver
                )
            }
            15 -> {
                ContentBinder.bindContent(
                    secondCapture as ContentView,
                    thirdCapture as ContentSpec,
                    fourthCapture as ExpressionResolver
                )
            }
            17 -> {
                // The size is evaluated to a Long and the unit is resolved with the same resolver
                // before applySize runs.
                val spec = thirdCapture as SizeSpec
                val resolver = fourthCapture as ExpressionResolver
                (firstCapture as SizeBinder).applySize(
                    secondCapture as SizedView,
                    (spec.value.evaluate(resolver) as Number).toLong(),
                    spec.unit.resolve(resolver)
                )
            }
            18 -> {
                (firstCapture as ActionBinder).bind(
                    fourthCapture as BindingContext,
                    secondCapture as ActionView,
                    thirdCapture as ActionSpec
                )
            }
            19 -> {
                val titleLayout = (secondCapture as TabsView).titleLayout
                val resolver = thirdCapture as ExpressionResolver
                // A null style falls back to TitleBinder.DEFAULT_TITLE_STYLE.
                val style = fourthCapture as TitleStyle?
                TitleBinder.applyTitleStyle(titleLayout, resolver, style ?: TitleBinder.DEFAULT_TITLE_STYLE)
            }
            else -> {
                // Every caseId not listed above lands here, including any value above 19 or below
                // 0 that invoke forwards. The captures are read as insets, widget, resolver and
                // display metrics.
                val insets = firstCapture as EdgeInsets
                val start = insets.start
                val bottom = insets.bottom
                val top = insets.top
                val end = insets.end
                // Without start/end values the left/right insets are used
                if (start == null && end == null) {
                    val view = secondCapture as ContentWidget
                    val resolver = thirdCapture as ExpressionResolver
                    // Each side is evaluated to an optional Long and converted with dpToPx using
                    // the captured metrics. A null evaluation is passed to dpToPx unchanged.
                    val left = insets.left.evaluate(resolver) as Long?
                    val metrics = fourthCapture as DisplayMetrics
                    val leftPx = BindingUtils.dpToPx(left, metrics)
                    val topPx = BindingUtils.dpToPx(top.evaluate(resolver) as Long?, metrics)
                    val rightPx = BindingUtils.dpToPx(insets.right.evaluate(resolver) as Long?, metrics)
                    val bottomPx = BindingUtils.dpToPx(bottom.evaluate(resolver) as Long?, metrics)
                    // setPadding applies left and right to the physical edges, whatever the
                    // layout direction.
                    view.setPadding(leftPx, topPx, rightPx, bottomPx)
                } else {
                    val view = secondCapture as ContentWidget
                    // If only one of start or end is present, the other side is passed to dpToPx
                    // as null. For example, with a start of 8 and no end, the end padding comes
                    // from dpToPx(null, metrics).
                    val startValue = if (start != null) start.evaluate(thirdCapture as ExpressionResolver) as Long? else null
                    val metrics = fourthCapture as DisplayMetrics
                    val startPx = BindingUtils.dpToPx(startValue, metrics)
                    val resolver = thirdCapture as ExpressionResolver
                    val topPx = BindingUtils.dpToPx(top.evaluate(resolver) as Long?, metrics)
                    val endPx = BindingUtils.dpToPx(if (end != null) end.evaluate(resolver) as Long? else null, metrics)
                    val bottomPx = BindingUtils.dpToPx(bottom.evaluate(resolver) as Long?, metrics)
                    // setPaddingRelative maps start and end to left and right according to the
                    // view's layout direction, so they swap under right-to-left layouts.
                    view.setPaddingRelative(startPx, topPx, endPx, bottomPx)
                }
            }
        }
    }
}
