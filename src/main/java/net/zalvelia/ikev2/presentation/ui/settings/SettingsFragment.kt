/*
 * Runs the settings screen: button taps go to the view model as intents, and the fragment applies
 * the states and one-time events it sends back. States only show or hide the premium banner.
 * Events start navigation, the email, rating and share flows, or a purchase restore. The restore
 * flow keeps its dialogs in fields so that onResume can close them when the user comes back.
 * onResume also resets the banner from the shared subscription flag and re-enables the restore
 * button.
 */
package net.zalvelia.ikev2.presentation.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.FragmentSettingsBinding
import net.zalvelia.ikev2.domain.subscription.ApphudUtils
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.presentation.ui.CustomPopupDialog

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<SettingsIntent, SettingsAction, SettingsState, SettingsSingleEvent,
        SettingsViewModel, FragmentSettingsBinding>(R.layout.fragment_settings) {

    /**
     * View model scoped to this fragment through the viewModels() delegate.
     */
    override val viewModel: SettingsViewModel by viewModels()
    /**
     * Built only on the non-RuStore restore path and passed to ApphudUtils; kept here so onResume
     * can close it.
     */
    private var checkingSubscriptionDialog: CustomPopupDialog? = null
    /**
     * Set only on the RuStore restore path, for the same dismissal in onResume.
     */
    private var restoreSubDialog: CustomPopupDialog? = null

    public override fun onResume() {
        super.onResume()
        setBannerVisibility()
        // This button is passed to ApphudUtils.restorePurchases, so it is turned back on each time
        // the screen returns to the foreground.
        binding.restorePurchasesBtn.isEnabled = true
        checkingSubscriptionDialog?.let {
            // A dialog is dismissed only while it is added; one that was never shown or is already
            // gone is left alone.
            if (it.isAdded) {
                it.dismiss()
            }
        }
        restoreSubDialog?.let {
            if (it.isAdded) it.dismiss()
        }
    }

    override fun initBinding(view: View): FragmentSettingsBinding {
        return FragmentSettingsBinding.bind(view)
    }

    override fun initView() {
        // Initialize is sent before any listener is wired, so it reaches the view model ahead of
        // every tap.
        viewModel.processTheIntent(SettingsIntent.Initialize)
        with(binding) {
            subDetails.setOnClickListener {
                viewModel.processTheIntent(SettingsIntent.SubscriptionDetails)
            }

            settingsBackBtn.setOnClickListener {
                viewModel.processTheIntent(SettingsIntent.BeckPressed)
            }

            premiumBanner.setOnClickListener {
                viewModel.processTheIntent(SettingsIntent.PurchasePremiumBannerPressed)
            }

            restorePurchasesBtn.setOnClickListener {
                viewModel.processTheIntent(SettingsIntent.RestorePurchases)
            }

            rateAppBtn.setOnClickListener {
                rateApp()
            }

            shareAppBtn.setOnClickListener {
                shareApp()
            }

            emailUsBtn.setOnClickListener {
                emailUs()
            }

            privacyPolicyBtn.setOnClickListener {
                viewModel.processTheIntent(SettingsIntent.PrivacyAndPolicy)
            }
        }
    }

    /**
     * A null state changes nothing, so the banner stays as onResume set it.
     */
    override fun render(sState: SettingsState?) {
        when (sState) {
            SettingsState.FreeState -> stateFree()
            SettingsState.PremiumState -> statePremium()
            null -> Unit
        }
    }

    override fun processSingleEvent(sEvent: SettingsSingleEvent) {
        when (sEvent) {
            is SettingsSingleEvent.NavigateTo -> navigateTo(sEvent.destination)
            // The same helpers run from the buttons directly, so each flow can start either way.
            SettingsSingleEvent.StartEmailUsFlow -> emailUs()
            SettingsSingleEvent.StartRateAppFlow -> rateApp()
            SettingsSingleEvent.StartShareAppFlow -> shareApp()
            is SettingsSingleEvent.StartRestorePurchasesFlow -> restorePurchasesFlow(sEvent.isRuStore)
        }
    }

    private fun emailUs() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = "mailto:".toUri()
            putExtra(Intent.EXTRA_EMAIL, arrayOf(requireContext().getString(R.string.support_email)))
        }

        // If no app handles mailto, a toast is shown instead, because startActivity would throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(requireContext(), getString(R.string.no_email_app_available), Toast.LENGTH_LONG).show()
        }
    }

    // A destination of -1 means going back
    private fun navigateTo(i: Int) {
        if (i == -1) {
            findNavController().navigateUp()
            return
        }
        // i is a navigation resource id, such as the action ids wrapped in
        // SettingsFragmentDirections.
        findNavController().navigate(i)
    }

    private fun rateApp() {
        val packageName = requireActivity().packageName
        val uri = "market://details?id=$packageName".toUri()
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri).also {
                it.`package` = "com.android.vending"
            })
        } catch (_: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=$packageName".toUri()))
        }
    }

    private fun restorePurchasesFlow(isRuStore: Boolean) {
        if (isRuStore) {
            restoreRuPurchases()
        } else {
            // The dialog is only built here; ApphudUtils gets it together with
            // childFragmentManager and the button.
            checkingSubscriptionDialog =
                CustomPopupDialog.newInstance(
                    requireContext().getString(R.string.please_wait_checking_for_active_subscriptions),
                    true,
                )

            ApphudUtils.restorePurchases(
                requireContext(),
                childFragmentManager,
                this,
                binding.restorePurchasesBtn,
                checkingSubscriptionDialog,
            )
        }
    }

    private fun restoreRuPurchases() {
        restoreSubDialog = SubscriptionUtils.createDialogRestoreRuSubscription(requireContext())
        restoreSubDialog?.show(childFragmentManager, "restoreSubDialog")
    }

    private fun setBannerVisibility() {
        // This reads the shared flag directly, so the banner is right before any state arrives
        // from the view model.
        if (SubscriptionUtils.hasActiveSubscription) statePremium() else stateFree()
    }

    private fun shareApp() {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getString(R.string.gplay_link))
        }

        val chooser = Intent.createChooser(shareIntent, "Share via")
        // The check runs on the plain send intent, not the chooser; if nothing can handle it, the
        // tap does nothing.
        if (shareIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(chooser)
        }
    }

    private fun stateFree() {
        binding.premiumBanner.visibility = View.VISIBLE
    }

    private fun statePremium() {
        // GONE also removes the banner's space from the layout, unlike INVISIBLE.
        binding.premiumBanner.visibility = View.GONE
    }
}
