/*
 * Runs the server-picking step of onboarding. initView builds the progress bar, the adapter and
 * the next button. initObserve collects the remote server flow: it asks for a fetch on each empty
 * emission and hands the first non-empty map to the adapter on the main thread. If serverAdapter
 * is still null when data arrives, the update is skipped but the collection is still cancelled.
 * The next button stores the first server of the selected group, then navigates to the
 * personalizing screen.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl
import net.zalvelia.ikev2.databinding.FragmentOnboardingServerSelectionBinding
import net.zalvelia.ikev2.presentation.utils.DividerItemDecoration
import net.zalvelia.ikev2.presentation.utils.getScreenWidth
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ServerSelectionFragment :
    Hilt_ServerSelectionFragment<FragmentOnboardingServerSelectionBinding>(
        R.layout.fragment_onboarding_server_selection,
    ) {

    @Inject
    lateinit var serverRemoteService: ServersRemoteServiceImpl

    @Inject
    lateinit var currentServerService: CurrentServerServiceImpl

    /**
     * Null until initView runs; every use goes through safe calls.
     */
    private var serverAdapter: ServerAdapter? = null

    override fun initBinding(view: View) = FragmentOnboardingServerSelectionBinding.bind(view)

    private fun navigateToPersonalizingFragment() =
        findNavController().navigate(R.id.personalizingFragment)

    private fun passServerToConnectScreen() {
        // Stores the first server of the selected list; nothing is stored when the list is empty
        // or not loaded yet.
        currentServerService.setServer(serverAdapter
            ?.servers
            ?.values
            ?.toList()
            ?.takeIf { it.isNotEmpty() }
            ?.get(serverAdapter?.selectedServer ?: 0)
            ?.first())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        // Declared before launch so the posted block can cancel the job that is doing the
        // collecting.
        var serverJob: Job? = null
        // Collects until a non-empty server list arrives, then stops collecting
        serverJob = lifecycleScope.launch(Dispatchers.IO) {
            serverRemoteService.serversSharedFlow.collect {
                if (!it.data.isNullOrEmpty()) {
                    // Collection runs on Dispatchers.IO, so the adapter is updated through a post
                    // to the main looper. The cancel also runs there, so more emissions can arrive
                    // before it takes effect.
                    Handler(Looper.getMainLooper()).post {
                        serverAdapter?.servers = it.data
                        serverAdapter?.notifyDataSetChanged()
                        serverJob?.cancel()
                    }
                } else {
                    // Every empty or null emission starts another fetch in the fragment's
                    // lifecycleScope.
                    serverRemoteService.fetchServers(lifecycleScope)
                }
            }
        }
    }

    override fun initView() {
        binding.stepProgress.addProgressBar(
            ONBOARDING_STEP_NUMBER,
            getScreenWidth(this@ServerSelectionFragment.requireActivity()),
        )
        serverAdapter = ServerAdapter(
            requireContext(),
            currentServerService,
        )
        binding.onboardingRecycler.adapter = serverAdapter
        binding.onboardingRecycler.addItemDecoration(
            DividerItemDecoration(requireContext(), R.drawable.divider),
        )
        // The server is stored before navigating away, so the next screen can read it.
        binding.nextButton.setOnClickListener {
            passServerToConnectScreen()
            navigateToPersonalizingFragment()
        }
    }

    companion object {
        /**
         * Passed to addProgressBar as this screen's step number.
         */
        const val ONBOARDING_STEP_NUMBER = 2
    }
}
