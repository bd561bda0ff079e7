package net.zalvelia.ikev2.data.remote

import android.util.Log
import kotlin.coroutines.CoroutineContext
import sm.a0_2
import sm.z_2
import zl.a_2

object RemoteExceptionHandler {
    /**
     * One shared instance that only logs, so failures are neither rethrown nor retried.
     */
    private val handler: a0_2 = object : a_2(z_2.b), a0_2 {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // A null localizedMessage is printed as the text "null".
            Log.e("CoroutineExceptionHandler", exception.localizedMessage + " " + exception.cause)
        }
    }

    fun getHandler(): a0_2 {
        return handler
    }

}
