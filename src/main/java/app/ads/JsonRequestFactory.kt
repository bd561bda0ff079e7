/*
 * Builds the outgoing request for this ad call, sending fixed JSON accept and
 * client-identification headers and the payload, serialized to JSON text, as a UTF-8 body.
 */
package app.ads

import com.appodeal.ads.adapters.iab.mraid.mrec.a_2

class JsonRequestFactory(urlPath: String, requestType: String, retryPolicy: RetryPolicy,
                         requestPriority: RequestPriority, messageHandler: JsMessageHandler,
                         eventListener: EventListener) :
    AdRequest2(urlPath, requestType, retryPolicy, requestPriority, messageHandler, eventListener) {

    override fun buildRequest(): a_2 {
        val headers: Map<String, String> = mapOf(
            "Accept" to "application/json",
            "X-Chartboost-Client" to "Chartboost-Android-SDK  9.8.2",
            "X-Chartboost-API" to "9.8.2"
        )
        // A null payload gives a null body, which is passed on unchanged.
        val postData = this.payload?.let {
            val json = it.toString()
            json.toByteArray(Charsets.UTF_8)
        }
        return a_2(headers, postData, "application/json", 8, 0)
    }
}
