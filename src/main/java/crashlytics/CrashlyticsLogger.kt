/*
 * Writes Android log output under one fixed tag, filtered by level, and builds process summaries.
 * Every log method first asks canLog, so INFO, WARN and ERROR always go out, while DEBUG and
 * VERBOSE depend on the tag's configured level. The companion holds a shared instance and two
 * helpers. Each helper fills a SharedBuilder with name, pid, importance and a default-process
 * flag. One does this for a name the caller supplies; the other does it for each running process
 * owned by the app's uid.
 */
package crashlytics

import android.app.ActivityManager
import android.content.Context
import android.util.Log

import core.ProcessSummary

import java.io.IOException

import workers.SharedBuilder

class CrashlyticsLogger {

    // INFO and above are always logged; lower levels only when enabled for the tag
    fun canLog(level: Int): Boolean {
        return Log.INFO <= level || Log.isLoggable(TAG, level)
    }

    fun logInfo(message: String) {
        if (canLog(Log.INFO)) {
            Log.i(TAG, message)
        }
    }

    fun logWarning(message: String, throwable: Exception? = null) {
        if (canLog(Log.WARN)) {
            Log.w(TAG, message, throwable)
        }
    }

    fun logError(message: String, throwable: Exception? = null) {
        if (canLog(Log.ERROR)) {
            Log.e(TAG, message, throwable)
        }
    }

    /**
     * Only an IOException can be attached here, unlike the warning and error variants.
     */
    fun logDebug(message: String, throwable: IOException? = null) {
        if (canLog(Log.DEBUG)) {
            Log.d(TAG, message, throwable)
        }
    }

    fun logVerbose(message: String) {
        if (canLog(Log.VERBOSE)) {
            Log.v(TAG, message, null)
        }
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        @JvmField
        val instance = CrashlyticsLogger()

        @JvmStatic
        fun createEvent(
            processName: String,
            pid: Int = 0,
            importance: Int = 0,
        ): ProcessSummary {
            // The same builder argument is used in getAppProcessInfos, so both helpers build
            // summaries the same way.
            val builder = SharedBuilder(22)
            builder.processName = processName
            builder.pid = pid
            builder.importance = importance
            // Forced to false whatever name is passed, unlike getAppProcessInfos, which compares
            // against the application's process name.
            builder.isDefaultProcess = false
            return builder.build()
        }

        @JvmStatic
        fun getAppProcessInfos(context: Context): List<ProcessSummary> {
            var appUid = context.applicationInfo.uid
            var applicationProcessName = context.applicationInfo.processName
            // A missing ActivityManager or a null process list yields an empty list rather than an
            // exception; only entries with the app's own uid are kept.
            var processInfos =
                ((context.getSystemService("activity") as? ActivityManager)?.runningAppProcesses ?: emptyList())
                    .filterNotNull()
                    .filter {
                        it.uid == appUid
                    }.map {
                        val builder = SharedBuilder(22)
                        // A single entry with a null process name throws and aborts the whole
                        // call, not just that entry.
                        builder.processName = it.processName ?: throw NullPointerException("Null processName")
                        builder.pid = it.pid
                        builder.importance = it.importance
                        // True only for the process whose name equals the application's main
                        // process name.
                        builder.isDefaultProcess = it.processName == applicationProcessName
                        builder.build()
                    }
            return processInfos
        }
    }
}
