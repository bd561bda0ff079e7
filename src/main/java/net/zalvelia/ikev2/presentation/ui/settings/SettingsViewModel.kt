/*
 * Turns settings-screen intents into actions, and actions into one-shot events or a state update.
 * processTheIntent maps each intent to exactly one action. handleAction then turns each action
 * into a single event, except ShowInitState, which writes the Free or Premium state. Only
 * Initialize touches the state, and every other intent ends in exactly one event. The when over
 * SettingsIntent covers every case of that sealed class.
 */
package net.zalvelia.ikev2.presentation.ui.settings

import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.common.BaseViewModel
import net.zalvelia.ikev2.domain.subscription.ApphudUtils
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor() :
    BaseViewModel<SettingsIntent, SettingsAction, SettingsState, SettingsSingleEvent>() {

    /**
     * Each intent is forwarded straight to handleAction, so the event or state change happens
     * within this same call, and no branch here reads or changes state itself.
     */
    override fun processTheIntent(intent: SettingsIntent) {
        when (intent) {
            SettingsIntent.Initialize -> {
                handleAction(SettingsAction.ShowInitState)
            }
            SettingsIntent.BeckPressed -> {
                handleAction(SettingsAction.NavigateToMainFragment)
            }
            SettingsIntent.EmailUs -> {
                handleAction(SettingsAction.StartEmailUsFlow)
            }
            SettingsIntent.PrivacyAndPolicy -> {
                handleAction(SettingsAction.NavigateToPrivacyAndPolicy)
            }
            SettingsIntent.PurchasePremiumBannerPressed -> {
                handleAction(SettingsAction.NavigateToBillingFragment)
            }
            SettingsIntent.RateApp -> {
                handleAction(SettingsAction.StartRateAppFlow)
            }
            SettingsIntent.RestorePurchases -> {
                handleAction(SettingsAction.StartRestorePurchasesFlow)
            }
            SettingsIntent.ShareApp -> {
                handleAction(SettingsAction.StartShareAppFlow)
            }
            SettingsIntent.SubscriptionDetails -> {
                handleAction(SettingsAction.NavigateToSubscriptionDetails)
            }
        }
    }

    override fun handleAction(action: SettingsAction) {
        when (action) {
            SettingsAction.NavigateToMainFragment -> {
                // NAVIGATE_BACK is passed where a destination id is expected, so whatever handles
                // NavigateTo receives -1 for the back press rather than a fragment id.
                launchSingleEvent(SettingsSingleEvent.NavigateTo(NAVIGATE_BACK))
            }
            SettingsAction.NavigateToBillingFragment -> {
                launchSingleEvent(SettingsSingleEvent.NavigateTo(R.id.billingFragment))
            }
            SettingsAction.NavigateToSubscriptionDetails -> {
                launchSingleEvent(SettingsSingleEvent.NavigateTo(R.id.subDetailsFragment))
            }
            SettingsAction.NavigateToPrivacyAndPolicy -> {
                launchSingleEvent(SettingsSingleEvent.NavigateTo(R.id.privacyAndPolicyFragment))
            }
            SettingsAction.StartEmailUsFlow -> {
                launchSingleEvent(SettingsSingleEvent.StartEmailUsFlow)
            }
            SettingsAction.StartRateAppFlow -> {
                launchSingleEvent(SettingsSingleEvent.StartRateAppFlow)
            }
            SettingsAction.StartRestorePurchasesFlow -> {
                // The flag is computed when the event is built, so it reflects the offer currency
                // at the moment restore is pressed, not when the screen opened.
                launchSingleEvent(SettingsSingleEvent.StartRestorePurchasesFlow(isRuStore()))
            }
            SettingsAction.StartShareAppFlow -> {
                launchSingleEvent(SettingsSingleEvent.StartShareAppFlow)
            }
            SettingsAction.ShowInitState -> {
                showInitState()
            }
        }
    }

    /**
     * Returns true only when the offer currency's string form is exactly "RUB". Any other currency
     * gives false, and the result is not cached.
     */
    private fun isRuStore(): Boolean {
        return (ApphudUtils.getCurrencyForOffers().toString() == "RUB")
    }

    /**
     * Reads the subscription flag once, at call time. Since nothing else here writes the state, a
     * later subscription change shows only after another Initialize intent.
     */
    private fun showInitState() {
        if (SubscriptionUtils.hasActiveSubscription) {
            _state.value = SettingsState.PremiumState
        } else {
            _state.value = SettingsState.FreeState
        }
    }

    companion object {
        /**
         * Sent as the NavigateTo destination for the back press. Unlike the R.id values used for
         * the other destinations, it names no fragment.
         */
        const val NAVIGATE_BACK = -1
    }
}
