/*
 * Collects small standalone helpers: Int-to-name tables for several enumerations, concatenation
 * and logging shortcuts, arithmetic and hash helpers, and map access keyed by a view. The name
 * tables differ on unknown codes: some return the text "null" and others throw
 * NullPointerException. The concatenating helpers follow Kotlin and StringBuilder rules, so a null
 * argument appears as the text null.
 */
package app.work

import android.view.View
import com.explorestack.protobuf.StringValue
import encoding.StructureEncoder
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.common.util.Log
import java.util.Locale
import kotlinx.serialization.descriptors.SerialDescriptor
import media.Logger

/**
 * Unknown codes, including 0, return the string "null", not a null reference.
 */
fun Int.toTransactionResultName(): String {
    return when (this) {
        1 -> "ABORT_TRANSACTION"
        2 -> "SKIP_ELEMENT"
        else -> "null"
    }
}

fun Int.toWorkStateName(): String {
    return when (this) {
        1 -> "IDLE"
        2 -> "QUEUING"
        3 -> "QUEUED"
        4 -> "RUNNING"
        else -> "null"
    }
}

fun Int.toJsonTokenName(): String {
    return when (this) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}

fun Int.toResultCodeName(): String {
    return when (this) {
        1 -> "OK"
        2 -> "TRANSIENT_ERROR"
        3 -> "FATAL_ERROR"
        4 -> "INVALID_PAYLOAD"
        else -> "null"
    }
}

/**
 * Passes 1 to 4 through unchanged and throws NullPointerException for anything else, so it also
 * works as a range check.
 */
fun Int.normalizeIndex(): Int {
    return when (this) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }
}

/**
 * Unlike the lookups above, an unknown code throws NullPointerException.
 */
fun Int.toTimingName(): String {
    return when (this) {
        1 -> "BASE"
        2 -> "REALTIME"
        else -> throw NullPointerException()
    }
}

/**
 * Example: value 5, origin 1, scale 2 and offset 3 give (5 - 1) * 2 + 3 = 11.
 */
fun scaleOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
    return (value - origin) * scale + offset
}

/**
 * Example: a map hashing to 10 with offset 1 and multiplier 31 gives 341; overflow wraps as in Int
 * arithmetic.
 */
fun Map<*, *>.combinedHash(offset: Int, multiplier: Int): Int {
    return (this.hashCode() + offset) * multiplier
}

/**
 * Fields set in other override this one's under protobuf merge rules; buildPartial skips the
 * initialization check.
 */
fun StringValue.mergeStringValues(other: StringValue): StringValue {
    return StringValue.newBuilder(this).mergeFrom(other).buildPartial()
}

// Entries are keyed by the view's Z position.
fun View.getViewTag(map: HashMap<Any?, Any?>): Any? {
    return map.get(this.z)
}

/**
 * Offset 1 returns the last element; 0, or an offset larger than the size, throws
 * IndexOutOfBoundsException.
 */
fun ArrayList<*>.getFromEnd(offsetFromEnd: Int): Any? {
    return this.get(this.size - offsetFromEnd)
}

/**
 * Appends lowercase hex without padding (255 gives ff, -1 gives ffffffff) and returns the
 * builder's whole content, not only the hex.
 */
fun appendHex(value: Int, builder: StringBuilder): String {
    builder.append(Integer.toHexString(value))
    return builder.toString()
}

fun concatWithInts(prefix: String, first: Int, middle: String?, second: Int, suffix: String?): String {
    return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()
}

fun concatWithLong(prefix: String, number: Long, suffix: String?): String {
    return StringBuilder(prefix).append(number).append(suffix).toString()
}

/**
 * A null receiver or argument becomes the text null, so null.concat(null) gives "nullnull".
 */
fun String?.concat(string: String?): String {
    return this + string
}

fun String?.concatAll(a: String?, b: String?): String {
    return this + a + b
}

/**
 * Returns the builder's full content after appending, and the builder keeps the additions.
 */
fun StringBuilder.appendObjectAndSuffix(obj: Any?, suffix: String?): String {
    this.append(obj)
    this.append(suffix)
    return this.toString()
}

fun StringBuilder.appendListAndSuffix(list: List<*>?, suffix: String?): String {
    this.append(list)
    this.append(suffix)
    return this.toString()
}

fun Throwable.appendErrorMessage(stringBuilder: StringBuilder): String {
    stringBuilder.append(this.message)
    return stringBuilder.toString()
}

// localeName and resultName only name the checked values.
fun toLowerCaseChecked(locale: Locale, localeName: String, text: String, targetLocale: Locale, resultName: String): String {
    // Only text and targetLocale affect the result; for example, "ABC" with an English locale
    // gives "abc".
    return text.lowercase(targetLocale)
}

fun startBuilder(first: String, second: String?, third: String?): StringBuilder {
    return StringBuilder(first).append(second).append(third)
}

/**
 * Stores the list under the view's Z position and replaces any entry there, so two views at the
 * same Z share one slot.
 */
fun View.putViewTag(map: HashMap<Any?, Any?>, list: ArrayList<*>?) {
    map.put(this.z, list)
}

/**
 * Only queues the event under the flag; listeners receive it when the set is flushed.
 */
fun queueStateEvent(state: SimpleBasePlayer.State, value: Int, listeners: ListenerSet<Player.Listener>, eventFlag: Int) {
    listeners.queueEvent(eventFlag, io.bidmachine.media3.common.y_2(state, value))
}

/**
 * A null suffix is logged as the text null.
 */
fun logJoined(prefix: String, suffix: String?, tag: String) {
    Logger.log(tag, StringBuilder(prefix).append(suffix).toString())
}

fun StringBuilder.appendAll(first: String?, second: String?, third: String?) {
    this.append(first)
    this.append(second)
    this.append(third)
}

// encoderName and descriptorName only name the checked values.
fun encoderAccepts(
    encoder: StructureEncoder,
    encoderName: String,
    descriptor: SerialDescriptor,
    descriptorName: String,
    target: SerialDescriptor
): Boolean {
    // Only encoder and target decide the result; descriptor is not consulted.
    return encoder.accepts(target)
}

fun warnJoined(prefix: String, suffix: String?, tag: String) {
    Log.w(tag, StringBuilder(prefix).append(suffix).toString())
}

/**
 * Unknown codes throw NullPointerException instead of returning a placeholder.
 */
fun Int.toAlignmentName(): String {
    return when (this) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }
}

fun Int.toLayoutSizeName(): String {
    return when (this) {
        1 -> "FIXED"
        2 -> "WRAP_CONTENT"
        3 -> "MATCH_CONSTRAINT"
        4 -> "MATCH_PARENT"
        else -> throw NullPointerException()
    }
}

/**
 * Unknown codes return the text "null", while code 4 maps to the separate name "NULL".
 */
fun Int.toLayerTypeName(): String {
    return when (this) {
        1 -> "PRE_COMP"
        2 -> "SOLID"
        3 -> "IMAGE"
        4 -> "NULL"
        5 -> "SHAPE"
        6 -> "TEXT"
        7 -> "UNKNOWN"
        else -> "null"
    }
}
