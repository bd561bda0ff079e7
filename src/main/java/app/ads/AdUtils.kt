package app.ads

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.work.KeyValue
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadCursor
import com.google.android.exoplayer2.offline.DownloadManager
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Ad session base with shared helpers for session checks, logging, networking, JSON and downloads.
 */
abstract class AdUtils {

    abstract fun start()

    abstract fun registerAdView(view: View)

    abstract fun finish()

    companion object {
        /**
         * Logging is enabled only while this is 2 or 3.
         */
        @JvmField
        var logLevel = 2

        @JvmField
        var verboseLevel = 2

        /**
         * Returns the version name of [packageName], or an empty string if it cannot be read.
         */
        fun getVersionName(manager: PackageManager, packageName: String): String {
            // Every failure, including a package that is not installed, yields an empty string
            // rather than an exception.
            return try {
                val pkg =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
                    } else {
                        manager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
                    }
                pkg.versionName
            } catch (e: Exception) {
                logError("Exception raised getting package manager object", e)
                ""
            }
        }

        /**
         * Returns the application [Context].
         */
        fun getAppContext(): Context {
            // The cast throws if the holder does not contain an AppContext.
            return (SdkInitializer.instance.holder.get() as AppContext).context.applicationContext
        }

        /**
         * Retrieves the active network info, or null if it is not available.
         */
        fun getActiveNetworkInfo(context: Context?): NetworkInfo? {
            if (context == null) return null
            val connectivityManager = getConnectivityManager(context) ?: return null
            // Any throw here, such as a missing network-state permission, is logged at debug level
            // and turns into null.
            val result = runCatching { connectivityManager.activeNetworkInfo }
            result.exceptionOrNull()?.let { logDebug("Cannot retrieve active network info", it) }
            return result.getOrNull()
        }

        /**
         * Creates [KeyValue] object.
         */
        fun createKeyValue(value: Any?, key: String): KeyValue {
            // Note the argument order: value first, key second.
            return KeyValue(18, key, value)
        }

        /**
         * Retrieves all downloads of the [manager].
         */
        fun getDownloads2(manager: DownloadManager): ArrayList<DownloadWrapper> {
            val downloadCursor: DownloadCursor = manager.downloadIndex.downloads
            val list = arrayListOf<DownloadWrapper>()
            // The cursor starts before the first row, so the first moveToNext reads the first
            // download.
            downloadCursor.use {
                while (downloadCursor.moveToNext()) {
                     list.add(downloadCursor.download.wrap())
                }
            }
            return list
        }

        /**
         * Retrieves the nested JSON object.
         *
         * @param keys list of keys in order to retrieve the nested object.
         */
        fun getNestedJsonObject(
            jsonObject: JSONObject?,
            vararg keys: String?
        ): JSONObject? {
            var childObj: JSONObject? = jsonObject
            var i: Int = 0
            while (i < keys.size) {
                if (childObj == null) {
                    break
                }
                // optJSONObject yields null for a missing key or a non-object value, which ends
                // the walk. With {"a":{"b":{}}}, keys "a","b" give {}; "a","x" give null. No keys
                // return the input.
                childObj = childObj.optJSONObject(keys[i])
                i++
            }
            return childObj
        }

        /**
         * Builds a JSON object from the given key-value pairs.
         */
        fun toJsonObject(vararg pairs: KeyValue): JSONObject {
            val jsonObject = JSONObject()
            for (pair in pairs) {
                // Pairs are applied in order, so with duplicate keys the last pair wins.
                jsonObject.putJsonValue(pair.key as String?, pair.value)
            }
            return jsonObject
        }

        /**
         * Wraps a [Download] into a [DownloadWrapper].
         */
        fun Download.wrap(): DownloadWrapper = DownloadWrapper(this)

        /**
         * Puts [value] under [key], logging the failure instead of throwing.
         */
        fun JSONObject.putJsonValue(key: String?, value: Any?) {
            try {
                // A later put with the same key overwrites the earlier value, and a null value
                // removes the key. Failures such as a null key are logged, not thrown.
                put(key, value)
            } catch (e: JSONException) {
                logError("put ($key)", e)
            }
        }

