/*
 * Runs the purchase and restore flows for the paywall screen and answers price and trial questions
 * from the paywall cached in ApphudListenerImpl. startPlan and restorePurchases show a progress
 * dialog and call Apphud. The outcome arrives in private result handlers, which dismiss the dialog
 * and write the result into SubscriptionUtils.hasActiveSubscription. The price helpers return
 * fallback values ("error", 0L, null or false) while the paywall or its products are not loaded.
 * Delayed steps are posted to the main looper.
 */
package net.zalvelia.ikev2.domain.subscription

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.apphud.sdk.Apphud
import com.apphud.sdk.ApphudError
import com.apphud.sdk.ApphudPurchaseResult
import com.apphud.sdk.domain.ApphudNonRenewingPurchase
import com.apphud.sdk.domain.ApphudSubscription
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.presentation.ui.CustomPopupDialog
import net.zalvelia.ikev2.presentation.utils.getHasInternet

object ApphudUtils {
    const val APPHUD_WEEK = "Week"
    const val APPHUD_MONTH = "Month"
    const val APPHUD_YEAR = "Year"

    /**
     * A dialog that was just passed to show() may not be added yet, so dismissal is retried once
     * after 1000 ms. If it is still not attached then, it is left alone. dismissAllowingStateLoss
     * does not throw when the activity state is already saved.
     */
    private fun closePurchaseSubscriptionDialog(dialog: DialogFragment?) {
        if (dialog?.isAdded == true) {
            dialog.dismissAllowingStateLoss()
        } else {
            // Try again after a second in case the dialog was not attached yet
            Handler(Looper.getMainLooper()).postDelayed({
                if (dialog?.isAdded == true) {
                    dialog.dismissAllowingStateLoss()
                }
            },
                1000
            )
        }
    }

    /**
     * A non-null purchase counts as success and closes the paywall. On cancel or error the flag is
     * refreshed from Apphud rather than forced to false, so an already active subscription stays
     * active.
     */
    private fun handleStartPlanPurchase(dialog: DialogFragment?, closePaywall: () -> Unit, result: ApphudPurchaseResult) {
        closePurchaseSubscriptionDialog(dialog)
        if (result.purchase != null) {
            SubscriptionUtils.hasActiveSubscription = true
            closePaywall()
        } else {
            SubscriptionUtils.hasActiveSubscription = Apphud.hasActiveSubscription()
        }
    }

    /**
     * Same logic as handleStartPlanPurchase. startPlan uses it for the path where no offer has an
     * offerId.
     */
    private fun handleStartPlanPurchaseAlt(dialog: DialogFragment?, closePaywall: () -> Unit, result: ApphudPurchaseResult) {
        closePurchaseSubscriptionDialog(dialog)
        if (result.purchase != null) {
            SubscriptionUtils.hasActiveSubscription = true
            closePaywall()
        } else {
            SubscriptionUtils.hasActiveSubscription = Apphud.hasActiveSubscription()
        }
    }

