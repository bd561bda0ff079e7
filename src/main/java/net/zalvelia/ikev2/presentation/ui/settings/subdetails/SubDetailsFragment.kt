/*
 * Screen showing a subscription status and a device id, driven by SubDetailsViewModel. initView
 * wires the back button and sends InitFragment to the view model. render draws each state it is
 * given, and processSingleEvent turns NavigateBack into an up navigation.
 */
package net.zalvelia.ikev2.presentation.ui.settings.subdetails

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.FragmentSubDetailsBinding
import javax.inject.Inject

@AndroidEntryPoint
class SubDetailsFragment @Inject constructor() :
    Hilt_SubDetailsFragment<SubDetailsIntent, SubDetailAction,
            SubDetailState, SubDetailsSingleEvent, SubDetailsViewModel,
            FragmentSubDetailsBinding>(R.layout.fragment_sub_details) {

    /**
     * viewModels() ties this instance to this fragment and creates it lazily on first access.
     */
    private val sharedViewModel: SubDetailsViewModel by viewModels()

    override val viewModel: SubDetailsViewModel
        get() = sharedViewModel

    override fun initBinding(view: View): FragmentSubDetailsBinding {
        return FragmentSubDetailsBinding.bind(view)
    }

    //click listeners

    private fun onSubDetailsBackClick(view: View) {
        // The click does not navigate here; leaving the screen only happens when a NavigateBack
        // event reaches processSingleEvent.
        viewModel.processTheIntent(SubDetailsIntent.BackPressed)
    }


    //====Single Event====
    override fun processSingleEvent(event: SubDetailsSingleEvent) {
        when (event) {
            is SubDetailsSingleEvent.NavigateBack -> {
                findNavController().navigateUp()
            }
        }
    }

    //===Render===
    override fun render(state: SubDetailState?) {
        when (state) {
            is SubDetailState.Initializing -> {
                stateInitializing(state)
            }

            is SubDetailState.Loaded -> {
                stateLoaded(state)
            }

            // A null state draws nothing, so whatever was on screen stays.
            null -> Unit
        }
    }

    private fun stateInitializing(initState: SubDetailState.Initializing) {
        binding.subStatusValue.text = initState.subStatus
        // Only an empty id hides the row; the default "Error" is not empty, so with no arguments
        // the row stays visible and shows "Error".
        if (initState.deviceId =="") {
            binding.deviceId.visibility = View.GONE
        } else {
            binding.deviceId.visibility = View.VISIBLE
            binding.deviceIdValue.text = initState.deviceId
        }
    }

    /**
     * Visibility is not reset here, so a row hidden by an earlier Initializing state with an empty
     * id stays hidden even after Loaded sets its text.
     */
    private fun stateLoaded(loadedState: SubDetailState.Loaded){
        binding.subStatusValue.text = loadedState.subStatus
        binding.deviceIdValue.text = loadedState.deviceId
    }

    override fun initView() {
        binding.subDetailsBack.setOnClickListener { onSubDetailsBackClick(it) }
        // The listener is set before the first intent is sent, and this runs on every call of
        // initView.
        viewModel.processTheIntent(SubDetailsIntent.InitFragment)
    }
}
