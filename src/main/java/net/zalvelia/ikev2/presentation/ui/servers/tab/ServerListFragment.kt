/*
 * Shows the server groups of the activity-scoped ServersViewModel in a RecyclerView through
 * ServerListAdapter. initView builds the adapter and seeds it with data already loaded. It also
 * sends each tapped server to the parent fragment, which must implement ServersUIDelegate.
 * initObserve replaces the adapter's data on every successful non-empty result and redraws.
 * refreshServerList lets other code trigger a new fetch.
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.view.View

import androidx.fragment.app.activityViewModels

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl
import net.zalvelia.ikev2.data.remote.model.Status
import net.zalvelia.ikev2.databinding.FragmentTabBinding
import net.zalvelia.ikev2.presentation.ui.servers.ServersUIDelegate
import net.zalvelia.ikev2.presentation.ui.servers.ServersViewModel
import net.zalvelia.ikev2.presentation.utils.DividerItemDecoration

/*************
 *** ServerListFragment
 *** Responsibility: Displays a list of available servers
 *
 *************/
@AndroidEntryPoint
class ServerListFragment : Hilt_ServerListFragment<FragmentTabBinding>(R.layout.fragment_tab), ShowBannerDelegate {

    /**
     * Scoped to the activity, so other fragments of that activity share the same instance and
     * server list.
     */
    private val viewModel: ServersViewModel by activityViewModels()

    /**
     * Null until initView runs, hence the safe calls.
     */
    private var serverListAdapter: ServerListAdapter? = null

    /**
     * Handed to the adapter, which reads launchCounter from it.
     */
    @Inject
    lateinit var prefs: SharedPreferences

    @Inject
    lateinit var currentServerServiceImpl: CurrentServerServiceImpl

    override fun initBinding(view: View): FragmentTabBinding {
        return FragmentTabBinding.bind(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserve() {
        viewModel.serversLiveData.observe(viewLifecycleOwner) { resource ->
            if (resource.status == Status.SUCCESS) {
                resource.data?.let {
                    it.data?.let { it1 ->
                        if (it1.isNotEmpty()) {
                            serverListAdapter?.servers = it1
                            // The servers setter does not notify the adapter itself, so the redraw
                            // must follow the assignment.
                            serverListAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        serverListAdapter =
            ServerListAdapter(this, requireActivity(), requireContext(), prefs, currentServerServiceImpl) { selectedServer ->
                (parentFragment as ServersUIDelegate).handleServerClicked(selectedServer)
            }
        binding.recyclerView.adapter = serverListAdapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), R.drawable.divider))

        // Seeds the adapter from a successful non-empty result already held by the view model.
        if (viewModel.serversLiveData.value?.status == Status.SUCCESS) {
            if(!viewModel.serversLiveData.value?.data?.data.isNullOrEmpty()) {
                serverListAdapter?.servers = viewModel.serversLiveData.value?.data?.data ?: emptyMap()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshServerList() {
        viewModel.fetchServerList()
        // Redraws at once with the current data; new data arrives later through the observer in
        // initObserve.
        serverListAdapter?.notifyDataSetChanged()
    }
}
