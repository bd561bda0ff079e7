/*
 * Presents the first onboarding step: a list of connection types, with a divider between rows,
 * above a next button that moves on to server selection. initView does all the setup. It creates
 * the adapter with the next button, draws a four-step progress bar with one step filled, gives the
 * adapter its rows and attaches it to the recycler. Navigation goes straight to the server
 * selection destination id rather than through an action.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding

import android.view.View

import androidx.navigation.fragment.findNavController

import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.common.BaseFragmentOld
import net.zalvelia.ikev2.databinding.FragmentOnboardingConnectionBinding
import net.zalvelia.ikev2.presentation.utils.DividerItemDecoration
import net.zalvelia.ikev2.presentation.utils.getScreenWidth

class ConnectionTypeFragment : BaseFragmentOld<FragmentOnboardingConnectionBinding>(R.layout.fragment_onboarding_connection) {
    override fun initBinding(view: View): FragmentOnboardingConnectionBinding = FragmentOnboardingConnectionBinding.bind(view)
    private var simpleAdapter: SimpleAdapter? = null

    /**
     * Each row pairs a drawable id with a one-element list holding its label text. getString needs
     * the fragment attached, and this is called only from initView.
     */
    private fun fillConnectionList() = listOf(
        Pair(R.drawable.ic_onboarding_cellular, listOf(getString(R.string.cellular))),
        Pair(R.drawable.ic_onboarding_wi_fi_personal, listOf(getString(R.string.personal_wi_fi))),
        Pair(R.drawable.ic_onboarding_wi_fi_school, listOf(getString(R.string.school_or_college_wi_fi))),
        Pair(R.drawable.ic_onboarding_wi_fi_public, listOf(getString(R.string.public_wi_fi_hotspots))),
    )

    private fun navigateToServerSelectionFragment() {
        findNavController().navigate(R.id.serverSelectionFragment)
    }

    override fun initView() {
        simpleAdapter = SimpleAdapter(requireContext(), binding.nextButton)
        // Passing 1 fills the first of the four segments. The width passed is the full screen
        // width, from which the view subtracts its own margins.
        binding.stepProgress.addProgressBar(ONBOARDING_STEP_NUMBER, getScreenWidth(requireActivity()))
        simpleAdapter?.items = fillConnectionList()

        binding.onboardingRecycler.adapter = simpleAdapter
        binding.onboardingRecycler.addItemDecoration(DividerItemDecoration(requireContext(), R.drawable.divider))

        binding.nextButton.setOnClickListener {
            navigateToServerSelectionFragment()
        }
    }

    companion object {
        const val ONBOARDING_STEP_NUMBER = 1
    }
}
