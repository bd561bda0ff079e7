/*
 * Stateless static helpers in three groups: integer-code-to-name lookups with one reverse parse,
 * StringBuilder appenders that return or log the built text, and thin forwarders into the bundled
 * SDK classes. No state is kept between calls, so they can be called in any order. Strict lookups
 * throw NullPointerException on an unmatched code, while lenient ones return the text "null".
 * Appenders mutate the caller's builder, so text from earlier appends carries into later results
 * and logs.
 */
package com.ironsource.adapters.ironsource

import android.widget.RelativeLayout

import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.sdk.utils.Logger
import com.mbridge.msdk.foundation.controller.c_2
import com.mbridge.msdk.foundation.same.report.l_2
import com.mbridge.msdk.foundation.tools.o0_2
import com.mbridge.msdk.foundation.tools.t0_2
import com.mbridge.msdk.setting.g_2
import com.mbridge.msdk.setting.h_2
import com.renlarix.sdk.exception.ErrorResult
import com.renlarix.sdk.rx.FlowCollector
import com.smaato.sdk.video.vast.parser.ParseError

import androidx.compose.ui.input.key.a_2

import kotlin.jvm.internal.m_2

// Shared helper routines used by the bundled ad network SDKs.
object IronSourceHelpers {

    /**
     * Codes start at 1, and any other value, including 0, throws NullPointerException instead of
     * returning a name.
     */
    @JvmStatic
    fun toAdFormatName(value: Int): String = when (value) {
        1 -> "inline"
        2 -> "interstitial"
        else -> throw NullPointerException()
    }

    /**
     * Accepts codes 1 through 5, so 3 gives "resized", and anything else throws.
     */
    @JvmStatic
    fun toViewStateName(value: Int): String = when (value) {
        1 -> "loading"
        2 -> "default"
        3 -> "resized"
        4 -> "expanded"
        5 -> "hidden"
        else -> throw NullPointerException()
    }

    /**
     * Shifts the same 1–5 codes down by one to a zero-based Long, so 4 becomes 3L, and values
     * outside 1–5 throw.
     */
    @JvmStatic
    fun toStateCode(value: Int): Long = when (value) {
        1 -> 0L
        2 -> 1L
        3 -> 2L
        4 -> 3L
        5 -> 4L
        else -> throw NullPointerException()
    }

    // Unknown values map to the text "null".
    @JvmStatic
    fun toTimerModeName(value: Int): String = when (value) {
        // Code 0 falls through to the fallback, so only 1 and 2 produce a mode name.
        1 -> "TIMER"
        2 -> "COUNT"
        else -> "null"
    }

