package com.obravio.ramx.util

import android.content.Context
import android.util.Base64
import com.obravio.ramx.AppConfig
import java.net.URLDecoder
import java.security.SecureRandom

object Utils {

    /** The 32-byte base key the core derives XUDP ids from, made once per process. */
    val deviceIdForXUDPBaseKey: String by lazy {
        val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
        Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP)
    }

    /** The folder the core reads its assets from; empty without a context. */
    fun userAssetPath(context: Context?): String {
        if (context == null) return ""
        val dir = context.getExternalFilesDir(AppConfig.DIR_ASSETS) ?: context.getDir(AppConfig.DIR_ASSETS, 0)
        return dir.absolutePath
    }

    /** Escapes the characters that links carry but java.net.URI rejects. */
    fun fixIllegalUrl(str: String): String {
        return str.replace(" ", "%20").replace("|", "%7C")
    }

    /** The decoded text, or the text itself when it is not valid URL encoding. */
    fun urlDecode(url: String): String {
        return try {
            URLDecoder.decode(url, Charsets.UTF_8.name())
        } catch (e: Exception) {
            url
        }
    }

    /** Asks the running VPN service to stop, as the user would. */
    fun stopVService(context: Context) {
        MessageUtil.sendMsg2Service(context, AppConfig.MSG_STATE_STOP, "")
    }
}
