/*
 * Provides a base type whose hash and JSON form both come from the c member of whichever of eight
 * listed subtypes the instance is. Any other subclass makes both methods throw
 * NoWhenBranchMatchedException.
 */
package app.mapping

import org.json.JSONException
import org.json.JSONObject

abstract class HashedJsonEntity : zi.a_2 {

    companion object

    @JvmField
    var cachedHash: Int? = null

    fun computeHash(): Int {
        val cached = cachedHash
        if (cached != null) {
            return cached
        }
        // The hash is the concrete class's hash plus c.a(), and it is computed only on the first
        // call.
        var hash = this::class.hashCode()
        hash += when (this) {
            is ni_2 -> c.a()
            is pi_2 -> c.a()
            is oi_2 -> c.a()
            is ri_2 -> c.a()
            is qi_2 -> c.a()
            is si_2 -> c.a()
            is ti_2 -> c.a()
            is ui_2 -> c.a()
            else -> throw NoWhenBranchMatchedException()
        }
        // The value is kept here, so later calls return it without calling c.a() again.
        cachedHash = hash
        return hash
    }

    @Throws(JSONException::class)
    override fun s(): JSONObject {
        return when (this) {
            is ni_2 -> c.s()
            is pi_2 -> c.s()
            is oi_2 -> c.s()
            is ri_2 -> c.s()
            is qi_2 -> c.s()
            is si_2 -> c.s()
            is ti_2 -> c.s()
            is ui_2 -> c.s()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
