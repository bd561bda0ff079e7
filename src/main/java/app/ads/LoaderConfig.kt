/*
 * Bundles loader settings with defaults: the IO dispatcher, shared start and finish callbacks, and
 * a 1,000 ms timeout.
 */
package app.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class LoaderConfig(
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val onStart: Function1<*, *> = LoaderCallbacks.DEFAULT_ON_START,
    val onFinish: Function1<*, *> = LoaderCallbacks.DEFAULT_ON_FINISH,
    val timeoutMillis: Long = 1_000L
)
