/*
 * Drives the billing screen: UI intents are mapped to actions, and those actions update the state
 * flow or send one-off events. When loading, a paywall already present in
 * ApphudListenerImpl.currentPaywall is reported as shown to Apphud and the starting state is set
 * at once. With no paywall, the state becomes Loading while a coroutine collects the paywall flow,
 * and a main-thread handler switches to Unavailable if none arrives in time. The chosen plan index
 * and the RUB currency flags are kept in fields and reused by later purchase and restore events,
 * so they only hold real values after LoadBillingInfo has found a paywall.
 */
package net.zalvelia.ikev2.presentation.ui.billing

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.apphud.sdk.Apphud
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.zalvelia.ikev2.common.BaseViewModel
import net.zalvelia.ikev2.domain.subscription.ApphudListenerImpl
import net.zalvelia.ikev2.domain.subscription.ApphudUtils

class BillingViewModel :
    BaseViewModel<BillingIntent, BillingAction, BillingState, BillingSingleEvent>() {
    /**
     * Set to true only when a paywall is found and its offers are priced in RUB. It is carried by
     * the restore dialog event and stays false before loading.
     */
    private var isRuStoreForRestore = false
    private var isRuStore = false
    /**
     * Holds the chosen plan as one of the selection constants. With NO_SELECTION, a purchase click
     * closes the screen instead of starting a purchase.
     */
    private var itemSelected = NO_SELECTION

    /**
     * Holds the coroutine that waits for the paywall. It is cancelled either by itself once a
     * paywall arrives or by the timeout callback.
     */
    private var paywallJob: Job? = null

    override fun handleAction(action: BillingAction) {
        when (action) {
            is BillingAction.LoadBillingInfo -> fillSubscriptions(action.activityType)
            is BillingAction.ChangeSelectedSubscription -> changeSelectedSubscription(action.selection)
            BillingAction.CloseBillingFragment -> closeBillingFragment()
            is BillingAction.ShowRestoreDialog -> launchSingleEvent(BillingSingleEvent.ShowRestoreDialog(isRuStoreForRestore))
        }
    }

    override fun processTheIntent(intent: BillingIntent) {
        when (intent) {
            is BillingIntent.InitialIntent -> handleAction(
                BillingAction.LoadBillingInfo(
                    intent.activityType
                )
            )

            is BillingIntent.PurchaseClicked -> purchaseSubscription()
            BillingIntent.RestorePurchaseClicked -> handleAction(BillingAction.ShowRestoreDialog)
            BillingIntent.BackPressed -> handleAction(BillingAction.CloseBillingFragment)
            is BillingIntent.SubscriptionSelected -> handleAction(
                BillingAction.ChangeSelectedSubscription(
                    intent.selection
                )
            )
        }
    }

    /**
     * The index is stored first, then the matching state is published with that plan's trial flag.
     * An index outside 0 to 2 still updates itemSelected but leaves the state unchanged.
     */
    private fun changeSelectedSubscription(selection: Int) {
        itemSelected = selection
        when (selection) {
            YEAR_SELECTED -> {
                _state.update {
                    BillingState.YearSelected(
                        isRuStore, ApphudUtils.checkTrialAvailability("Year")
                    )
                }
            }

            MONTH_SELECTED -> {
                _state.update {
                    BillingState.MonthSelected(
                        isRuStore, ApphudUtils.checkTrialAvailability("Month")
                    )
                }
            }

            WEEK_SELECTED -> {
                _state.update {
                    BillingState.WeekSelected(
                        isRuStore, ApphudUtils.checkTrialAvailability("Week")
                    )
                }
            }
        }
    }


    /**
     * Apphud is told the paywall closed only when one is held; CloseBilling is emitted in both
     * cases.
     */
    private fun closeBillingFragment() {
        if (ApphudListenerImpl.currentPaywall.value != null) {
            ApphudListenerImpl.currentPaywall.value?.let {
                Apphud.paywallClosed(paywall = it)
            }
        }
        launchSingleEvent(BillingSingleEvent.CloseBilling)
    }

    /**
     * Builds the map that the loaded states carry, keyed by plan name. Each entry holds the term
     * type, the price text and the trial flag from ApphudUtils, and the last two may be null.
     */
    private fun composeSubscriptionDetails(): Map<String, Triple<ProductTermType, String?, Boolean?>> {
        return mapOf(
            "Year" to Triple(
                ProductTermType.Year,
                ApphudUtils.getPriceForOffer("Year"),
                ApphudUtils.checkTrialAvailability("Year")
            ), "Month" to Triple(
                ProductTermType.Month,
                ApphudUtils.getPriceForOffer("Month"),
                ApphudUtils.checkTrialAvailability("Month")
            ), "Week" to Triple(
                ProductTermType.Week,
                ApphudUtils.getPriceForOffer("Week"),
                ApphudUtils.checkTrialAvailability("Week")
            )
        )
    }

    private fun fillSubscriptions(activityType: Int) {
        if (ApphudListenerImpl.currentPaywall.value != null) {
            isRuStore = ApphudUtils.getCurrencyForOffers() == "RUB"
            isRuStoreForRestore = ApphudUtils.getCurrencyForOffers() == "RUB"
            ApphudListenerImpl.currentPaywall.value?.let {
                Apphud.paywallShown(it)
            }
            setInitialState(activityType)

        } else {

            // The handler uses the main looper, so the timeout runs on the UI thread. The
            // collector clears it with removeCallbacksAndMessages(null) once a paywall shows up.
            val handler = Handler(Looper.getMainLooper())

            _state.update { BillingState.Loading }

            // Wait for the paywall to arrive; the delayed handler below marks billing unavailable on timeout
            paywallJob = viewModelScope.launch {
                // The collector tests the flow's current value rather than the emitted one. Null
                // emissions are skipped, so the state stays Loading until a paywall appears or the
                // timeout fires.
                ApphudListenerImpl.currentPaywall.collect { paywall ->
                    if (ApphudListenerImpl.currentPaywall.value != null) {
                        handler.removeCallbacksAndMessages(null)
                        isRuStore = ApphudUtils.getCurrencyForOffers() == "RUB"
                        isRuStoreForRestore = ApphudUtils.getCurrencyForOffers() == "RUB"
                        ApphudListenerImpl.currentPaywall.value?.let {
                            Apphud.paywallShown(it)
                        }
                        // Pauses 100 ms after reporting the paywall shown and before publishing
                        // the loaded state.
                        delay(100)
                        setInitialState(activityType)
                        // The coroutine cancels itself, so later paywall emissions neither reset
                        // the state nor report the paywall shown a second time.
                        paywallJob?.cancel()
                    }
                }
            }
            // If 5000 ms pass with no paywall, the collector is stopped and Unavailable is shown.
            // When a paywall arrived first, this callback had already been removed.
            handler.postDelayed({
                paywallJob?.cancel()
                _state.update { BillingState.Unavailable }
            }, PAYWALL_WAITING_TIME)
        }
    }

    private fun getSubscriptionName(
        selection: Int
    ): String {
        // Any index other than 0 or 1, including -1, gives "Week". purchaseSubscription filters
        // out NO_SELECTION before calling this.
        return when (selection) {
            YEAR_SELECTED -> "Year"
            MONTH_SELECTED -> "Month"
            else -> "Week"
        }
    }

    /**
     * Example: with itemSelected 1, StartPurchaseFlow carries "Month" and the current isRuStore.
     * With nothing chosen, it acts like back press, reporting the paywall closed.
     */
    private fun purchaseSubscription() {
        if (itemSelected != NO_SELECTION) {
            val subscriptionName = getSubscriptionName(itemSelected)
            launchSingleEvent(
                BillingSingleEvent.StartPurchaseFlow(
                    isRuStore,
                    subscriptionName
                )
            )
        } else {
            closeBillingFragment()
        }
    }

    /**
     * Welcome starts with no plan chosen and index -1. Main preselects the year plan with index 0,
     * so a purchase click works straight away. Any other activityType leaves both the state and
     * the selection as they were.
     */
    private fun setInitialState(activityType: Int) {
        when (activityType) {
            WELCOME_ACTIVITY -> {
                _state.update {
                    BillingState.LoadedNothingSelected(isRuStore, composeSubscriptionDetails())
                }
                itemSelected = -1
            }

            MAIN_ACTIVITY -> {
                _state.update {
                    BillingState.LoadedYearSelected(
                        isRuStore,
                        composeSubscriptionDetails(),
                        ApphudUtils.checkTrialAvailability("Year")
                    )
                }
                itemSelected = 0
            }
        }
    }

    companion object {

        const val WELCOME_ACTIVITY = 0
        const val MAIN_ACTIVITY = 1

        const val NO_SELECTION = -1
        const val YEAR_SELECTED = 0
        const val MONTH_SELECTED = 1
        const val WEEK_SELECTED = 2

        /**
         * Given in milliseconds and used as the delay for the timeout callback.
         */
        const val PAYWALL_WAITING_TIME = 5000L
    }
}
