/*
 * Runs deferred ad work as a no-argument function whose five untyped fields change meaning with
 * kind. invoke sends kinds 0 to 2 to notifyAdEvent and all other kinds to runAction, which splits
 * again on kind 3. Each branch casts the fields it needs, so fields of the wrong type fail with
 * ClassCastException when the task runs, not when it is built. The action path reads and updates
 * the dispatcher's shared usageCounts map, so repeated runs see earlier counts.
 */
package app.ads

import actions.ActionContext
import actions.ActionDispatcher
import actions.ActionKey
import actions.CoroutineContext2
import android.view.View
import app.mapping.Action
import app.mapping.ActionResolver
import app.mapping.ContainerAction
import app.mapping.SimpleAction
import app.work.MultiTypeHandler
import callback.AdCallback
import debug.DebugConfig
import events.AdEventWrapper
import expressions.ExpressionResolver
import handlers.ActionProcessor
import model.AdData
import tracking.ClickTracker
import util.ActionKeys
import java.util.UUID

// kind 0..2: ad callbacks (loaded, clicked, shown); 3: action dispatch; otherwise: click handling
class DeferredAdTask(
    val data: Any?,
    val context: Any?,
    val view: Any?,
    val resolver: Any?,
    val extra: Any?,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> notifyAdEvent()
            1 -> notifyAdEvent()
            2 -> notifyAdEvent()
            3 -> runAction()
            else -> runAction()
        }
    }

    /**
     * Kind 3 falls through to the loop below. Every other kind reaching here takes the early
     * branch, which first passes the resolver and the context's expression resolver to the
     * processor's handler, then hands the click reporter on with the view.
     */
    private fun runAction() {
        if (kind != 3) {
            val processor = data as ActionProcessor
            val ctx = context as ActionContext
            val resolver = resolver as ActionResolver
            processor.handler.handle(resolver, ctx.expressionResolver)
            val reporter = extra as ClickTracker
            com.applovin.mediation.nativeAds.a_2(reporter, 25).onClick(view as View)
            return
        }

        @Suppress("UNCHECKED_CAST")
        val actions = data as Array<Action>
        val dispatcher = context as ActionDispatcher
        val coroutineScope = view as CoroutineContext2
        val exprResolver = resolver as ExpressionResolver
        val clickArea = extra as View

        // Counts how often each action ran; a limit of 0 means unlimited.
        for (action in actions) {
            // The key pairs the scope with the evaluated id, which must be a String. Two actions
            // with the same id in the same scope share one counter.
            val key: ActionKey = ActionKeys.create(coroutineScope, action.idExpression().evaluate(exprResolver) as String)
            val usageMap = dispatcher.usageCounts
            // A key seen for the first time is stored as 0 before the limit check, so the map
            // gains an entry even when the action is then skipped.
            var count = usageMap[key] ?: run { usageMap[key] = 0; 0 }
            val allowedCount = DebugConfig.level
            // The limit expression must evaluate to a Number. For example, a limit of 2 with a
            // count of 2 skips the action.
            val maxUsages = (action.limitExpression().evaluate(exprResolver) as Number).toLong()
            val shouldExecute = maxUsages == 0L || count < maxUsages
            if (!shouldExecute) continue

            // The scope's own handler is tried first, and a null handler counts as not handled.
            // The dispatcher's handler is tried next. The action is reported only when both
            // decline.
            val config = dispatcher.actionHandler
            if (config.useActionUid) {
                // One fresh id per action run, passed to both handlers so they see the same value.
                val uid = UUID.randomUUID().toString()
                val handled = coroutineScope.actionHandler?.handleAction(action, coroutineScope, exprResolver, uid) == true
                if (!handled && !config.handleAction(action, coroutineScope, exprResolver, uid)) {
                    if (action is ContainerAction) {
                        val containerAction = action as ContainerAction
                    } else {
                        val simpleAction = action as SimpleAction
                    }
                    dispatcher.reporter.report(action, exprResolver)
                }
            } else {
                val handled = coroutineScope.actionHandler?.handleAction(action, coroutineScope, exprResolver) == true
                if (!handled && !config.handleAction(action, coroutineScope, exprResolver)) {
                    if (action is ContainerAction) {
                        val containerAction = action as ContainerAction
                    } else {
                        val simpleAction = action as SimpleAction
                    }
                    dispatcher.reporter.report(action, exprResolver)
                }
            }
            // The count grows whether a handler took the action or it was reported. Only skipped
            // actions leave it unchanged.
            count++
            usageMap[key] = count
        }
    }

    /**
     * For each kind, a null ad logs an error and fires no callback. The elvis fallback logs the
     * missing-callback message when the callback is null, and also if the call itself returns
     * null.
     */
    private fun notifyAdEvent() {
        when (kind) {
            0 -> {
                val ad = data as AdData?
                if (ad != null) {
                    val callback = context as AdCallback?
                    val handler = resolver as MultiTypeHandler
                    val controller = extra as AdUnitController
                    callback?.onAdLoaded(
                        AdEventWrapper(ad, 0),
                        handler
                    ) ?: run {
                        val adType = AdUnitController.describe(controller, ad)
                        AdUtils.logInfo("Callback missing for $adType on onAdLoaded")
                    }
                } else {
                    AdUtils.logError("Ad is missing on onAdLoaded", null)
                }
            }
            1 -> {
                val ad = data as AdData?
                if (ad != null) {
                    val callback = context as AdCallback?
                    val label = view as String
                    val controller = extra as AdUnitController
                    // Unlike the loaded and shown events, the click builds its handler from the
                    // label carried in view together with the ad.
                    callback?.onAdClicked(
                        MultiTypeHandler(label, ad)
                    ) ?: run {
                        val adType = AdUnitController.describe(controller, ad)
                        AdUtils.logInfo("Callback missing for $adType on onAdClicked")
                    }
                } else {
                    AdUtils.logError("Ad is missing on onAdClicked", null)
                }
            }
            else -> {
                val ad = data as AdData?
                if (ad != null) {
                    val callback = context as AdCallback?
                    val handler = resolver as MultiTypeHandler
                    val controller = extra as AdUnitController
                    callback?.onAdShown(
                        AdEventWrapper(ad, 2),
                        handler
                    ) ?: run {
                        val adType = AdUnitController.describe(controller, ad)
                        AdUtils.logInfo("Callback missing for $adType on onAdShown")
                    }
                } else {
                    AdUtils.logError("Ad is missing on onAdShown", null)
                }
            }
        }
    }
}
