/*
 * Turns small 1-based integer codes into text labels, API endpoint paths and signed ranks, and
 * adds standalone helpers for hash steps, string building, map writes, Bundle reads and process
 * memory state. Nothing is stored between calls, so the functions can be called in any order.
 * Unknown codes are handled one of two ways: some mappers throw NullPointerException, while the
 * rest return the four-letter text "null".
 */
package app.ads

import android.app.ActivityManager
import android.os.Bundle
import app.bindings.FocusStateResolver
import app.util3.HashedItem
import java.util.ServiceConfigurationError
import kotlin.jvm.internal.ReflectionFactory
import app.services.AdServiceProvider
import app.providers.DefaultAdServiceProvider

object EnumLabels {

    /**
     * Codes 1 to 4 become load-error names. errorName further down maps the same codes but returns
     * "null" for others, whereas this one throws NullPointerException for any other code.
     */
    fun loadErrorName(
        which: Int
    ): String {
        return when (which) {
            1 -> "URI_INVALID"
            2 -> "URI_UNRECOGNIZED"
            3 -> "LOAD_NOT_FINISHED"
            4 -> "INTERNAL"
            else -> throw NullPointerException()
        }
    }

    /**
     * Returns an iterator over exactly one provider instance. If building that instance fails, the
     * Throwable is rethrown as ServiceConfigurationError with the original kept as its cause.
     */
    fun loadAdServices(): Iterator<AdServiceProvider> {
        try {
            return listOf<AdServiceProvider>(DefaultAdServiceProvider()).iterator()
        } catch (throwable: Throwable) {
            throw ServiceConfigurationError(throwable.message, throwable)
        }
    }

    fun jsonBooleanEquals(obj: org.json.JSONObject, key: String, value: Boolean): Boolean {
        // optBoolean gives false for a missing key, so passing value false returns true when the
        // key is absent.
        return value == obj.optBoolean(key)
    }

    /**
     * The argument order is unusual: value2 comes before key2. If key1 equals key2, value2
     * overwrites value1.
     */
    fun putTwoValues(out: java.util.HashMap<String, Int?>, key1: String, value1: Int?, value2: Int, key2: String) {
        out[key1] = value1
        out[key2] = value2
    }

    fun appendWrapped(sb: StringBuilder, prefix: Char, value: String, suffix: Char) {
        sb.append(prefix)
        sb.append(value)
        sb.append(suffix)
    }

    fun putTwoInts(value1: Int, out: HashMap<String, Int>, key1: String, value2: Int, key2: String) {
        out[key1] = value1
        out[key2] = value2
    }

    /**
     * One step of a hash chain, for example a=2, b=31, c=5, mul=31 gives (62+5)*31 = 2077. Large
     * inputs wrap around silently under Int arithmetic.
     */
    fun hashCombineInts(a: Int, b: Int, c: Int, mul: Int): Int {
        return (a * b + c) * mul
    }

    /**
     * Works like hashCombineInts, but the first term comes from FocusStateResolver.hashOf for the
     * enum code instead of a product.
     */
    fun hashCombineEnum(enumValue: Int, c: Int, mul: Int): Int {
        return (FocusStateResolver.hashOf(enumValue) + c) * mul
    }

    fun hashCombineDouble(x: Double, c: Int, mul: Int): Int {
        return (x.hashCode() + c) * mul
    }

    fun hashCombineObject(obj: HashedItem, c: Int, mul: Int): Int {
        return (obj.hashCode() + c) * mul
    }

    /**
     * Returns the whole buffer, so any text already in sb comes before the appended class name.
     */
    fun appendKotlinClassName(ref: ReflectionFactory, cls: Class<*>, sb: StringBuilder): String {
        sb.append(ref.getOrCreateKotlinClass(cls))
        return sb.toString()
    }

    /**
     * capacity only presizes the buffer and does not cap the final length.
     */
    fun buildStringWithCapacity(capacity: Int, s1: String, s2: String, s3: String): StringBuilder {
        return StringBuilder(capacity).append(s1).append(s2).append(s3)
    }
    fun buildMixedString(a: String, b: Int, c: String, d: Int, e: String): StringBuilder {
        return StringBuilder(a).append(b).append(c).append(d).append(e)
    }

    fun newCheckedBuilder(a: String, b: String): StringBuilder {
        return StringBuilder()
    }

    fun concatIntString(x: Int, s: String): String = x.toString() + s
    fun concatLong(s: String, l: Long): String = StringBuilder(s).append(l).toString()
    fun appendStringInt(sb: StringBuilder, s: String, i: Int): String {
        sb.append(s)
        sb.append(i)
        return sb.toString()
    }
    // k1..k3 only take part in the null checks; the value is read under [key].
    fun getBundleValue(b: Bundle, k1: String, k2: String, k3: String, key: String): Any? {
        return b[key]
    }
    /**
     * getMyMemoryState fills the new object in place with this process's state, such as its
     * importance.
     */
    fun getProcessInfo(): ActivityManager.RunningAppProcessInfo {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return info
    }