        /**
         * Throws if the session has not been started or is already finished.
         */
        fun checkSessionStarted(session: WebViewSessionHolder) {
            // Started is checked first, so a session that was never started reports that, even if
            // finished.
            if (!session.isStarted) {
                throw IllegalStateException("AdSession is not started")
            }
            checkSessionNotFinished(session)
        }

        /**
         * Throws an exception with the specified [message] if the reference is null.
         */
        fun checkNotNull(reference: Any?, message: String) {
            if (reference == null) throw IllegalArgumentException(message)
        }

        /**
         * Throws an exception with the specified [message] if the [string] is empty.
         */
        fun checkNotEmpty(string: String?, message: String) {
            // A null string counts as empty and is rejected too.
            if (TextUtils.isEmpty(string) == true) throw IllegalArgumentException(message)
        }

        /**
         * Throws unless the session uses the native bridge type.
         */
        fun checkNativeImpression(session: WebViewSessionHolder) {
            if (BridgeType.NATIVE != session.configuration.bridgeType) {
                throw IllegalStateException("Impression event is not expected from the Native AdSession")
            }
        }

        /**
         * Throws if the session is already finished.
         */
        fun checkSessionNotFinished(session: WebViewSessionHolder) {
            if (session.isFinished) {
                throw IllegalStateException("AdSession is finished")
            }
        }

        /**
         * Logs [msg] at info level.
         */
        fun logInfo(msg: String) = log(4, msg, null)

        /**
         * Logs [msg] at verbose level.
         */
        fun logVerbose(msg: String) = log(5, msg, null)

        /**
         * Logs [msg] at warning level.
         */
        fun logWarning(msg: String) = log(3, msg, null)

        /**
         * Logs [msg] at error level.
         */
        fun logError(msg: String, throwable: Throwable?) = log(2, msg, throwable)

        /**
         * Logs [msg] at debug level.
         */
        fun logDebug(msg: String, throwable: Throwable?) = log(1, msg, throwable)

        /**
         * Logs [msg] prefixed with the calling class and method.
         *
         * @param level 1 debug, 2 error, 3 warning, 4 info, 5 verbose, 6 assert.
         */
        fun log(level: Int, msg: String, throwable: Throwable?) {
            // Any other logLevel suppresses every message, and a level outside 1 to 6 is dropped
            // without a log.
            if (logLevel == 3 || logLevel == 2) {
                when (level) {
                    1 ->
                        Log.d("[ChartboostMonetization]", "${getCallerInfo()} $msg", throwable)

                    2 ->
                        Log.e("[ChartboostMonetization]", "${getCallerInfo()} $msg", throwable)

                    3 ->
                        Log.w("[ChartboostMonetization]", "${getCallerInfo()} $msg", throwable)

                    4 ->
                        Log.i("[ChartboostMonetization]", "${getCallerInfo()} $msg", throwable)

                    5 ->
                        Log.v("[ChartboostMonetization]", "${getCallerInfo()} $msg", throwable)

                    6 ->
                        Log.wtf("[ChartboostMonetization]", "${getCallerInfo()} $msg", throwable)
                }
            }

        }


        private fun getCallerInfo(): String {
            val stackTrace = Thread.currentThread().stackTrace
            // Index 8 assumes a fixed call depth from the log helpers through log and this method;
            // adding or removing a wrapper shifts which frame is named. A shorter stack gives an
            // empty prefix.
            val callerClass: StackTraceElement? = stackTrace.getOrNull(8)
            return callerClass?.let {
                val className = it.className
                val methodName = it.methodName
                // A name without a dot is kept whole; "app.ads.Foo" gives "Foo", so the prefix
                // reads "Foo.bar():".
                val callerClassName = className.substringAfterLast('.', className.toString())
                "$callerClassName.$methodName():"
            } ?: ""
        }

