package app.ads

import app.fetch.FetchKind
import app.fetch.FetchPolicy
import kotlinx.coroutines.Dispatchers

/**
 * Runs [action] with the application context and the main dispatcher.
 */
suspend fun suspendFetch(action: HttpAction): Result<Any?> {
    val context = AdUtils.getAppContext()
    // Policy and kind are always the defaults; only the action varies.
    return performFetch(action, context, FetchPolicy.DEFAULT, FetchKind.STANDARD, Dispatchers.Main)
}
