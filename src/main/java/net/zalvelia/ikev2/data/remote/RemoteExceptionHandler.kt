/*
 * Supplies a single shared CoroutineExceptionHandler that only logs uncaught coroutine exceptions.
 * getHandler returns the same instance on every call, so every coroutine context that uses it
 * shares one handler.
 */
package net.zalvelia.ikev2.data.remote

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement

object RemoteExceptionHandler {
    private val handler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The message and cause are joined as strings, so a missing message or cause shows up
            // as "null" in the log.
            Log.e("CoroutineExceptionHandler", exception.localizedMessage + " " + exception.cause)
        }
    }

    fun getHandler(): CoroutineExceptionHandler {
        return handler
    }

}