        /**
         * Copies everything from [input] to [output].
         */
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream) {
            val buffer = ByteArray(8192)
            var bytesRead: Int
            // Read returns -1 only at end of stream. Neither stream is closed or flushed here; the
            // caller owns both.
            while (input.read(buffer).also { bytesRead = it } != -1) {
                output.write(buffer, 0, bytesRead)
            }
        }

        /**
         * Returns the connectivity manager, or null if it cannot be retrieved.
         */
        fun getConnectivityManager(context: Context?): ConnectivityManager? {
            if (context == null) return null
            val result = runCatching {
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
            result.exceptionOrNull()?.let { logDebug("Cannot retrieve connectivity manager", it) }
            return result.getOrNull()
        }

        /**
         * Returns the elements of [array] as a list.
         */
        @Throws(JSONException::class)
        fun toList(array: JSONArray): ArrayList<Any> {
            // Elements are returned as stored; nested arrays and objects are not converted.
            return array.let { jsonArray ->
                (0 until jsonArray.length()).mapTo(ArrayList()) { index ->
                    jsonArray.get(index)
                }
            }
        }

        /**
         * Returns whether the active network is validated, falling back to the connection state
         * of the active network info when capabilities are unavailable.
         */
        fun isNetworkAvailable(context: Context?): Boolean {
            val activeNetwork = getActiveNetworkInfo(context)
            val networkCapabilities = getConnectivityManager(context)?.let { manager ->
                val result = runCatching { manager.getNetworkCapabilities(manager.activeNetwork) }
                result.exceptionOrNull()?.let { logDebug("Cannot retrieve network capabilities", it) }
                result.getOrNull()
            }
            // Capabilities take priority; the connected flag is consulted only when they cannot be
            // read, such as when there is no active network.
            return if (networkCapabilities != null) {
                // A connected but unvalidated network, for example one held at a captive portal,
                // counts as unavailable here.
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } else {
                activeNetwork != null && activeNetwork.isConnected
            }
        }

        /**
         * Returns the connection type code: 1 not connected or other, 3 wifi, 4 other cellular,
         * 5 2G, 6 3G, 7 LTE, 8 5G.
         */
        fun getConnectionType(context: Context?): Int {
            val networkInfo = getActiveNetworkInfo(context)

            // A missing or disconnected network shares code 1 with unrecognized transport types
            // such as ethernet.
            if (networkInfo == null || !networkInfo.isConnected) {
                return 1
            }

            val type = networkInfo.type
            val subType = networkInfo.subtype

            return when (type) {
                ConnectivityManager.TYPE_WIFI -> 3
                ConnectivityManager.TYPE_MOBILE -> when (subType) {
                    TelephonyManager.NETWORK_TYPE_1xRTT -> 5
                    TelephonyManager.NETWORK_TYPE_CDMA -> 5
                    TelephonyManager.NETWORK_TYPE_EDGE -> 5
                    TelephonyManager.NETWORK_TYPE_GPRS -> 5
                    TelephonyManager.NETWORK_TYPE_IDEN -> 5
                    TelephonyManager.NETWORK_TYPE_EHRPD -> 6
                    TelephonyManager.NETWORK_TYPE_EVDO_0 -> 6
                    TelephonyManager.NETWORK_TYPE_EVDO_A -> 6
                    TelephonyManager.NETWORK_TYPE_EVDO_B -> 6
                    TelephonyManager.NETWORK_TYPE_HSDPA -> 6
                    TelephonyManager.NETWORK_TYPE_HSPA -> 6
                    TelephonyManager.NETWORK_TYPE_HSPAP -> 6
                    TelephonyManager.NETWORK_TYPE_HSUPA -> 6
                    TelephonyManager.NETWORK_TYPE_UMTS -> 6
                    TelephonyManager.NETWORK_TYPE_LTE -> 7
                    TelephonyManager.NETWORK_TYPE_NR -> 8
                    else -> 4
                }
                else -> 1
            }
        }
    }

}
