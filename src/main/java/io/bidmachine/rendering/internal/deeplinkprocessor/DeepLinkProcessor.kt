/*
 * Defines handlers that open deep links. canHandle decides which URIs a handler accepts, and
 * openUri opens them. The default openUrl parses a string and then delegates to openUri.
 */
package io.bidmachine.rendering.internal.deeplinkprocessor

import android.content.Context
import android.net.Uri

import io.bidmachine.rendering.utils.UrlHandler
import io.bidmachine.util.Executable

interface DeepLinkProcessor {
    fun canHandle(uri: Uri): Boolean
    fun openUri(context: Context, uri: Uri, completion: Executable?)
    fun openUrl(context: Context, url: String, completion: Executable?) {
        openUri(context, UrlHandler.parseUrl(url), completion)
    }
}
