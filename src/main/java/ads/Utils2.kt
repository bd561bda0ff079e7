/*
 * Static helpers for integer arithmetic, names for small state codes, applying a view state, and
 * building strings. Several helpers seed a `StringBuilder` with their first argument, and others
 * append to a builder the caller passes in and return its whole text. None keep state between
 * calls.
 */
package ads

import android.os.HandlerThread
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.q_2
import androidx.fragment.app.Fragment
import java.util.Arrays
import java.util.Collections
import java.util.HashMap

object Utils2 {
    /**
     * Always throws, whatever the argument.
     */
    fun throwClassCast(i: Any?): Unit = throw ClassCastException()

    /**
     * Divides before multiplying, so the remainder is lost: 7, 2, 3, 1 gives 7/2=3, 3*3=9, 9+1=10.
     */
    fun scaleOffset(i: Int, i2: Int, i3: Int, i4: Int): Int = i / i2 * i3 + i4

    /**
     * Multiplies before dividing: 7, 3, 2, 1 gives 21/2=10, then 11. The product can overflow Int,
     * and a zero divisor throws `ArithmeticException`.
     */
    fun scaleOffsetExact(i: Int, i2: Int, i3: Int, i4: Int): Int = i * i2 / i3 + i4

    /**
     * Unknown codes return the text "null", not a null reference.
     */
    fun operationName(i: Int): String? {
        return when (i) {
            1 -> "NONE"
            2 -> "ADDING"
            3 -> "REMOVING"
            else -> "null"
        }
    }

    fun visibilityName(i: Int): String? {
        return when (i) {
            1 -> "REMOVED"
            2 -> "VISIBLE"
            3 -> "GONE"
            4 -> "INVISIBLE"
            else -> "null"
        }
    }

