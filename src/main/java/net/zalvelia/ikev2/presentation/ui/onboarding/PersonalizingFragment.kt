/*
 * Shows the third onboarding step while the paywall from ApphudListenerImpl is awaited, then
 * records onboarding as done in prefs and moves on. Each onResume cancels pending work and picks a
 * path. If a paywall is already present, it waits 2 s and opens billing. If not, it collects
 * currentPaywall until a non-null value arrives, racing a 5 s fallback that finishes the activity
 * instead. The main-thread handler and paywallJob are the shared state that every path clears
 * before starting, and the back button does nothing while this fragment is shown.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.activity.addCallback
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.FragmentPersonalizingBinding
import net.zalvelia.ikev2.domain.subscription.ApphudListenerImpl
import net.zalvelia.ikev2.presentation.utils.getScreenWidth

@AndroidEntryPoint
class PersonalizingFragment : Hilt_PersonalizingFragment<FragmentPersonalizingBinding>(R.layout.fragment_personalizing) {
    override fun initBinding(view: View): FragmentPersonalizingBinding = FragmentPersonalizingBinding.bind(view)

    @Inject
    lateinit var prefs: SharedPreferences

    private val handler = Handler(Looper.getMainLooper())
    private var paywallJob: Job? = null

    private fun finishOnboarding() {
        prefs.edit {
            putBoolean("welcomeOk", true)
        }
    }

    private fun navigateToBillingFragment() {
        // Navigation is dropped, not retried, when the fragment is not resumed; the next onResume
        // restarts the flow.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            findNavController().navigate(R.id.billingFragment)
        }
    }

    // Normal personalization
    private fun simulatePersonalization() {
        handler.postDelayed({
            if (activity != null && isAdded) {
                finishOnboarding()
                navigateToBillingFragment()
            }
        }, 2000)
    }

    // Waiting-for-Apphud mode
    private fun waitForApphudData() {
        // Fallback
        handler.postDelayed({
            // This runs only if no paywall arrived within 5 s, because the collector removes this
            // callback. Onboarding is still marked done before the activity closes.
            if (activity != null && isAdded) {
                finishOnboarding()
                requireActivity().finish()
            }
        }, 5000)

        // Waiting for Apphud
        paywallJob = lifecycleScope.launch(Dispatchers.IO) {
            ApphudListenerImpl.currentPaywall.collect { paywall ->
                if (paywall != null && activity != null && isAdded) {
                    withContext(Dispatchers.Main) {
                        handler.removeCallbacksAndMessages(null)
                        finishOnboarding()
                        navigateToBillingFragment()
                    }
                    // Cancelling its own job stops further collection after the first non-null
                    // paywall.
                    paywallJob?.cancel()
                }
            }
        }
    }

    override fun initView() {
        binding.stepProgress.addProgressBar(ONBOARDING_STEP_NUMBER, getScreenWidth(requireActivity()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prevent user from exiting the app by back button
        requireActivity().onBackPressedDispatcher.addCallback(this) { }
    }

    override fun onResume() {
        super.onResume()

        // Clearing both first keeps a return to this screen from leaving a second timer or
        // collector alive.
        paywallJob?.cancel()
        handler.removeCallbacksAndMessages(null)

        if (ApphudListenerImpl.currentPaywall.value != null) {
            simulatePersonalization()
        } else {
            waitForApphudData()
        }
    }

    companion object {
        const val ONBOARDING_STEP_NUMBER = 3
    }
}
