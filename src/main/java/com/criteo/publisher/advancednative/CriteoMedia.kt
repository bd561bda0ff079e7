/*
 * Holds one image URL, read from and written to the "imageUrl" JSON key through a Moshi-generated
 * adapter.
 */
package com.criteo.publisher.advancednative

import androidx.annotation.Keep
import com.criteo.publisher.annotation.Internal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URL

@JsonClass(generateAdapter = true)
@Keep
data class CriteoMedia(
    @Json(name = "imageUrl")
    @Internal("AdMob Adapter")
    val imageUrl: URL
) {

    companion object {
        /**
         * JvmStatic exposes create to Java as a static method; it just delegates to fromUrl.
         */
        @JvmStatic
        fun create(imageUrl: URL): CriteoMedia = fromUrl(imageUrl)

        fun fromUrl(imageUrl: URL): CriteoMedia = CriteoMedia(imageUrl)
    }
}
