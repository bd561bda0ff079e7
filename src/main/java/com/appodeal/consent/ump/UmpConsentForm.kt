/*
 * Wraps a UMP consent form: prepareForm runs a preparation step on the main dispatcher with this
 * instance, and show launches the display step in the class's own main-thread scope and returns
 * without waiting for it.
 */
package com.appodeal.consent.ump

import android.app.Activity
import android.content.Context
import com.appodeal.ads.PrepareConsentFormCoroutine
import com.appodeal.consent.ConsentForm
import com.appodeal.consent.OnConsentFormDismissedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.log

class UmpConsentForm : ConsentForm {

    /**
     * Main.immediate runs code at once when the caller is already on the main thread, rather than
     * posting it.
     */
    private val dispatcher = Dispatchers.Main.immediate
    private val scope = CoroutineScope(dispatcher)
    var consentForm: (com.google.android.ump.ConsentForm)? = null

    suspend fun prepareForm(context: Context): Result<Unit> {
        log("[UMP] UmpConsentForm - prepare", null)
        return withContext(dispatcher, PrepareConsentFormCoroutine(context, this, null, 18))
    }

    override fun show(activity: Activity, onDismissed: OnConsentFormDismissedListener) {
        scope.launch(block = ShowConsentFormCoroutine(this, activity, onDismissed, null))
    }
}
