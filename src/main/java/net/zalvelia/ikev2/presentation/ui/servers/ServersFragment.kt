/*
 * Runs the server list screen. It sends taps and setup to ServersViewModel as intents, draws the
 * states that come back, and handles one-time events by navigating, opening a plan, or running an
 * ad flow that ends in a server selection. render swaps the waiting dialog for either the list or
 * an error dialog. The adapter is built once per view and only refreshed after that. All taps
 * share a one-second debounce kept in lastInputTime. The ad flow keeps its handler and dialogs in
 * fields, so onResume and onDestroyView can finish or dismiss them.
 */
package net.zalvelia.ikev2.presentation.ui.servers

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.appodeal.ads.Appodeal
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl
import net.zalvelia.ikev2.data.models.Server
import net.zalvelia.ikev2.data.models.ServerCollection
import net.zalvelia.ikev2.databinding.FragmentServersBinding
import net.zalvelia.ikev2.domain.ads.AdNoCallbackHandler
import net.zalvelia.ikev2.domain.ads.AppodealUtils
import net.zalvelia.ikev2.presentation.ui.CustomPopupDialog
import net.zalvelia.ikev2.presentation.ui.MainDelegate
import net.zalvelia.ikev2.presentation.ui.MainViewModel
import net.zalvelia.ikev2.presentation.utils.DividerItemDecoration

