/*
 * Builds Coil cache keys from Uri data. Resource URIs also get the current night-mode bits, so
 * light and dark variants are cached apart.
 */
package app.cache.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class UriCacheKeyFactory : Keyer<Any> {
  override fun key(data: Any, requestContext: Options): String? {
    val uri = data as Uri
    return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
      // For example, a night configuration appends "-32" and a day configuration appends "-16".
      uri.toString() + "-" + (requestContext.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    } else {
      uri.toString()
    }
  }
}
