package net.zalvelia.ikev2.presentation.ui.onboarding

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl
import net.zalvelia.ikev2.databinding.FragmentWelcomeBinding

@AndroidEntryPoint
class WelcomeFragment :
    Hilt_WelcomeFragment<FragmentWelcomeBinding>(R.layout.fragment_welcome) {

    /**
     * Binds and returns the view binding for the specified view.
     *
     * @param view The view to bind.
     * @return The view binding.
     */
    override fun initBinding(view: View) = FragmentWelcomeBinding.bind(view)

    /**
     * Initializes the view.
     */
    override fun initView() {
        // The fetch is given the fragment's lifecycleScope, so work launched in it is cancelled
        // when the fragment is destroyed.
        serversRemoteServiceImpl.fetchServers(lifecycleScope)
           binding.continueButton.setOnClickListener { navigateToConnectionTypeFragment() }
    }

   private fun navigateToConnectionTypeFragment()
   {
       // navigate throws if this destination id is not reachable from the current nav graph.
       findNavController().navigate(R.id.connectionTypeFragment)
   }

    /**
     * Hilt injects this in onAttach, so it is set before initView runs.
     */
    @Inject
    lateinit var serversRemoteServiceImpl: ServersRemoteServiceImpl


}
