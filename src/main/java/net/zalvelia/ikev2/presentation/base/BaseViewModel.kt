/*
 * Gives view models one coroutine exception handler. It logs an uncaught exception and passes the
 * exception's message to handleError, which does nothing unless a subclass overrides it.
 */
package net.zalvelia.ikev2.presentation.base

import android.util.Log
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineExceptionHandler

open class BaseViewModel : ViewModel() {
    open fun handleError(message: String?) {

    }

    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e("CoroutineExceptionHandler", exception.localizedMessage ?: exception.toString())

        handleError(exception.localizedMessage)
    }
}