    private fun handleRestoreResult(
        lifecycleOwner: LifecycleOwner,
        dialog: DialogFragment?,
        btnView: View,
        context: Context,
        subscriptions: List<ApphudSubscription>?,
        purchases: List<ApphudNonRenewingPurchase>?,
        error: ApphudError?
    ) {
        // The dismiss, toast and flag update run once per active subscription, so two active
        // subscriptions show the success toast twice.
        subscriptions?.forEach { subscription ->
            if (subscription.isActive()) {
                if (dialog?.isAdded == true) {
                    dialog.dismiss()
                }
                Toast.makeText(
                    context,
                    context.getString(R.string.the_subscription_has_been_restored),
                    Toast.LENGTH_LONG
                ).show()
                btnView.isEnabled = true
                SubscriptionUtils.hasActiveSubscription = true
            }
        }
        // If the flag was already true from an earlier check, no failure toast appears even when
        // this restore found nothing active. The dialog and button are only touched while the
        // screen is resumed, but the toast always shows.
        if (!SubscriptionUtils.hasActiveSubscription) {
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                dialog?.dismiss()
                btnView.isEnabled = true
            }
            Toast.makeText(
                context,
                context.getString(R.string.sorry_you_have_no_active_subscription), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * The button stays disabled until the 4 s timeout or the restore result re-enables it.
     */
    fun restorePurchases(
        context: Context,
        fragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        btnView: View,
        dialog: DialogFragment?
    ) {
        // Disable the button while restoring purchases
        btnView.isEnabled = false

        if (context.getHasInternet()) {
            // After 4 seconds close the dialog and re-enable the button if the screen is still resumed
            val handler = Handler(Looper.getMainLooper())
            // The dialog is made non-cancelable so the user cannot close it while the restore is
            // in flight.
            dialog?.isCancelable = false
            // This timer fires whether or not Apphud has answered. If the screen is not resumed at
            // that moment, the button stays disabled until the result handler runs.
            handler.postDelayed(
                { resetRestoreButton(lifecycleOwner, dialog, btnView) },
                4000
            )

            dialog?.show(fragmentManager, "restore")

            Apphud.restorePurchases { subscriptions, purchases, error ->
                handleRestoreResult(lifecycleOwner, dialog, btnView, context, subscriptions, purchases, error)
            }
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.you_have_no_active_internet_connection), Toast.LENGTH_LONG
            ).show()
            // Offline, the button is re-enabled only while the screen is resumed.
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                btnView.isEnabled = true
            }
        }
    }

    /**
     * The lifecycle check keeps the dialog and view from being touched while the screen is not in
     * the foreground.
     */
    private fun resetRestoreButton(lifecycleOwner: LifecycleOwner, dialog: DialogFragment?, btnView: View) {
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            dialog?.dismiss()
            btnView.isEnabled = true
        }
    }

    /**
     * Shown by startPlan when the paywall, its products or a matching offer is missing.
     */
    private fun showNoProductDialog(
        context: Context,
        fragmentManager: FragmentManager
    ) {
        val message = context.getString(R.string.sorry_this_service_is_temporarily_unavailable)
        CustomPopupDialog.newInstance(message, false, context.getString(R.string.ok))
            .show(fragmentManager, "no_such_service")
    }

    /**
     * In Play Billing a base plan has a null offerId, so an offer with a non-null offerId is
     * treated as a trial here. Returns true at the first such offer of the named product.
     */
    fun checkTrialAvailability(productName: String): Boolean {
        val paywall = ApphudListenerImpl.currentPaywall.value ?: return false
        val products = paywall.products ?: return false

        products.forEach { apphudProduct ->
            if (apphudProduct.name == productName) {
                apphudProduct.productDetails?.subscriptionOfferDetails?.forEach { offer ->
                    offer.offerId ?: return@forEach
                    return true
                }
            }
        }

        return false // Trial not found in subscription offers
    }

    /**
     * Scans every product, not one by name. It returns the currency of the first phase with a
     * non-zero price. Example: a free phase (0 micros) followed by a 4,990,000-micros USD phase
     * gives "USD".
     */
    fun getCurrencyForOffers(): String? {
        val paywall = ApphudListenerImpl.currentPaywall.value ?: return null
        val products = paywall.products ?: return null

        products.forEach { product ->
            product.productDetails?.subscriptionOfferDetails?.forEach { offer ->
                offer.pricingPhases.pricingPhaseList.forEach { phase ->
                    if (phase.priceAmountMicros != 0L) return phase.priceCurrencyCode
                }
            }
        }

        return null
    }

    /**
     * Phases are searched in offer order and free phases are skipped. With a free trial followed
     * by a paid phase, the result is the paid phase's formatted price. Callers get the literal
     * "error" when nothing matches.
     */
    fun getPriceForOffer(apphudName: String): String {
        val paywall = ApphudListenerImpl.currentPaywall.value ?: return "error"
        val products = paywall.products ?: return "error"

        return products
            .filter { it.name == apphudName }
            .flatMap { it.productDetails?.subscriptionOfferDetails.orEmpty() }
            .flatMap { it.pricingPhases.pricingPhaseList }
            .firstOrNull { it.priceAmountMicros != 0L }
            ?.formattedPrice ?: "error"
    }

    /**
     * One unit of currency is 1,000,000 micros, so 4,990,000 means 4.99. A result of 0L is
     * returned both when nothing is found and when the paywall is missing.
     */
    fun getPriceMicrosForOffer(apphudName: String): Long {
        val paywall = ApphudListenerImpl.currentPaywall.value ?: return 0L
        val products = paywall.products ?: return 0L

        return products
            .filter { it.name == apphudName }
            .flatMap { it.productDetails?.subscriptionOfferDetails.orEmpty() }
            .flatMap { it.pricingPhases.pricingPhaseList }
            .firstOrNull { it.priceAmountMicros != 0L }
            ?.priceAmountMicros ?: 0L
    }

    /**
     * Null when Apphud reports no subscription.
     */
    fun getSubscriptionExpirationTime(): Long? {
        val apphudSubscription = Apphud.subscription()
        return apphudSubscription?.expiresAt
    }

    fun startPlan(
        productName: String,
        activity: Activity,
        context: Context,
        fragmentManager: FragmentManager,
        dialog: DialogFragment?,
        closePaywall: () -> Unit
    ) {
        var isProductFound = false

        // The dialog is shown before the lookup so feedback appears at once. It is closed later by
        // the purchase handler or at the end of this method.
        dialog?.isCancelable = false
        dialog?.show(fragmentManager, "startPlan")

        val paywall = ApphudListenerImpl.currentPaywall.value
        val products = paywall?.products
        products?.let {
            var trialIsPassed = false
            for (product in it) {
                if (product.name == productName) {
                    // Each offer with an offerId starts its own Apphud.purchase, with
                    // handleStartPlanPurchase as its callback.
                    product.productDetails?.subscriptionOfferDetails?.forEach { offer ->
                        offer.offerId ?: return@forEach
                        isProductFound = true
                        trialIsPassed = true

                        Apphud.purchase(
                            activity, product,
                            offer.offerToken,
                        ) { handleStartPlanPurchase(dialog, closePaywall, it) }
                    }
                    // Reached only when none of the product's offers had an offerId. Each offer is
                    // then bought by its token, with the Alt handler as callback.
                    if (!trialIsPassed) {
                        product.productDetails?.subscriptionOfferDetails?.forEach { offer ->
                            isProductFound = true
                            Apphud.purchase(
                                activity, product,
                                offer.offerToken
                            ) { handleStartPlanPurchaseAlt(dialog, closePaywall, it) }
                        }
                    }
                }
            }
            // Returning here leaves the dialog open for the purchase callback to close.
            if (isProductFound) return
        }

        // Reached when there is no paywall or product list, or no offer matches productName.
        showNoProductDialog(context, fragmentManager)
        closePurchaseSubscriptionDialog(dialog)
    }
}
