/*
 * Routes calls from page JavaScript, identified by function name, to native handlers.
 * dispatchEvent looks the name up in JsFunction.functions. The MMGet* queries read the ad's
 * template parameters or ViewProperties through the current adapter and answer synchronously with
 * a JSON string. Every other handled name is posted through uiPost to the adapter's primary state
 * and answered at once with a fixed success text. The adapter field is the state every branch
 * reads, so it must be set before queries can return data.
 */
package app.ads

import org.json.JSONException
import org.json.JSONObject

/**
 * uiPost defers every action branch of dispatchEvent; the handlers it posts run after
 * dispatchEvent has already returned.
 */
class JsNativeBridge(
    val uiPost: ApplicationSettings,
    val urlParser: UrlParser,
) {
    var webView: WebViewHost? = null
    var scale = 0f
    /**
     * Read at call time by every dispatchEvent branch; when null, queries return an empty string
     * and posted actions do nothing. A non-null value must be an AdAdapterImpl, because the query
     * branches cast it with a plain as, which throws ClassCastException for any other type.
     */
    var adapter: AdAdapter? = null

    /**
     * Returns one of three kinds of text: an error string for unknown names, a JSON string (or an
     * empty string) for queries, or the fixed success string for everything else, including
     * recognized names that have no branch below.
     */
    fun dispatchEvent(json: JSONObject?, functionName: String): String {
        val function = JsFunction.functions[functionName]
        if (function == null) {
            AdUtils.logWarning("Native event unknown: $functionName")
            return "Function name not recognized."
        }
        // The template text is used only in log lines.
        val tag = function.template
        AdUtils.logDebug("TEMPLATE EVENT: $tag", null)
        when (function) {
            JsFunction.MMGetTimings -> {
                AdUtils.logDebug("JavaScript to native $tag callback triggered.", null)
                // Gives an empty string instead of JSON when there is no adapter or it has no
                // viewBase; the same guard repeats in each query branch.
                val viewBase = (adapter as AdAdapterImpl?)?.viewBase ?: return ""
                val params = viewBase.protocol.templateParams
                // Paired values are joined as "first/second" and override string values with the same key
                val pairs = params.variantParams.map { (key, value) -> key to "${value.first}/${value.second}" }
                // Example: stringParams {a=x, c=y} and variantParams {a=(1,2)} give {a=1/2, c=y},
                // since the right-hand map of plus wins on key clashes.
                val merged = params.stringParams + pairs
                return AdUtils.jsonObject().apply {
                    merged.forEach { (key, value) ->
                        try {
                            // A key that JSONObject rejects is logged and skipped, so the
                            // remaining keys still reach the page.
                            put(key, value)
                        } catch (e: JSONException) {
                            AdUtils.logError("put ($key)$e", null)
                        }
                    }
                }.toString()
            }
            JsFunction.MMGetMaxSize -> {
                AdUtils.logDebug("JavaScript to native $tag callback triggered.", null)
                val viewBase = (adapter as AdAdapterImpl?)?.viewBase ?: return ""
                val properties = viewBase.protocol.properties
                // jsonPair takes the value first and the key name second.
                return AdUtils.jsonObject(
                    AdUtils.jsonPair(properties.maxWidth, "width"),
                    AdUtils.jsonPair(properties.maxHeight, "height")
                ).toString()
            }
            JsFunction.MMGetScreenSize -> {
                AdUtils.logDebug("JavaScript to native $tag callback triggered.", null)
                val viewBase = (adapter as AdAdapterImpl?)?.viewBase ?: return ""
                val properties = viewBase.protocol.properties
                return AdUtils.jsonObject(
                    AdUtils.jsonPair(properties.screenWidth, "width"),
                    AdUtils.jsonPair(properties.screenHeight, "height")
                ).toString()
            }
            JsFunction.MMGetCurrentPosition -> {
                AdUtils.logDebug("JavaScript to native $tag callback triggered.", null)
                val viewBase = (adapter as AdAdapterImpl?)?.viewBase ?: return ""
                val properties = viewBase.protocol.properties
                // Positions are refreshed before being read on every call; positionJson already
                // returns a string, so no toString is needed here.
                properties.refreshPositions()
                return ViewProperties.positionJson(
                    properties.currentX,
                    properties.currentY,
                    properties.currentWidth,
                    properties.currentHeight
                )
            }
            JsFunction.MMGetDefaultPosition -> {
                AdUtils.logDebug("JavaScript to native $tag callback triggered.", null)
                val viewBase = (adapter as AdAdapterImpl?)?.viewBase ?: return ""
                val properties = viewBase.protocol.properties
                // Same refresh-then-read order as the current-position branch, applied to the
                // default rectangle.
                properties.refreshPositions()
                return ViewProperties.positionJson(
                    properties.defaultX,
                    properties.defaultY,
                    properties.defaultWidth,
                    properties.defaultHeight
                )
            }
            JsFunction.MMGetOrientationProperties -> {
                AdUtils.logDebug("JavaScript to native $tag callback triggered.", null)
                val viewBase = (adapter as AdAdapterImpl?)?.viewBase ?: return ""
                val properties = viewBase.protocol.properties
                // Example: a code of 1 is reported as portrait, while an out-of-range code such as
                // 2 is reported as error.
                val forceOrientation = properties.forceOrientation
                return AdUtils.jsonObject(
                    AdUtils.jsonPair(properties.allowOrientationChange, "allowOrientationChange"),
                    AdUtils.jsonPair(
                        when (forceOrientation) {
                            -1 -> "none"
                            0 -> "landscape"
                            1 -> "portrait"
                            else -> "error"
                        },
                        "forceOrientation"
                    )
                ).toString()
            }
            // From here on, each action is posted through uiPost and runs later. The lambda
            // re-reads adapter when it runs, so clearing adapter in between drops the action
            // silently. json is forwarded unchanged and may be null.
            JsFunction.MMOpenWebUrl -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.openWebUrl(json) }
            JsFunction.MMInitializeOMID -> uiPost.post { adapter?.requirePrimaryState()?.taskUtils?.omidTracker?.initializeOmid() }
            JsFunction.MMClose -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.close(true) }
            JsFunction.MMCloseMiniClicked -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.closeMiniClicked() }
            JsFunction.MMCloseVastInterstitialCarousel -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.closeVastInterstitialCarousel() }
            JsFunction.MMForegroundOrLaunchAdLandingPage -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.foregroundOrLaunchAdLandingPage() }
            JsFunction.MMShowError -> uiPost.post {}
            JsFunction.MMSetOrientationProperties -> uiPost.post { adapter?.requirePrimaryState()?.webViewLifecycle?.setOrientationProperties(json) }
            JsFunction.MMStartTracker -> uiPost.post { adapter?.requirePrimaryState()?.taskUtils?.omidTracker?.startTracker(json) }
            JsFunction.MMSendSize -> uiPost.post { adapter?.requirePrimaryState()?.webViewLifecycle?.setSendSize() }
            JsFunction.MMStopTracker -> uiPost.post { adapter?.requirePrimaryState()?.taskUtils?.omidTracker?.stopTracker(json) }
            JsFunction.MMFireOmidEvent -> uiPost.post { adapter?.requirePrimaryState()?.taskUtils?.omidTracker?.fireOmidEvent(json) }
            JsFunction.MMPromoteApp -> uiPost.post { adapter?.requirePrimaryState()?.webViewLifecycle?.promoteApp(json) }
            JsFunction.MMOpenPlayStoreByPackage -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.openPlayStoreByPackage(json) }
            JsFunction.MMCheckIfAppIsInstalled -> uiPost.post { adapter?.requirePrimaryState()?.webViewLifecycle?.checkIfAppIsInstalled(json) }
            JsFunction.MMLaunchLiteAppAdLandingPage -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.launchLiteAppAdLandingPage(json) }
            JsFunction.MMWeatherVideoPreviewFrameExtractSupported -> uiPost.post { adapter?.requirePrimaryState()?.webViewLifecycle?.weatherVideoPreviewFrameExtractSupported() }
            JsFunction.MMWeatherAlertsLocationPermissionsStatus -> uiPost.post { adapter?.requirePrimaryState()?.webViewLifecycle?.weatherAlertsLocationPermissionsStatus() }
            JsFunction.MMWeatherVideoPreviewFrameDestroy -> uiPost.post { adapter?.requirePrimaryState()?.webViewLifecycle?.weatherVideoPreviewFrameDestroy() }
            JsFunction.MMWeatherRequestAlertsLocationTrackingPermissions -> uiPost.post { adapter?.requirePrimaryState()?.webViewLifecycle?.weatherRequestAlertsLocationTrackingPermissions() }
            JsFunction.MMCCRedeemTab -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.ccRedeemTab() }
            JsFunction.MMCCEarnTab -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.ccEarnTab() }
            JsFunction.MMCCLearnTab -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.ccLearnTab() }
            JsFunction.MMCloseAd -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.closeAd(json) }
            JsFunction.MMOpenVastInterstitialCarouselIndex -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.openVastInterstitialCarouselIndex(json) }
            JsFunction.MMCCMoreQuests -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.ccMoreQuests() }
            JsFunction.MMCCRedeemViewDidAppear -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.ccRedeemViewDidAppear() }
            JsFunction.MMAtfMinimizeSkyslideAd -> uiPost.post { adapter?.requirePrimaryState()?.cueuQueueLifecycle?.atfMinimizeSkyslideAd() }
            else -> {}
        }
        // Every posted action reaches this line, so success here means only that the action was
        // queued, not that it ran.
        return "Native function successfully called."
    }

    /**
     * A null json yields a placeholder message. A json without a string message makes getString
     * throw; that exception is caught and logged with a fixed text instead. The error-level line
     * is written only while an adapter is attached.
     */
    fun logJsWarning(json: JSONObject?) {
        AdUtils.logDebug("Javascript warning occurred", null)
        try {
            val string = json?.getString("message") ?: "Missing message argument"
            AdUtils.logDebug("JS->Native Warning message: $string", null)
            if (adapter != null) {
                AdUtils.logError("WebView warning occurred closing the webview $string", null)
            }
        } catch (e: Exception) {
            if (adapter != null) {
                AdUtils.logError("WebView warning occurred closing the webview Warning message is empty", null)
            }
        }
    }

    companion object {
        /**
         * Logs str followed by the message field and returns that message. A null json gives an
         * empty message, while a json lacking message lets the JSONException from getString reach
         * the caller.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun logEventMessage(json: JSONObject?, str: String): String {
            val string = json?.getString("message") ?: ""
            AdUtils.logDebug(str + string, null)
            return string
        }
    }
}
