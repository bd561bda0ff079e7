/*
 * Wraps one of three two-argument callbacks as a Kotlin function reference so callers can call it
 * through the generic invoke. The constructor registers the owner class, name and JVM signature
 * that match typeId. invoke casts both untyped arguments and then routes them either to the
 * receiver's failure handler or to onLoadRequest, which picks the loader.
 */
package app.ads

import kotlin.jvm.internal.FunctionReferenceImpl
import model.ErrorType

// typeId selects the bound function this reference stands for:
// 1 = AdUnitLoader.loadOpenRTBAd, 2 = AdUnitLoader.loadAdGet, anything else = AdFailureHandler.onAdFailToLoad
class AdLoadFunctionRef(receiver: Any?, val typeId: Int) : FunctionReferenceImpl(
    2,
    receiver,
    if (typeId == 1 || typeId == 2) AdUnitLoader::class.java else AdFailureHandler::class.java,
    when (typeId) {
        1 -> "loadOpenRTBAd"
        2 -> "loadAdGet"
        else -> "onAdFailToLoad"
    },
    when (typeId) {
        1 -> "loadOpenRTBAd(Lcom/chartboost/sdk/internal/AdUnitManager/data/AppRequest;Lcom/chartboost/sdk/internal/AdUnitManager/loaders/LoadParams;)V"
        2 -> "loadAdGet(Lcom/chartboost/sdk/internal/AdUnitManager/data/AppRequest;Lcom/chartboost/sdk/internal/AdUnitManager/loaders/LoadParams;)V"
        else -> "onAdFailToLoad(Ljava/lang/String;Lcom/chartboost/sdk/internal/Model/CBError\$Type;)V"
    },
    0
), Function2<Any?, Any?, Any?> {

    // Typed load path: typeId 1 passes the params to the receiver's openRtbLoader and any other
    // value to its adGetLoader, each with an AdLoadAction carrying the request.
    fun onLoadRequest(appRequest: AppRequest, loadParams: LoadParams): Unit {
        when (typeId) {
            1 -> {
                val adUnitLoader = receiver as AdUnitLoader
                adUnitLoader.openRtbLoader.load(loadParams, AdLoadAction(appRequest, adUnitLoader, 3))
            }
            else -> {
                val adUnitLoader2 = receiver as AdUnitLoader
                adUnitLoader2.adGetLoader.load(loadParams, AdLoadAction(adUnitLoader2, appRequest, 1))
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (typeId) {
            0 -> {
                // The failure handler takes the error type first and the message second, the
                // reverse of the argument order here.
                val str = p1 as String?
                val errorType = p2 as ErrorType
                (receiver as AdFailureHandler).onAdFailToLoad(errorType, str)
            }
            1 -> onLoadRequest(p1 as AppRequest, p2 as LoadParams)
            else -> onLoadRequest(p1 as AppRequest, p2 as LoadParams)
        }
        return Unit
    }
}