    /**
     * Same mapping as toTimerModeName, but an unknown code throws instead of yielding "null".
     */
    @JvmStatic
    fun toTimerModeNameStrict(value: Int): String = when (value) {
        1 -> "TIMER"
        2 -> "COUNT"
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun parseTimerMode(value: String?): Int {
        // Inverse of the timer-mode lookups: null throws before matching, and matching is exact
        // and case-sensitive, so "timer" throws IllegalArgumentException with the value appended
        // to the message.
        if (value == null) {
            throw NullPointerException("Name is null")
        }
        return when (value) {
            "TIMER" -> 1
            "COUNT" -> 2
            else -> throw IllegalArgumentException("No enum constant com.moloco.sdk.acm.db.c.".plus(value))
        }
    }

    /**
     * Lenient like toTimerModeName: codes outside 1–3 return "null" rather than throwing.
     */
    @JvmStatic
    fun toOrientationName(value: Int): String = when (value) {
        1 -> "UNKNOWN"
        2 -> "PORTRAIT"
        3 -> "LANDSCAPE"
        else -> "null"
    }

    /**
     * Lenient too: for example, 2 gives "VIBRATE", and 0 or 4 gives "null".
     */
    @JvmStatic
    fun toRingerModeName(value: Int): String = when (value) {
        1 -> "SILENT"
        2 -> "VIBRATE"
        3 -> "NORMAL"
        else -> "null"
    }

    @JvmStatic
    fun dpToPixels(value: Float): Int =
        t0_2.a(c_2.n().d(), value)

    @JvmStatic
    fun buildRequest(requestID: String): l_2 =
        l_2.b_2(requestID).a()

    @JvmStatic
    fun getSettingsFor(settings: h_2): g_2 =
        settings.d(c_2.n().b())

    // Returns the element at the given distance from the end of the list.
    @JvmStatic
    fun getFromEnd(list: List<*>, offset: Int): Any? =
        list[list.size - offset]

    @JvmStatic
    fun concat(prefix: String, value: Int, suffix: String): String =
        StringBuilder(prefix).append(value).append(suffix).toString()

    /**
     * Appends value and separator, then returns a snapshot of the whole builder, so earlier
     * contents are included, and a null value appends the text "null".
     */
    @JvmStatic
    fun appendAndGet(builder: StringBuilder, value: Any?, separator: Char): String {
        builder.append(value)
        builder.append(separator)
        return builder.toString()
    }

    /**
     * Same as appendAndGet but typed for String?, and null still appends "null".
     */
    @JvmStatic
    fun appendStringAndGet(builder: StringBuilder, value: String?, separator: Char): String {
        builder.append(value)
        builder.append(separator)
        return builder.toString()
    }

    /**
     * The throwable's message, possibly null, goes only to component.a, and the returned builder
     * holds just prefix.
     */
    @JvmStatic
    fun forwardErrorAndCreateBuilder(
        error: Throwable,
        component: com.mbridge.msdk.video.bt.component.a_2,
        target: Any?,
        prefix: String
    ): StringBuilder {
        component.a(target, error.message)
        return StringBuilder(prefix)
    }

    /**
     * Calls a_2.a once per argument, first through fifth, in that order.
     */
    @JvmStatic
    fun applyKeyValues(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        a_2.a(first)
        a_2.a(second)
        a_2.a(third)
        a_2.a(fourth)
        a_2.a(fifth)
    }

    /**
     * The logged text is the builder's existing contents followed by the message, and a null
     * message appends "null".
     */
    @JvmStatic
    fun logExceptionMessage(exception: Exception, builder: StringBuilder, tag: String) {
        builder.append(exception.message)
        o0_2.b(tag, builder.toString())
    }

    // Anchors the rule to the hash of the text from the given index on.
    @JvmStatic
    fun addRuleAnchoredTo(text: String, startIndex: Int, params: RelativeLayout.LayoutParams, verb: Int) {
        // For example, text "id/abc" with startIndex 3 hashes "abc", and a startIndex past the
        // length throws StringIndexOutOfBoundsException.
        params.addRule(verb, text.substring(startIndex).hashCode())
    }

    @JvmStatic
    fun addParseError(message: String, cause: Exception, name: String, errors: MutableList<Any>) {
        // The original exception stays reachable as the cause of a new Exception carrying message.
        errors.add(ParseError.buildFrom(name, Exception(message, cause)))
    }

    @JvmStatic
    fun logConcatenation(first: String, second: String, tag: String) {
        o0_2.b(tag, StringBuilder(first).append(second).toString())
    }

    @JvmStatic
    fun logInfoJoined(first: String, second: String, third: String, tag: String) {
        Logger.i(tag, StringBuilder(first).append(second).append(third).toString())
    }

    /**
     * Appends the throwable's toString, its class name plus message, rather than only the message
     * as logExceptionMessage does.
     */
    @JvmStatic
    fun logWithThrowable(prefix: String, error: Throwable, tag: String) {
        o0_2.b(tag, StringBuilder(prefix).append(error).toString())
    }

    @JvmStatic
    fun appendCountsWithLabels(builder: StringBuilder, first: Int, firstLabel: String?, second: Int, secondLabel: String?) {
        // No separators are added, so labels carry their own spacing: 3, " ads ", 2, " failed"
        // gives "3 ads 2 failed".
        builder.append(first)
        builder.append(firstLabel)
        builder.append(second)
        builder.append(secondLabel)
    }

    @JvmStatic
    fun appendCountWithTexts(builder: StringBuilder, count: Int, first: String?, second: String?, third: String?) {
        builder.append(count)
        builder.append(first)
        builder.append(second)
        builder.append(third)
    }

    @JvmStatic
    fun appendLongWithLabels(builder: StringBuilder, prefix: String?, value: Long, suffix: String?) {
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
    }

    @JvmStatic
    fun appendAndLogVerbose(builder: StringBuilder, first: String?, second: String?, log: IronLog) {
        builder.append(first)
        builder.append(second)
        // Logs everything in the builder, including text appended before this call.
        log.verbose(builder.toString())
    }

    @JvmStatic
    fun <T> emitError(error: Throwable, collector: FlowCollector<ErrorResult<T>>) {
        collector.emit(ErrorResult(error))
    }

    /**
     * Like logExceptionMessage, but the result goes to o0_2.a instead of o0_2.b.
     */
    @JvmStatic
    fun writeThrowableMessage(error: Throwable, builder: StringBuilder, tag: String) {
        builder.append(error.message)
        o0_2.a(tag, builder.toString())
    }

    @JvmStatic
    fun writeConcatenation(first: String, second: String, tag: String) {
        o0_2.a(tag, StringBuilder(first).append(second).toString())
    }

    /**
     * Never returns normally: if m_2.S returns after receiving the built text, a
     * NullPointerException is thrown.
     */
    @JvmStatic
    fun appendAndFail(builder: StringBuilder, count: Int, first: String?, second: String?, third: String?): Nothing {
        builder.append(count)
        builder.append(first)
        builder.append(second)
        builder.append(third)
        m_2.S(builder.toString())
        throw NullPointerException()
    }
}
