/*
 * Routes a LoadResult for one AppRequest according to the selector. Selector 1 and any value other
 * than 0 and 2 only pick a follow-up: a result without an error goes to a new AdLoadAction
 * (selector 0 or 2), and a result with an error goes to an AdFailureHandler (0 or 1). Selector 0
 * stores the ad and starts another load through the traits manager's ad loader. Selector 2 stores
 * it, may track an event and finishes the request as successful.
 */
package app.ads

import java.util.concurrent.atomic.AtomicInteger

// Handles a load result for a request; the selector picks the step
// (0/2: store the loaded ad, 1/other: dispatch to success or failure handling).
class AdLoadAction(
    val owner: AdUnitLoader,
    val request: AppRequest,
    val selector: Int
) : (LoadResult) -> Unit {
     /**
      * Same as the primary constructor but with the request first; the follow-up for unlisted
      * selectors uses it to build the selector-2 action.
      */
     constructor(request: AppRequest, owner: AdUnitLoader, selector: Int)
     : this(owner = owner, request = request, selector = selector)

    fun handleResult(result: LoadResult) {
        if (selector != 0) {
            when (selector) {
                1 -> {
                    val handler = AdLoadAction(owner, request, 0)
                    val failureHandler = AdFailureHandler(0, owner, request)
                    val throwable = result.error
                    // Only the error field picks the path, so a result with no error moves on even
                    // when its adUnit is null.
                    if (throwable == null) {
                        handler.invoke(result)
                    } else {
                        failureHandler.invoke(result, throwable)
                    }
                }
                2 -> {
                    val loaded = result.adUnit
                    request.adUnit = loaded
                    val data1 = request.adUnit
                    // Tracking happens only for a non-null ad flagged shouldReport; a missing
                    // event name is sent as an empty string.
                    if (data1 != null && data1.shouldReport) {
                        val types = data1.primaryEvent ?: ""
                        val secondary = data1.secondaryEvent ?: ""
                        owner.eventTracker.track(types, secondary, false, null)
                    }
                    owner.saveAdData(request.location, loaded)
                    request.adUnit = loaded
                    owner.finish(request, LoadState2.FINISH_SUCCESS)
                }
                else -> {
                    val handler2 = AdLoadAction(request, owner, 2)
                    val failureHandler2 = AdFailureHandler(1, owner, request)
                    val throwable2 = result.error
                    if (throwable2 == null) {
                        handler2.invoke(result)
                    } else {
                        failureHandler2.invoke(result, throwable2)
                    }
                }
            }
        } else {
            val data = result.adUnit
            owner.saveAdData(request.location, data)
            request.adUnit = data
            val adType = owner.adUnitConfig.adType
            val traitsManager = owner.traitsManager
            val data2 = request.adUnit
            // With a null ad, no load starts and this step does not finish the request.
            if (data2 != null) {
                val loadCallback = AdLoadCallback(traitsManager, request, data2, owner, owner)
                // The ad loader is reset before each load, and every load gets a new AtomicInteger
                // and the ad's own timeout.
                traitsManager.adLoader.reset()
                traitsManager.adLoader.load(LoadPriority.NORMAL, data2.loadTimeout, AtomicInteger(), loadCallback, adType)
            }
        }
    }

    override fun invoke(result: LoadResult) {
        handleResult(result)
    }
}
