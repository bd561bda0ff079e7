/*
 * Builds the subscription details screen state. An intent from the fragment is mapped to an
 * action, and that action either loads a one-time snapshot of subscription status and device id
 * into state or emits a single back-navigation event. The status text checks SubscriptionManager
 * first and Apphud only after it, and the expiry date is shown in the device locale.
 */
package net.zalvelia.ikev2.presentation.ui.settings.subdetails

import android.content.Context

import com.apphud.sdk.Apphud
import com.obravio.subscriptionmanager.SubscriptionManager

import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.update

import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.common.BaseViewModel
import net.zalvelia.ikev2.domain.subscription.ApphudUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext

@HiltViewModel
class SubDetailsViewModel @Inject constructor(@ApplicationContext val appContext: Context) :
    BaseViewModel<SubDetailsIntent, SubDetailAction, SubDetailState, SubDetailsSingleEvent>() {

    init {
        // State starts as Initializing, so observers have a value before InitFragment triggers the
        // load.
        _state.update { SubDetailState.Initializing() }
    }
    override fun handleAction(action: SubDetailAction) {
        when (action) {
            is SubDetailAction.LoadData -> _state.update {
                // Status and device id are read synchronously when the action is handled. A later
                // subscription change does not show until LoadData runs again.
                SubDetailState.Loaded(getSubscriptionStatus(), getDeviceId(appContext))
            }
            is SubDetailAction.HandleBackPressed -> launchSingleEvent(SubDetailsSingleEvent.NavigateBack)
        }
    }

    override fun processTheIntent(intent: SubDetailsIntent) {
        when (intent) {
            SubDetailsIntent.InitFragment -> handleAction(SubDetailAction.LoadData)
            SubDetailsIntent.BackPressed -> handleAction(SubDetailAction.HandleBackPressed)
        }
    }

    /**
     * Accepts either unit. With isInSeconds, 1,700,000,000 becomes 1,700,000,000,000 ms before
     * formatting; otherwise the value is used as milliseconds. Output uses the MEDIUM date style
     * of the default locale.
     */
    private fun convertUnixTimeToDateFormat(timeStamp: Long, isInSeconds: Boolean): String {
        val date = if (isInSeconds) {
            Date(TimeUnit.SECONDS.toMillis(timeStamp))
        } else {
            Date(timeStamp)
        }
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        return String.format(dateFormat.format(date), date)
    }

    private fun getDeviceId(appContext: Context): String {
        return SubscriptionManager.getDeviceId(appContext)
    }

    private fun getSubscriptionStatus(): String {
        return when {
            // SubscriptionManager's expiry is passed as seconds and Apphud's expiry below as
            // milliseconds, so the second argument must match each source.
            SubscriptionManager.hasActiveSubscription() -> appContext.getString(R.string.valid_till, convertUnixTimeToDateFormat(SubscriptionManager.getSubscriptionExpirationTime(), true))
            Apphud.hasActiveSubscription() -> appContext.getString(R.string.valid_till, convertUnixTimeToDateFormat(
                ApphudUtils.getSubscriptionExpirationTime() ?: 0,
                false
            ))
            else -> appContext.getString(R.string.inactive)
        }
    }
}
