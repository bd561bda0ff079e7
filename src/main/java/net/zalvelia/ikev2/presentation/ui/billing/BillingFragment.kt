/*
 * Drives a subscription paywall screen in a unidirectional loop: button taps become BillingIntent
 * values sent to the view model, which answers with BillingState values drawn in render and
 * one-off BillingSingleEvent values handled in processSingleEvent. The host activity decides the
 * flow: onboarding (WelcomeActivity) shows a step progress bar, blocks back navigation and on
 * close starts MainActivity, while MainActivity simply navigates up. Loading, restore and check
 * dialogs are kept in nullable fields so onResume and onDestroyView can dismiss whichever of them
 * is showing. Offer cards are filled from a map keyed "Year", "Month" and "Week", and the
 * isRuStore flag switches both the card text and the purchase path.
 */
package net.zalvelia.ikev2.presentation.ui.billing

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obravio.subscriptionmanager.SubscriptionManager
import dagger.hilt.android.AndroidEntryPoint
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.FragmentBillingBinding
import net.zalvelia.ikev2.domain.subscription.ApphudUtils
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.presentation.ui.CustomPopupDialog
import net.zalvelia.ikev2.presentation.ui.MainActivity
import net.zalvelia.ikev2.presentation.ui.MainDelegate
import net.zalvelia.ikev2.presentation.ui.onboarding.WelcomeActivity
import net.zalvelia.ikev2.presentation.ui.onboarding.WelcomeDelegate
import net.zalvelia.ikev2.presentation.utils.getScreenWidth