    fun concatStrings(prefix: String, b: String, c: String, d: String, e: String): String =
        StringBuilder(prefix).append(b).append(c).append(d).append(e).toString()
    fun concatFive(a: String, b: String, c: String, d: String, e: String): StringBuilder =
        StringBuilder(a).append(b).append(c).append(d).append(e)

    /**
     * Shifts codes down by two, so 1 gives -1 and 4 gives 2. toRank below does the same for 1 to 3
     * only, and both throw for other codes.
     */
    fun toWideRank(x: Int): Int = when (x) { 1 -> -1; 2 -> 0; 3 -> 1; 4 -> 2; else -> throw NullPointerException() }

    fun toRank(x: Int): Int = when (x) { 1 -> -1; 2 -> 0; 3 -> 1; else -> throw NullPointerException() }

    fun deviceTypeName(x: Int): String = when (x) {
        1 -> "ctv"
        2 -> "mobile"
        3 -> "other"
        else -> throw NullPointerException()
    }

    /**
     * Maps request kinds 1 to 11 to server paths, for example 3 gives "/webview/v2/prefetch" and 8
     * gives "/auction/sdk/banner".
     */
    fun endpointPath(x: Int): String = when (x) {
        1 -> "/api/config"
        2 -> "/api/install"
        3 -> "/webview/v2/prefetch"
        4 -> "/webview/v2/interstitial/get"
        5 -> "/interstitial/show"
        6 -> "/webview/v2/reward/get"
        7 -> "/reward/show"
        8 -> "/auction/sdk/banner"
        9 -> "/banner/show"
        10 -> "/api/click"
        11 -> "/api/video-complete"
        else -> throw NullPointerException()
    }

    /**
     * Uses the same codes as networkTypeLabel but with upper-case names. This one returns "null"
     * for unknown codes, while networkTypeLabel throws.
     */
    fun networkTypeName(x: Int): String = when (x) {
        1 -> "UNKNOWN"
        2 -> "ETHERNET"
        3 -> "WIFI"
        4 -> "CELLULAR_UNKNOWN"
        5 -> "CELLULAR_2G"
        6 -> "CELLULAR_3G"
        7 -> "CELLULAR_4G"
        8 -> "CELLULAR_5G"
        else -> "null"
    }

    fun networkTypeLabel(x: Int): String = when (x) {
        1 -> "Unknown"
        2 -> "Ethernet"
        3 -> "WIFI"
        4 -> "Cellular_Unknown"
        5 -> "Cellular_2G"
        6 -> "Cellular_3G"
        7 -> "Cellular_4G"
        8 -> "Cellular_5G"
        else -> throw NullPointerException()
    }

    /**
     * This and the mappers after it return the literal text "null" for unknown codes, never a
     * Kotlin null, so callers see an ordinary string.
     */
    fun stateName(x: Int): String = when (x) {
        1 -> "LOADING"
        2 -> "LOADED"
        3 -> "DISPLAYED"
        4 -> "CACHED"
        5 -> "DISMISSING"
        6 -> "NONE"
        else -> "null"
    }

    fun connectionName(x: Int): String = when (x) {
        1 -> "CONNECTION_UNKNOWN"
        2 -> "CONNECTION_ERROR"
        3 -> "CONNECTION_WIFI"
        4 -> "CONNECTION_MOBILE"
        else -> "null"
    }

    fun trackingStatusName(x: Int): String = when (x) {
        1 -> "TRACKING_UNKNOWN"
        2 -> "TRACKING_ENABLED"
        3 -> "TRACKING_LIMITED"
        else -> "null"
    }

    fun positionName(x: Int): String = when (x) {
        1 -> "TOP_LEFT"
        2 -> "TOP_RIGHT"
        3 -> "BOTTOM_LEFT"
        4 -> "BOTTOM_RIGHT"
        else -> "null"
    }

    fun errorName(x: Int): String = when (x) {
        1 -> "URI_INVALID"
        2 -> "URI_UNRECOGNIZED"
        3 -> "LOAD_NOT_FINISHED"
        4 -> "INTERNAL"
        else -> "null"
    }

    fun orientationName(x: Int): String = when (x) {
        1 -> "Horizontal"
        2 -> "Vertical"
        else -> "null"
    }

    fun expandModeName(x: Int): String = when (x) {
        1 -> "Wrap"
        2 -> "Expand"
        else -> "null"
    }
}
