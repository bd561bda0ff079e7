/*
 * Installs a new in-memory CookieManager as the process-wide default cookie handler. It accepts
 * cookies only from the server that set them, and invoke returns Unit.
 */
package app.ads

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

internal class CookieHandlerSetup : Function0<Any> {

    override fun invoke(): Any {
        val cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        // Replaces any default handler already set, so each call starts over with an empty cookie
        // store.
        CookieHandler.setDefault(cookieManager)
        return kotlin.Unit
    }

    companion object {
        val setCookieHandlerFunction = CookieHandlerSetup()
    }
}