    // 1-based state: 1 removes the view from its parent, 2..4 make it VISIBLE, GONE or INVISIBLE.
    fun applyVisibility(i: Int, view: View?) {
        // Code 0 throws and codes above 4 do nothing. `view!!` throws on a null view in every
        // handled case.
        if (i == 0) throw NullPointerException()
        when (i - 1) {
            0 -> {
                val viewParent = view!!.getParent()
                // A view whose parent is not a ViewGroup, or that has no parent, is left as it is.
                val viewGroup = if (viewParent is ViewGroup) viewParent else null
                if (viewGroup != null) {
                    // Level 2 is `Log.VERBOSE`.
                    if (Log.isLoggable("FragmentManager", 2)) Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Removing view " + view + " from container " + viewGroup
                    )
                    viewGroup.removeView(view)
                }
            }

            1 -> {
                if (Log.isLoggable("FragmentManager", 2)) Log.v(
                    "FragmentManager",
                    "SpecialEffectsController: Setting view " + view + " to VISIBLE"
                )
                view!!.setVisibility(View.VISIBLE)
            }

            2 -> {
                if (Log.isLoggable("FragmentManager", 2)) Log.v(
                    "FragmentManager",
                    "SpecialEffectsController: Setting view " + view + " to GONE"
                )
                view!!.setVisibility(View.GONE)
            }

            3 -> {
                if (Log.isLoggable("FragmentManager", 2)) Log.v(
                    "FragmentManager",
                    "SpecialEffectsController: Setting view " + view + " to INVISIBLE"
                )
                view!!.setVisibility(View.INVISIBLE)
            }
        }
    }

    fun typeName(i: Int): String? {
        return when (i) {
            1 -> "string"
            2 -> "integer"
            3 -> "boolean"
            4 -> "number"
            5 -> "color"
            6 -> "url"
            else -> throw NullPointerException()
        }
    }

    /**
     * Integer division truncates toward zero: 25, 5, 10, 1 gives 20/10+1=3, and -3/10 gives 0.
     */
    fun rangeIndex(a: Int, a2: Int, a3: Int, a4: Int): Int = (a - a2) / a3 + a4

    fun startThread(first: String?): HandlerThread? {
        val thread = HandlerThread(first)
        // The thread is started before it is returned, so callers can use its Looper straight
        // away.
        thread.start()
        return thread
    }

    /**
     * The first argument goes through the `StringBuilder(String)` constructor, which throws
     * `NullPointerException` on null; later `append` calls write null as "null".
     */
    fun concatInt(superPresenter: String?, a: Int): String? = StringBuilder(superPresenter).append(a).toString()

    fun concatFragment(first: String?, f: Fragment?, s: String?): String? = StringBuilder(first).append(f).append(s).toString()

    fun concatClass(superPresenter: String?, s: Class<*>?): String? = StringBuilder(superPresenter).append(s).toString()

    fun concatString(superPresenter: String?, o2: String?): String? = StringBuilder(superPresenter).append(o2).toString()

    fun concatStringChar(superPresenter: String?, y: String?, z: Char): String? = StringBuilder(superPresenter).append(y).append(z).toString()

    fun concatThree(superPresenter: String?, name: String?, s: String?): String? = StringBuilder(superPresenter).append(name).append(s).toString()

    /**
     * The passed builder is changed as well, so it keeps the appended text after the call.
     */
    fun appendIntChar(sb: StringBuilder?, a: Int, y: Char): String? = sb!!.append(a).append(y).toString()

    fun appendIntString(sb: StringBuilder?, a: Int, o2: String?): String? = sb!!.append(a).append(o2).toString()

    fun appendLongString(sb: StringBuilder?, n: Long, o2: String?): String? = sb!!.append(n).append(o2).toString()

    fun appendTwo(sb: StringBuilder?, y: String?, first: String?): String? = sb!!.append(y).append(first).toString()

    fun appendFour(sb: StringBuilder?, y: String?, name: String?, s: String?, app: String?): String? =
        sb!!.append(y).append(name).append(s).append(app).toString()

    fun appendBoolString(sb: StringBuilder?, f: Boolean, o2: String?): String? = sb!!.append(f).append(o2).toString()

    /**
     * `Arrays.copyOf` pads with nulls when `size` exceeds the array, drops the extra arguments
     * when it is smaller, and throws when it is negative. Formatting uses the default locale.
     */
    fun formatArgs(args: Array<out Any?>?, size: Int, format: String, message: String?): String = String.format(format, *Arrays.copyOf(args, size))

    /**
     * Unlike the seeding helpers, a null `first` is appended as "null" instead of throwing.
     */
    fun newBuilder(first: String?): StringBuilder? = StringBuilder().append(first)

    fun newBuilderWithInt(first: String?, superPresenter: Int, s: String?): StringBuilder? = StringBuilder(first).append(superPresenter).append(s)

    fun newBuilderPair(y: String?, name: String?): StringBuilder? = StringBuilder().append(y).append(name)

    /**
     * Each single call locks the map, but iterating over it still needs the caller to synchronize
     * on the map.
     */
    fun newSyncMap(): MutableMap<Any?, Any?>? = Collections.synchronizedMap(HashMap())

    fun appendClassName(s: Class<*>?, builder: StringBuilder?, delimiter: String?): Unit {
        // `getName` gives the binary name, for example `a.B$C` for a nested class.
        builder!!.append(s!!.getName()).append(delimiter)
    }

    fun requireNull(a: Any?): Unit {
        // Only null passes; any other value throws.
        if (a != null) throw ClassCastException()
    }

    fun logWarning(superPresenter: String?, a: Int, tag: String?): Unit {
        io.bidmachine.media3.common.util.Log.w(tag, StringBuilder(superPresenter).append(a).toString())
    }

    fun trimBuilder(self: StringBuilder?, n: Int): Unit {
        self!!.setLength(self.length - n)
    }

    /**
     * The three added values wrap on Int overflow.
     */
    fun sumHash(y: Int, name: Int, a: Int, app: Int): Int = q_2.D(y) + name + a + app
}
