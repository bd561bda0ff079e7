// Stand-in for the AppMetrica SDK's revenue report (see AppMetrica.kt in this folder).
package io.appmetrica.analytics

import java.util.Currency

class Revenue private constructor(val priceMicros: Long, val currency: Currency, val productID: String?) {

    /**
     * Unlike AppMetrica's builder, this one offers no quantity, payload or receipt settings.
     */
    class Builder internal constructor(private val priceMicros: Long, private val currency: Currency) {
        private var productID: String? = null

        fun withProductID(productID: String?): Builder {
            this.productID = productID
            return this
        }

        fun build() = Revenue(priceMicros, currency, productID)
    }

    companion object {
        @JvmStatic
        fun newBuilder(priceMicros: Long, currency: Currency) = Builder(priceMicros, currency)
    }
}