@AndroidEntryPoint
class ServersFragment @Inject constructor() :
    Hilt_ServersFragment<ServersIntent, ServersAction, ServersState, ServersSingleEvent, ServersViewModel, FragmentServersBinding>(
        R.layout.fragment_servers
    ) {

    @Inject
    lateinit var prefs: SharedPreferences

    @Inject
    lateinit var currentServerServiceImpl: CurrentServerServiceImpl

    private var serverListAdapter: ServerListAdapter? = null
    override val viewModel: ServersViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Resolved on first access, so the fragment must be attached then; the cast throws if the
     * activity is not a MainDelegate.
     */
    private val mainDelegate: MainDelegate? by lazy { requireActivity() as MainDelegate }
    private var waitingAdDialog: CustomPopupDialog? = null
    private var closedBeforeAdEndedDialog: CustomPopupDialog? = null
    private var waitingServerDialog: CustomPopupDialog? = null
    private var adNoCallbackHandler: AdNoCallbackHandler? = null
    private var serverErrorDialog: LoadingServersErrorDialog? = null
    /**
     * Time of the last accepted tap, in elapsedRealtime milliseconds; starting at 0 lets the first
     * tap pass.
     */
    private var lastInputTime = 0L
    /**
     * Kept so the pending navigation observer can be removed when it fires or when the view is
     * destroyed.
     */
    private var lifecycleObserverForNavigation: LifecycleEventObserver? = null

    override fun initBinding(view: View): FragmentServersBinding {
        return FragmentServersBinding.bind(view)
    }

    override fun initView() {
        viewModel.processTheIntent(ServersIntent.InitialIntent)

        binding.btnBack.run {
            setOnClickListener {
                // Same debounce as list taps, so a back tap within a second of a server tap is
                // dropped.
                if (isClickable()) {
                    viewModel.processTheIntent(ServersIntent.BackPressed)
                }
            }
        }

        // The callback lives in the activity-scoped MainViewModel but reloads through this
        // fragment's viewModel.
        mainViewModel.setServerErrorCallback {
            viewModel.processTheIntent(ServersIntent.ReloadServerList)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun processSingleEvent(event: ServersSingleEvent) {
        when (event) {
            ServersSingleEvent.NavigateToMainScreen -> {
                // Popping waits for ON_RESUME, so an event that arrives while paused (for example
                // behind an ad) navigates only after returning. A lifecycle already resumed
                // delivers ON_RESUME to the new observer at once.
                if (activity != null && isAdded) {
                    // Leave the screen on the next ON_RESUME of the view lifecycle
                    val observer = LifecycleEventObserver { _, lifecycleEvent ->
                        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                            // Removes itself first so a later resume cannot pop the back stack a
                            // second time.
                            lifecycleObserverForNavigation?.let {
                                viewLifecycleOwner.lifecycle.removeObserver(it)
                            }
                            findNavController().popBackStack()
                        }
                    }
                    lifecycleObserverForNavigation = observer
                    viewLifecycleOwner.lifecycle.addObserver(observer)
                }
            }

            is ServersSingleEvent.ShowFullScreenAd -> {
                showRewardedChooseServer(event.server)
            }

            ServersSingleEvent.ShowGPlayWeeklyPlanSubscription -> {
                showSubscriptionPlan()
            }

            ServersSingleEvent.NavigateToBilling -> {
                findNavController().navigate(
                    R.id.action_servers_fragment_to_billing_fragment
                )
            }
        }
    }

    override fun render(state: ServersState?) {
        when (state) {
            is ServersState.LoadingError -> {
                // Each result state hides the waiting dialog before showing its own content.
                hideWaitingServerDialog()
                showErrorNoServersDialog()
            }

            is ServersState.Loaded -> {
                hideWaitingServerDialog()
                showStateLoaded(state.servers)
            }

            is ServersState.LoadingServersDialogShowing -> {
                showWaitingServerDialog(state.message)
            }

            else -> {}
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showStateLoaded(servers: ServerCollection) {
        // Built only once per view, because onDestroyView clears it; a new view then gets a fresh
        // adapter and a single divider decoration.
        if (serverListAdapter == null) {
            serverListAdapter = ServerListAdapter(
                this,
                requireActivity(),
                requireContext(),
                prefs,
                currentServerServiceImpl
            ) { server ->
                if (isClickable()) {
                    // The flag is set on the shared MainViewModel before the intent is sent.
                    mainViewModel.serverWasSelected = true
                    viewModel.processTheIntent(ServersIntent.ServerClicked(server))
                }
            }
            binding.seversListView.adapter = serverListAdapter
            binding.seversListView.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    R.drawable.divider
                )
            )

            // Null data is shown as an empty list.
            serverListAdapter?.servers = servers.data ?: emptyMap()
        } else {
            serverListAdapter?.servers = servers.data ?: emptyMap()
            // Redraws the whole list, since any entry of the new map may differ.
            serverListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Example: lastInputTime 5000, a tap at 5800 gives 800, not over 1000, so it returns false and
     * the time stays 5000; a tap at 6001 passes and moves it to 6001. Rejected taps never extend
     * the window.
     */
    private fun isClickable(): Boolean {
        val currentInputTime = SystemClock.elapsedRealtime()
        if (currentInputTime - lastInputTime > 1000) {
            lastInputTime = SystemClock.elapsedRealtime()
            return true
        }
        return false
    }

    private fun showWaitingServerDialog(text: String) {
        // A new dialog replaces the reference on every call; an earlier one is not dismissed here.
        waitingServerDialog = CustomPopupDialog.newInstance(
            text,
            true
        )
        if (activity != null && isAdded) {
            // Added at once, so a result that comes before the next frame still finds it to hide.
            waitingServerDialog?.showNow(childFragmentManager, "waitingServerDialog")
        }
    }

    /**
     * Fallback when the rewarded ad does not come. It stops observing, closes the waiting dialog,
     * cancels every post on the shared handler and clears the loaded flag. It then selects the
     * server after an interstitial if one is loaded, or directly otherwise.
     */
    private fun interstitialInsteadOfRewarded(handler: Handler, server: Server) {
        AppodealUtils.rewardedIsLoaded.removeObservers(this)
        if (activity != null && isAdded) {
            if (waitingAdDialog?.isAdded == true) {
                waitingAdDialog?.dismissAllowingStateLoss()
            }
        }
        // A null token removes all callbacks and messages on this handler, including any the ad
        // helper posted with it.
        handler.removeCallbacksAndMessages(null)
        AppodealUtils.rewardedIsLoaded.value = false
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            if (activity != null && isAdded) {
                AppodealUtils.showInterstitial(
                    requireActivity(),
                    "inter_instead_rewarded",
                    null
                ) {
                    viewModel.processTheIntent(ServersIntent.SelectServer(server))
                }
            }
        } else {
            if (activity != null && isAdded) {
                viewModel.processTheIntent(ServersIntent.SelectServer(server))
            }
        }
    }

    /**
     * One second after each resume, if the ad code has raised the flag, it clears the flag and
     * runs the stored selection callback once.
     */
    private fun noCallbackFromAd() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (AppodealUtils.fireNoAdCallbackCallback) {
                AppodealUtils.fireNoAdCallbackCallback = false
                adNoCallbackHandler?.runCallback()
            }
        }, 1_000L)
    }

    /**
     * Shown when the rewarded ad closes early; this path does not select the server.
     */
    private fun rewardedClosedBeforeEnding() {
        if (activity != null && isAdded) {
            closedBeforeAdEndedDialog = CustomPopupDialog.newInstance(
                getString(R.string.to_unlock_this_server_as_a_reward_please_watch_the_video_till_the_end),
                false,
                getString(R.string.ok)
            )
            closedBeforeAdEndedDialog?.show(
                childFragmentManager,
                "closedBeforeAdEndedDialog"
            )
        }
    }

    private fun showRewardedChooseServer(server: Server) {
        waitingAdDialog = CustomPopupDialog.newInstance(
            getString(R.string.picking_the_fastest_server),
            true
        )
        // The same selection is used on reward completion and by adNoCallbackHandler when no ad
        // callback arrives.
        val callback = {
            viewModel.processTheIntent(ServersIntent.SelectServer(server))
        }
        adNoCallbackHandler =
            AdNoCallbackHandler(callback)
        // One handler is shared between the ad helper and the fallback, so the fallback can cancel
        // everything posted on it.
        val interstitialHandler = Handler(Looper.getMainLooper())
        val interstitialInsteadRewarded = {
            interstitialInsteadOfRewarded(
                interstitialHandler,
                server
            )
        }
        AppodealUtils.showRewardedWithWaitingDialog(
            requireActivity(),
            waitingAdDialog,
            this,
            childFragmentManager,
            "click_country_rewarded",
            interstitialHandler,
            interstitialInsteadRewarded,
            { rewardedClosedBeforeEnding() },
            { callback() }
        )
    }

    override fun onResume() {
        super.onResume()
        noCallbackFromAd()
    }

    override fun onDestroyView() {
        // Runs before super, while the child fragment manager and view lifecycle are still usable.
        dismissDialogs()
        serverListAdapter = null
        // Drops a pending pop so it cannot fire for a destroyed view.
        lifecycleObserverForNavigation?.let {
            viewLifecycleOwner.lifecycle.removeObserver(it)
        }
        super.onDestroyView()
    }

    private fun dismissDialogs() {
        val dialogList: List<DialogFragment?> =
            listOf(
                waitingAdDialog,
                waitingServerDialog,
                serverErrorDialog,
                closedBeforeAdEndedDialog,
            )
        // dismissAllowingStateLoss lets dismissal go ahead even after state is saved; dialogs
        // never added are skipped.
        dialogList.forEach { dialog ->
            if (dialog?.isAdded == true) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    private fun showErrorNoServersDialog() {
        // show() after state is saved would throw, so the error dialog is skipped.
        if (isStateSaved) {
            return
        }
        serverErrorDialog = LoadingServersErrorDialog()
        if (activity != null && isAdded) {
            serverErrorDialog?.show(
                childFragmentManager,
                "serverErrorDialog"
            )
        }
    }

    private fun showSubscriptionPlan() {
        // Requests the weekly plan and reloads the server list once it completes.
        mainDelegate?.startPlan(
            "Week",
        ) {
            viewModel.processTheIntent(ServersIntent.ReloadServerList)
        }
    }

    private fun hideWaitingServerDialog() {
        if (activity != null && isAdded) {
            // Only a dialog that is actually added is dismissed, so calling this with no waiting
            // dialog does nothing.
            if (waitingServerDialog?.isAdded == true) {
                waitingServerDialog?.dismissAllowingStateLoss()
            }
        }
    }
}