@AndroidEntryPoint
class BillingFragment :
    Hilt_BillingFragment<BillingIntent, BillingAction, BillingState, BillingSingleEvent, BillingViewModel, FragmentBillingBinding>(
        R.layout.fragment_billing,
    ) {
    override val viewModel: BillingViewModel by viewModels()

    override fun initBinding(view: View): FragmentBillingBinding = FragmentBillingBinding.bind(view)

    /**
     * Resolved lazily on first use; startPurchaseFlow reads it only when the host is MainActivity,
     * so a host that is not a MainDelegate never hits this cast.
     */
    private val mainDelegate by lazy {
        (requireActivity() as MainDelegate)
    }

    /**
     * Read only when the host is not MainActivity; the cast fails if that host does not implement
     * WelcomeDelegate.
     */
    private val welcomeDelegate by lazy {
        (requireActivity() as WelcomeDelegate)
    }

    /**
     * Loading dialog created by showLoadingState and dismissed once subscription details arrive or
     * the state becomes unavailable.
     */
    private var waitingDialogSubInit: CustomPopupDialog? = null
    private var restoreSubscriptionDialog: CustomPopupDialog? = null
    /**
     * Handed to ApphudUtils.restorePurchases, which decides when to show it; kept here only so it
     * can be dismissed on resume and teardown.
     */
    private var waitingDialogSubCheck: CustomPopupDialog? = null

    override fun initView() {
        showOnboardingProgress()
        // Source code sent to the view model: 1 for MainActivity, 0 for WelcomeActivity, -1 for
        // any other host.
        val source = if (requireActivity() is MainActivity) {
            1
        } else if (requireActivity() is WelcomeActivity) {
            0
        } else {
            -1
        }

        viewModel.processTheIntent(BillingIntent.InitialIntent(source))
        binding.btnGetPremium.setOnClickListener {
            viewModel.processTheIntent(BillingIntent.PurchaseClicked)
        }

        binding.closeBilling.setOnClickListener {
            viewModel.processTheIntent(BillingIntent.BackPressed)
        }

        binding.restorePurchasesTV.setOnClickListener {
            viewModel.processTheIntent(BillingIntent.RestorePurchaseClicked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // addCallback(this) ties the callback to the fragment's lifecycle, so back is blocked only
        // while this fragment is alive and only in onboarding.
        if (requireActivity() is WelcomeActivity) {
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                // Back press is swallowed while the paywall is part of onboarding
            }
        }
    }

    override fun onDestroyView() {
        // Dismissing before super.onDestroyView makes sure no dialog outlives the view binding it
        // was shown over.
        dismissAllDialogs()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Covers returning from an external purchase screen: if the subscription became active
        // meanwhile, the paywall closes at once.
        if (SubscriptionManager.hasActiveSubscription())
            closeBillingFragment()

        dismissAllDialogs()

        // restorePurchasesTV is passed to ApphudUtils.restorePurchases; it is set back to enabled
        // on every resume.
        binding.restorePurchasesTV.isEnabled = true
    }

    override fun processSingleEvent(event: BillingSingleEvent) {
        when (event) {
            BillingSingleEvent.CloseBilling -> {
                closeBillingFragment()
            }

            is BillingSingleEvent.ShowRestoreDialog -> {
                showRestoreDialog(event.isRuStore)
            }

            is BillingSingleEvent.StartPurchaseFlow -> {
                startPurchaseFlow(event.isRuStore, event.appHudProductName)
            }
        }
    }

    /**
     * Loaded states fill the offer cards and set the selection, while YearSelected, MonthSelected
     * and WeekSelected only move the highlight and button text over cards that are already filled.
     */
    override fun render(state: BillingState?) {
        when (state) {
            BillingState.Loading -> {
                showLoadingState()
            }

            is BillingState.LoadedNothingSelected -> {
                showStateNothingSelected()
                initSubscriptionDetails(state.isRuStore, state.subscriptionDetails)
            }

            is BillingState.LoadedYearSelected -> {
                initSubscriptionDetails(state.isRuStore, state.subscriptionDetails)
                showStateYearSelected(state.isRuStore, state.hasTrial)
            }

            is BillingState.YearSelected -> {
                showStateYearSelected(state.isRuStore, state.hasTrial)
            }

            is BillingState.MonthSelected -> {
                showStateMonthSelected(state.isRuStore, state.hasTrial)
            }

            is BillingState.WeekSelected -> {
                showStateWeekSelected(state.isRuStore, state.hasTrial)
            }

            is BillingState.Unavailable -> {
                showStateUnavailable()
            }

            null -> {}
        }
    }

    // region Render-methods

    private fun showStateNothingSelected() {
        with(binding) {
            btnGetPremium.text = getString(R.string.get_premium_now)
            btnGetPremium.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            btnGetPremium.isEnabled = false
            subYear.isSelected = false
            subMonth.isSelected = false
            subWeek.isSelected = false

            btnGetPremium.isEnabled = false
        }
    }

    private fun showStateYearSelected(isRuStore: Boolean, hasTrial: Boolean) {
        binding.btnGetPremium.isEnabled = true
        binding.btnGetPremium.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_arrow_white_rounded_circle_right,
            0,
        )

        setSelectionButtonText(isRuStore, hasTrial)

        binding.subYear.isSelected = true
        binding.subMonth.isSelected = false
        binding.subWeek.isSelected = false

        binding.btnGetPremium.isEnabled = true
    }

    private fun showStateMonthSelected(isRuStore: Boolean, hasTrial: Boolean) {
        setSelectionButtonText(isRuStore, hasTrial)
        binding.btnGetPremium.isEnabled = true
        binding.btnGetPremium.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_arrow_white_rounded_circle_right,
            0,
        )

        binding.subYear.isSelected = false
        binding.subMonth.isSelected = true
        binding.subWeek.isSelected = false

        binding.btnGetPremium.isEnabled = true
    }

    private fun showStateWeekSelected(isRuStore: Boolean, hasTrial: Boolean) {
        setSelectionButtonText(isRuStore, hasTrial)
        binding.btnGetPremium.isEnabled = true
        binding.btnGetPremium.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_arrow_white_rounded_circle_right,
            0,
        )

        binding.subYear.isSelected = false
        binding.subMonth.isSelected = false
        binding.subWeek.isSelected = true

        binding.btnGetPremium.isEnabled = true
    }

    private fun showStateUnavailable() {
        // dismiss() throws once the fragment state is saved, so the whole update is skipped in
        // that case rather than dismissing with state loss.
        if (!isStateSaved) {
            if (waitingDialogSubInit?.isAdded == true) {
                waitingDialogSubInit?.dismiss()
            }

            with(binding) {
                btnGetPremium.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                btnGetPremium.isEnabled = false

                btnGetPremium.text = getString(R.string.currently_unavailable)
                subYear.isSelected = false
                subMonth.isSelected = false
                subWeek.isSelected = false
                subYear.setOffer(
                    BillingOfferType.Unavailable,
                    getString(R.string.currently_unavailable),
                    getString(R.string.currently_unavailable),
                    getString(R.string.currently_unavailable),
                    getString(R.string.currently_unavailable),
                )
                subMonth.setOffer(
                    BillingOfferType.Unavailable,
                    getString(R.string.currently_unavailable),
                    getString(R.string.currently_unavailable),
                    getString(R.string.currently_unavailable),
                    getString(R.string.currently_unavailable),
                )
                subWeek.setOffer(
                    BillingOfferType.Unavailable,
                    getString(R.string.currently_unavailable),
                    getString(R.string.currently_unavailable),
                    getString(R.string.currently_unavailable),
                    getString(R.string.currently_unavailable),
                )
            }
        }
    }

    private fun showLoadingState() {
        with(binding) {
            subYear.setOffer(
                BillingOfferType.Loading,
                getString(R.string.loading_subscription_details),
                getString(R.string.loading_subscription_details),
                getString(R.string.loading_subscription_details),
                getString(R.string.loading_subscription_details),
            )
            subMonth.setOffer(
                BillingOfferType.Loading,
                getString(R.string.loading_subscription_details),
                getString(R.string.loading_subscription_details),
                getString(R.string.loading_subscription_details),
                getString(R.string.loading_subscription_details),
            )
            subWeek.setOffer(
                BillingOfferType.Loading,
                getString(R.string.loading_subscription_details),
                getString(R.string.loading_subscription_details),
                getString(R.string.loading_subscription_details),
                getString(R.string.loading_subscription_details),
            )
        }

        val text = requireContext().getString(R.string.please_wait)
        waitingDialogSubInit = CustomPopupDialog.newInstance(text, true)

        // Showing is deferred by one main-loop pass and re-checks that the fragment is still
        // attached, since the state may arrive while the fragment manager is mid-transaction.
        Handler(Looper.getMainLooper()).post {
            if (this@BillingFragment.activity != null && this@BillingFragment.isAdded) {
                waitingDialogSubInit?.show(childFragmentManager, "loading_state")
            }
        }
    }
    // endregion
    // region Initial compose-methods
    private fun initSubscriptionDetails(
        isRuStore: Boolean,
        subscriptionDetails: Map<String, Triple<ProductTermType, String?, Boolean?>>,
    ) {
        // Arrival of details ends the loading phase started in showLoadingState.
        if (waitingDialogSubInit?.isAdded == true)
            waitingDialogSubInit?.dismiss()

        showRuStorePaywall(isRuStore)
        // Each map value is (term, price text, trial flag); a missing key gives a null price and a
        // null trial flag.
        val year = subscriptionDetails["Year"]?.second
        initYear(isRuStore, year, subscriptionDetails["Year"]?.third)

        val month = subscriptionDetails["Month"]?.second
        initMonth(isRuStore, month, subscriptionDetails["Month"]?.third)

        val week = subscriptionDetails["Week"]?.second
        initWeek(isRuStore, week, subscriptionDetails["Week"]?.third)
    }

    private fun initYear(isRuStore: Boolean, price: String?, hasTrial: Boolean?) {
        val priceUnits = price

        val textBefore = getString(R.string.then)
        val textAfter = getString(R.string.per_year)

        val textDiscount = countDiscount()

        val savedTextOffer = getString(R.string.year)
        var offerTitle: String

        // The free-trial headline is shown only when the trial flag is true and isRuStore is
        // false; otherwise the price itself is the headline and must not be null.
        offerTitle = if (hasTrial == true && !isRuStore) {
            getString(R.string._7_day_free_trial)
        } else{
            priceUnits!!
        }

        binding.subYear.setOffer(
            BillingOfferType.Discount,
            savedTextOffer,
            textDiscount,
            offerTitle,
            composeOfferPrice(textBefore, price, textAfter, hasTrial, isRuStore ),
        )

        binding.subYear.setOnClickListener {
            viewModel.processTheIntent(BillingIntent.SubscriptionSelected(0))
        }
    }

    /**
     * Saving is measured against 52 weekly payments in micros: week 2,000,000 and year 52,000,000
     * give an average of 104,000,000 and (104,000,000 − 52,000,000) / 104,000,000 × 100 = 50,
     * shown as the save text followed by "50%"; toInt truncates, so 49.9 becomes 49.
     */
    private fun countDiscount(): String {
        val priceYear = ApphudUtils.getPriceMicrosForOffer("Year")
        val priceWeek = ApphudUtils.getPriceMicrosForOffer("Week")

        val averageYearPrice = 52 * priceWeek
        val percent =
            100 * ((averageYearPrice - priceYear) * 1.0 / averageYearPrice)

        return "${getString(R.string.save)} ${percent.toInt()}%"
    }

    /**
     * Same trial rule as initYear but with the three-day trial text and an empty leading text, so
     * the trial line reads " <price> <per month>".
     */
    private fun initMonth(isRuStore: Boolean, priceUnits: String?, hasTrial: Boolean?) {
        val textAfter = getString(R.string.per_month)

        binding.subMonth.setOffer(
            BillingOfferType.Popular,
            getString(R.string.month),
            getString(R.string.most_popular),
            if (hasTrial == true && !isRuStore) getString(R.string._3_day_free_trial) else priceUnits!!,
            composeOfferPrice("", priceUnits, textAfter, hasTrial, isRuStore),
        )

        binding.subMonth.setOnClickListener {
            viewModel.processTheIntent(BillingIntent.SubscriptionSelected(1))
        }
    }

    /**
     * Index 2 in SubscriptionSelected marks the weekly plan; year is 0 and month is 1.
     */
    private fun initWeek(isRuStore: Boolean, priceUnits: String?, hasTrial: Boolean?) {
        val textBefore = getString(R.string.then)
        val textAfter = getString(R.string.per_week)

        binding.subWeek.setOffer(
            BillingOfferType.Simple,
            getString(R.string.week),
            "",
            if (hasTrial == true && !isRuStore) getString(R.string._3_day_free_trial) else priceUnits!!,
            composeOfferPrice(textBefore, priceUnits, textAfter, hasTrial, isRuStore),
        )

        binding.subWeek.setOnClickListener {
            viewModel.processTheIntent(BillingIntent.SubscriptionSelected(2))
        }
    }

    private fun composeOfferPrice(
        textBefore: String,
        priceUnits: String?,
        textAfter: String,
        hasTrial: Boolean?,
        isRuStore: Boolean,
    ): String {
        // With a trial and isRuStore false, ("then", "4.99", "per week") gives "then 4.99 per
        // week"; in every other case only the period text is returned, because the price already
        // appears as the card headline.
        return if (hasTrial == true && !isRuStore) "$textBefore $priceUnits $textAfter" else textAfter
    }

    // endregion
    // region common UI-methods

    private fun setSelectionButtonText(isRuStore: Boolean, hasTrial: Boolean) {
        // Mirrors the trial rule of the offer cards so the button promises a free trial only when
        // the cards show one.
        if (hasTrial && !isRuStore) {
            binding.btnGetPremium.text = getString(R.string.try_for_free)
        } else {
            binding.btnGetPremium.text = getString(R.string.get_premium_now)
        }
    }

    private fun showOnboardingProgress() {
        if (requireActivity() is WelcomeActivity) {
            binding.stepProgress.visibility = View.VISIBLE
            // Draws the progress bar for onboarding step ONBOARDING_STEP_NUMBER, sized to the
            // current screen width.
            binding.stepProgress.addProgressBar(
                ONBOARDING_STEP_NUMBER,
                getScreenWidth(requireActivity()),
            )
        } else {
            binding.stepProgress.visibility = View.GONE
        }
    }

    // endregion
    // region functional methods

    private fun getTerm(appHudName: String): String {
        // Maps offer names to the one-letter term codes passed to SubscriptionManager.purchase;
        // any other name maps to an empty string.
        return when (appHudName) {
            "Year" -> "Y"
            "Month" -> "M"
            "Week" -> "W"
            else -> ""
        }
    }

    private fun showRuStorePaywall(isRuStore: Boolean) {
        if (isRuStore) {
            binding.autoRenewalLayout.visibility = View.GONE
            binding.mirCardsLogos.visibility = View.VISIBLE
        } else {
            binding.autoRenewalLayout.visibility = View.VISIBLE
            binding.mirCardsLogos.visibility = View.GONE
        }
    }

    private fun closeBillingFragment() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity on the back stack and removes
        // the activities above it instead of stacking a new copy.
        if (activity != null && activity is WelcomeActivity) {
            requireActivity().startActivity(
                Intent(requireContext(), MainActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP,
                ),
            )
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * dismissAllowingStateLoss is used because onResume and onDestroyView can run when a plain
     * dismiss would throw.
     */
    private fun dismissAllDialogs() {
        if (waitingDialogSubCheck?.isAdded == true)
            waitingDialogSubCheck?.dismissAllowingStateLoss()
        if (restoreSubscriptionDialog?.isAdded == true)
            restoreSubscriptionDialog?.dismissAllowingStateLoss()
        if (waitingDialogSubInit?.isAdded == true)
            waitingDialogSubInit?.dismissAllowingStateLoss()
    }
    // endregion
    // region utils

    @Suppress("SameParameterValue")
    private fun microsToNormalPrice(price: Long): Int {
        // Integer division drops the fraction: 149,990,000 micros becomes 149.
        return (price / 1000000).toInt()
    }

    // endregion

    private fun showRestoreDialog(isRuStore: Boolean) {
        // With isRuStore set, a prepared restore dialog is shown directly; otherwise the check
        // dialog is created here and ApphudUtils.restorePurchases takes over showing it and
        // driving the restore.
        if (isRuStore) {
            restoreSubscriptionDialog = SubscriptionUtils.createDialogRestoreRuSubscription(requireContext())
            restoreSubscriptionDialog?.show(childFragmentManager, "restore")
        } else {
            val text = requireContext().getString(R.string.please_wait_checking_for_active_subscriptions)
            waitingDialogSubCheck = CustomPopupDialog.newInstance(text, true)
            ApphudUtils.restorePurchases(
                requireContext(),
                childFragmentManager,
                this,
                binding.restorePurchasesTV,
                waitingDialogSubCheck,
            )
        }
    }

    private fun startPurchaseFlow(isRuStore: Boolean, appHudProductName: String) {
        // Both hosts take the same path when isRuStore is set; they differ only in which delegate
        // starts the plan, and the delegate's callback closes the paywall.
        if (activity is MainActivity) {
            if (isRuStore) {
                val priceRu = microsToNormalPrice(
                    ApphudUtils.getPriceMicrosForOffer(appHudProductName),
                )
                val type = getTerm(appHudProductName)
                SubscriptionManager.purchase(priceRu, type, requireContext())
            } else {
                mainDelegate?.startPlan(appHudProductName) {
                    closeBillingFragment()
                }
            }
        } else {
            if (isRuStore) {
                val priceRu = microsToNormalPrice(
                    ApphudUtils.getPriceMicrosForOffer(appHudProductName),
                )
                val type = getTerm(appHudProductName)
                SubscriptionManager.purchase(priceRu, type, requireContext())
            } else {
                welcomeDelegate?.startPlan(appHudProductName) {
                    closeBillingFragment()
                }
            }
        }
    }

    companion object {
        /**
         * Position of the paywall in the onboarding step progress bar.
         */
        const val ONBOARDING_STEP_NUMBER = 4
    }
}
