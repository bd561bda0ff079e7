/*
 * Holds the description and type fields read from JSON. It resolves them against raw data into a
 * ch_2 and can write them back out as JSON.
 */
package app.mapping

import org.json.JSONException
import org.json.JSONObject

class TypedJsonTemplate(env: zi.c_2, json: JSONObject) : zi.a_2, zi.b_2 {
    @JvmField
    val description: ih.a_2
    @JvmField
    val type: ih.a_2

    companion object {
        @JvmField
        val DEFAULT_TYPE: bh_2 = bh_2.AUTO
        @JvmField
        val DESCRIPTION_READER: th_2 = th_2.A
        @JvmField
        val TYPE_READER: th_2 = th_2.B
        @JvmField
        val TYPE_CONVERTER: fg_2 = fg_2.v
    }

    init {
        val logger = env.b()
        this.description = li.d_2.l(json, "description", false, null, logger, li.n_2.c)
        this.type = li.d_2.i(json, "type", false, null, bh_2.c.b(), logger)
    }

    override fun a(env: zi.c_2, rawData: JSONObject): zi.a_2 {
        // Each field is resolved against rawData with its matching reader from the companion. When
        // type resolves to null, DEFAULT_TYPE (AUTO) is used, while description may stay null.
        val description2 = p8.a_2.y2(description, env, "description", rawData, DESCRIPTION_READER) as aj.e_2?
        val type2 = p8.a_2.y2(type, env, "type", rawData, TYPE_READER) as bh_2?
        return ch_2(description2, type2 ?: DEFAULT_TYPE)
    }

    @Throws(JSONException::class)
    override fun s(): JSONObject {
        val jSONObject = JSONObject()
        p8.a_2.w3(jSONObject, "description", description)
        // type is written through fh_2.t, while description is written without a converter.
        p8.a_2.v3(jSONObject, "type", type, fh_2.t)
        return jSONObject
    }
}
