/*
 * Retrofit endpoint definitions for the subscription backend. One POST sends the payment payload
 * as a JSON body and returns a payment response, and one GET fetches subscription info for a
 * device.
 */
package com.obravio.subscriptionmanager.data.servicies

import com.obravio.subscriptionmanager.data.model.PaymentPayload
import com.obravio.subscriptionmanager.data.model.PaymentResponse
import com.obravio.subscriptionmanager.data.model.SubscriptionInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface APIService {

    @Headers("Content-Type: application/json")
    @POST("/android/subscription/create/cardlink")
    suspend fun sendPaymentData(@Body paymentPayload: PaymentPayload): PaymentResponse

    /**
     * Retrofit substitutes the deviceId argument into the {device_id} path segment.
     */
    @GET("/android/subscription/{device_id}")
    @Headers("tv-test:false")
    suspend fun requestSubscriptionInfo(@Path("device_id") deviceId: String): SubscriptionInfo
}
