/*
 * Describes a number-typed value. Its hash is its class hash plus the value's hash, kept after the
 * first call, and s writes it as JSON with type "number" and the value.
 */
package app.mapping

import org.json.JSONException
import org.json.JSONObject

class NumberValueTemplate(@JvmField val value: aj.e_2) : zi.a_2 {
    @JvmField
    var cachedHash: Int? = null

    fun computeHash(): Int {
        cachedHash?.let { return it }
        val hash = NumberValueTemplate::class.hashCode() + value.hashCode()
        cachedHash = hash
        return hash
    }

    @Throws(JSONException::class)
    override fun s(): JSONObject {
        val jSONObject = JSONObject()
        eo.a_2.X0(jSONObject, "type", "number", li.c_2.i)
        eo.a_2.b1(jSONObject, "value", value, li.c_2.j)
        return jSONObject
    }
}
