/*
 * Shows a popup that cannot be cancelled and offers three choices: close, watch an ad or get
 * premium. The chosen code goes to a callback held in the activity-scoped MainViewModel, and the
 * dialog then dismisses. Each time the dialog resumes, an MREC ad fills its slot, either at once
 * or after AppodealUtils.MRECIsLoaded turns true, and the ad is hidden again on pause.
 */
package net.zalvelia.ikev2.presentation.ui.connect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.appodeal.ads.Appodeal
import net.zalvelia.ikev2.databinding.DialogBeforeRewardedBinding
import net.zalvelia.ikev2.domain.ads.AppodealUtils
import net.zalvelia.ikev2.domain.subscription.ApphudUtils
import net.zalvelia.ikev2.presentation.ui.MainViewModel

class BeforeRewardedDialog : DialogFragment() {

    companion object {

        const val TAG = "BeforeRewardedDialog"

        /**
         * The three buttons hand these codes to the popup callback, so the caller can tell which
         * one was pressed.
         */
        const val CLOSE = 0

        const val WATCH_AD = 1

        const val GET_PREMIUM = 2
    }

    private var binding: DialogBeforeRewardedBinding? = null

    /**
     * This is scoped to the host activity, so the callback set by the screen that opened the
     * dialog is the one read here.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    private fun initViews() {
        // Back presses and outside taps do nothing, so the user leaves through one of the buttons,
        // and each button reports a code.
        isCancelable = false

        binding?.apply {

            // Each button hands its result code to the pending popup callback, then stops observing.
            closeDialog.setOnClickListener {
                // The view is resumed when a button is tapped, so observe delivers an already set
                // callback right away. With no value set, nothing runs, and the next line drops
                // the observer.
                mainViewModel.connectPopupCallback.observe(viewLifecycleOwner) { function -> function(CLOSE) }
                mainViewModel.connectPopupCallback.removeObservers(viewLifecycleOwner)
                this@BeforeRewardedDialog.dismiss()
            }

            watchAd.setOnClickListener {
                mainViewModel.connectPopupCallback.observe(viewLifecycleOwner) { function -> function(WATCH_AD) }
                mainViewModel.connectPopupCallback.removeObservers(viewLifecycleOwner)
                this@BeforeRewardedDialog.dismiss()
            }

            getPremium.setOnClickListener {
                mainViewModel.connectPopupCallback.observe(viewLifecycleOwner) { function -> function(GET_PREMIUM) }
                mainViewModel.connectPopupCallback.removeObservers(viewLifecycleOwner)
                this@BeforeRewardedDialog.dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogBeforeRewardedBinding.inflate(inflater, container, false)
        // The !! cannot fail because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Card logos appear only when offers are priced in RUB. Any other result hides them.
        if(ApphudUtils.getCurrencyForOffers() == "RUB") {
            binding?.cardLogos?.visibility = View.VISIBLE
        } else {
            binding?.cardLogos?.visibility = View.GONE
        }
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        if (Appodeal.isLoaded(Appodeal.MREC)) {
            binding?.appodealMrecView?.visibility = View.VISIBLE
            // Clearing the slot first keeps a second resume from adding another ad view beside the
            // old one.
            binding?.appodealMrecView?.removeAllViews()
            binding?.appodealMrecView?.addView(Appodeal.getMrecView(requireContext()))
            Appodeal.show(requireActivity(), Appodeal.MREC, " on_connect_banner")
        } else {
            Appodeal.hide(requireActivity(), Appodeal.MREC)
            binding?.appodealMrecView?.visibility = View.GONE
            // Until the ad loads, the slot stays gone. handleMrecLoaded fills and shows it once
            // the flag turns true.
            AppodealUtils.MRECIsLoaded.observe(viewLifecycleOwner, ::handleMrecLoaded)
        }
    }

    private fun handleMrecLoaded(isLoaded: Boolean?) {
        if (isLoaded == true) {
            AppodealUtils.MRECIsLoaded.removeObservers(viewLifecycleOwner)
            binding?.appodealMrecView?.visibility = View.VISIBLE
            with(Appodeal.getMrecView(requireContext())) {
                binding?.appodealMrecView?.addView(this)
            }
            Appodeal.show(requireActivity(), Appodeal.MREC, " on_connect_banner")
        }
    }

    override fun onPause() {
        super.onPause()
        AppodealUtils.MRECIsLoaded.removeObservers(viewLifecycleOwner)
        Appodeal.hide(requireActivity(), Appodeal.MREC)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainViewModel.connectPopupCallback.removeObservers(viewLifecycleOwner)
        binding = null
    }
}
