package app.ads

import org.json.JSONObject

/**
 * Creates a JSON object from the specified json string.
 */
internal object JsonObjectFactory : Function1<String, JSONObject> {
    override fun invoke(json: String): JSONObject {
        // Throws JSONException when the string is not a valid JSON object.
        return JSONObject(json)
    }
}
