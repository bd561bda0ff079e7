/*
 * Drives the VPN connect screen by turning user taps and VPN session changes into intents for
 * ConnectScreenViewModel, then redrawing from the states and one-shot events it sends back. render
 * picks one of two families of state methods based on state.isPremium. The premium family hides
 * the billing button and the session-time layout and shows no banner. The other family shows or
 * hides the bottom banner per state. Navigation, ads, connecting and disconnecting lock the
 * buttons, and settled states unlock them. The switch listener, the state methods and the popup
 * callback share isProgrammaticChange, so switch changes made by code never start a connect or
 * disconnect.
 */
package net.zalvelia.ikev2.presentation.ui.connect

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.obravio.ramx.VpnState
import dagger.hilt.android.AndroidEntryPoint
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.FragmentConnectBinding
import net.zalvelia.ikev2.domain.ads.AdNoCallbackHandler
import net.zalvelia.ikev2.domain.ads.AdsHelperConnectScreen
import net.zalvelia.ikev2.domain.ads.AppodealUtils
import net.zalvelia.ikev2.domain.usecases.MetricsEventSender
import net.zalvelia.ikev2.presentation.ui.MainViewModel
import net.zalvelia.ikev2.presentation.utils.formatTimeForTimer
import javax.inject.Inject

/**
 * The type arguments bind the fragment to its intent, action, state, single-event, view-model and
 * binding types. The overridden initBinding, initView, render and processSingleEvent are the hooks
 * the base class works with.
 */
@AndroidEntryPoint
class ConnectFragment @Inject constructor(): Hilt_ConnectFragment<ConnectScreenIntent, ConnectScreenAction, ConnectScreenState,ConnectScreenSingleEvent, ConnectScreenViewModel, FragmentConnectBinding>(
    R.layout.fragment_connect) {

    /**
     * Both values are passed as the last ConnectionProgressAnimation argument to pick the
     * connecting or the disconnecting animation.
     */
    companion object {
        const val CONNECTING_TYPE = 0
        const val DISCONNECTING_TYPE = 1
    }
    /**
     * Holds the pending navigation observer so that it can remove itself once it fires, and so
     * that onDestroyView can remove it if the view goes first.
     */
    internal var lifecycleObserverForNavigation: LifecycleEventObserver? = null
    /**
     * Scoped to this fragment, so it lives across view recreation but not beyond the fragment.
     */
    override val viewModel: ConnectScreenViewModel by viewModels()
    /**
     * Shared with the activity. It supplies vpnStateToUI, the serverWasSelected flag read in
     * onResume, and the popup callback hook.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Time of the last accepted tap in SystemClock.elapsedRealtime milliseconds. Starting at 0
     * lets the first tap pass once the device has been up for more than a second.
     */
    private var lastInputTime: Long = 0
    /**
     * Null until a connecting or disconnecting state creates one, so every use goes through ?.
     * Later states shift, end or cancel whichever instance was created last.
     */
    private var progressAnimation: ConnectionProgressAnimation? = null
    private var beforeRewardedDialog: BeforeRewardedDialog? = null
    /**
     * Set around every switch change made by code, so the switch listener returns at once instead
     * of sending Connect or Disconnect.
     */
    private var isProgrammaticChange = false
    /**
     * Wraps the same callback handed to the ad as its completion action, so noCallbackFromAd can
     * run it when the ad never reports back.
     */
    private var adNoCallbackHandler: AdNoCallbackHandler? = null

    /* Permission request to create vpn connection */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Every result of the system VPN consent dialog lands here, whichever call launched
            // it.
            onVpnPermissionResult(it)
        }

    /**
     * Binds the layout already inflated from R.layout.fragment_connect, which is passed to the
     * base constructor, rather than inflating a new one.
     */
    override fun initBinding(view: View): FragmentConnectBinding {
        return FragmentConnectBinding.bind(view)
    }

    /**
     * Handles one-shot events that must not replay on re-render, unlike the states passed to
     * render.
     */
    override fun processSingleEvent(event: ConnectScreenSingleEvent) {
        when(event) {

            is ConnectScreenSingleEvent.ShowFullScreenAd -> {
                // The ad type string decides which intent runs when the ad finishes. See
                // showFullScreenAd.
                showFullScreenAd(event.adType)
            }
            ConnectScreenSingleEvent.ShowBeforeRewardedPopup -> {
                showBeforeRewardedPopup()
            }
            is ConnectScreenSingleEvent.AddSessionTime -> {
                // The buttons locked by showFullScreenAd are released only here, or by a later
                // state, after the reward is granted.
                unlockButtons()
                binding.watchAdForTimeLayout.setMaxSessionTime()
            }

            is ConnectScreenSingleEvent.NavigateTo -> {
                // Locking first stops any other tap from being handled while navigation waits for
                // the view to resume.
                lockButtons()
                // The observer attaches to viewLifecycleOwner, which throws when the view is gone,
                // so nothing runs when the fragment is detached.
                if (activity != null && isAdded) {
                    val navAction = event.navAction

                    // 1. Create the observer.
                    lifecycleObserverForNavigation = object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            // Only ON_RESUME acts. The ON_CREATE and ON_START events delivered
                            // while a new observer catches up are ignored.
                            if (event == Lifecycle.Event.ON_RESUME) {

                                // 2. Remove self to prevent this from running again.
                                lifecycleObserverForNavigation?.let { viewLifecycleOwner.lifecycle.removeObserver(it) }

                                // 3. Perform a final safety check.
                                if (findNavController().currentDestination?.id == R.id.connectFragment) {
                                    // 4. Navigate.
                                    findNavController().navigate(navAction)
                                }
                            }
                        }
                    }

                    // 5. Now, add the observer.
                    viewLifecycleOwner.lifecycle.addObserver(lifecycleObserverForNavigation!!)
                }
            }
            is ConnectScreenSingleEvent.UpdateTimer -> {
                // Subscribers have only the main timer. Everyone else also updates the counter in
                // the session-time layout.
                if (event.hasActiveSubscription) {
                    updateCounter(event.timeElapsed)
                }
                else {
                    updateCounters(event.timeElapsed)
                }
            }
        }
    }

    /**
     * A null state, such as one read in onResume before the view model has produced one, draws
     * nothing.
     */
    override fun render(state: ConnectScreenState?) {
        state?: return
        if (state.isPremium) {
            // Subscribers see no ads: a banner shown before the subscription became active is hidden.
            if (activity != null && isAdded) AdsHelperConnectScreen.showBottomBanner(requireActivity(), binding.appodealBannerView.id, false)
            // In the premium branch, ProgressAfterTheAd draws nothing, and no premium method
            // receives showingBottomBanner.
            when (state) {


                is ConnectScreenState.Connected -> {
                    stateConnectedPremium(
                        state.currentServer
                    )
                }
                is ConnectScreenState.Connecting.ProgressConfigWasUploaded -> {
                    stateConnectingProgressConfigWasUploadedPremium(
                        state.currentServer
                    )
                }
                is ConnectScreenState.Connecting.ProgressStartNoConfig -> {
                    stateConnectingProgressStartNoConfigPremium(
                        state.currentServer
                    )
                }
                is ConnectScreenState.Error -> {
                    stateErrorPremium(
                        state.currentServer,  state.toastMessage
                    )
                }
                is ConnectScreenState.Disconnected -> {
                    stateDisconnectedPremium(
                        state.currentServer,

                        )
                }
                is ConnectScreenState.Disconnecting -> {

                    stateDisconnectingPremium(
                        state.currentServer
                    )
                }
                is ConnectScreenState.ShowingDialog -> stateShowingDialog(state.message, state.dialogType, state.adType)
                is ConnectScreenState.Connecting.ProgressAfterTheAd -> {}
                is ConnectScreenState.ShowingReviewPopup -> {
                    stateShowingReviewPopup()
                }
                is ConnectScreenState.Connecting.ProgressStartWithConfig-> {
                    stateConnectingProgressStartWithConfigPremium(
                        state.currentServer
                    )
                }
            }
        }
        else {
            // Each non-premium state method receives showingBottomBanner and passes it to
            // AdsHelperConnectScreen.showBottomBanner, except the Connected state, which leaves
            // the banner as it was.
            when (state) {
                is ConnectScreenState.Connected -> {
                    stateConnected(
                        state.currentServer
                    )
                }
                is ConnectScreenState.Connecting.ProgressConfigWasUploaded -> {
                    stateConnectingProgressConfigWasUploaded(
                        state.currentServer,
                        state.showingBottomBanner,
                    )
                }
                is ConnectScreenState.Connecting.ProgressStartNoConfig -> {
                    stateConnectingProgressStartNoConfig(
                        state.currentServer,
                        state.showingBottomBanner
                    )
                }
                is ConnectScreenState.Error -> {
                    stateError(
                        state.currentServer,
                        state.showingBottomBanner,
                        state.toastMessage
                    )
                }
                is ConnectScreenState.Disconnected -> {
                    stateDisconnected(
                        state.currentServer,
                        state.showingBottomBanner,
                    )
                }
                is ConnectScreenState.Disconnecting -> {
                    stateDisconnecting(
                        state.currentServer,
                        state.showingBottomBanner,

                    )
                }
                is ConnectScreenState.Connecting.ProgressAfterTheAd -> {
                    // Continues the connecting animation that was paused for the ad.
                    progressAfterTheAdWasWatched()

                }
                is ConnectScreenState.ShowingDialog -> stateShowingDialog(state.message, state.dialogType, state.adType)
                is ConnectScreenState.ShowingReviewPopup -> {
                    stateShowingReviewPopup()
                }
                is ConnectScreenState.Connecting.ProgressStartWithConfig-> {
                    stateConnectingProgressStartWithConfig(
                        state.currentServer,
                        state.showingBottomBanner
                    )
                }
            }
        }
    }


    /**
     * Showing a DialogFragment after onSaveInstanceState would commit a transaction on a saved
     * state, so the popup is skipped in that case. The instance is kept so that onDestroyView can
     * dismiss it.
     */
    private fun showBeforeRewardedPopup() {
        if (isStateSaved) {
            return
        }
        beforeRewardedDialog = BeforeRewardedDialog()
        if (activity != null && isAdded) {
            beforeRewardedDialog?.show(childFragmentManager, "BeforeRewardedDialog")
        }
    }

    /**
     * Called through the callback registered on mainViewModel in initView. The buttons are
     * unlocked for every type. Type 0 unchecks the switch inside the isProgrammaticChange window,
     * so no Disconnect is sent. Types 1 and 2 are forwarded unchanged, and any other value only
     * unlocks.
     */
    private fun composeRewardedPopupCallback(type: Int) {
        unlockButtons()
        when(type) {
            0 -> {
                isProgrammaticChange = true
                binding.connectSwitch.isChecked = false
                isProgrammaticChange = false

            }
            1 -> {
                viewModel.processTheIntent(ConnectScreenIntent.BeforeRewardedPopUpClosed(1))
            }
            2 -> {
                viewModel.processTheIntent(ConnectScreenIntent.BeforeRewardedPopUpClosed(2))
            }
        }
    }

    /**
     * Needs an attached fragment with a live view, because viewLifecycleOwner throws without one.
     * Each of the four recognised ad types pairs a completion intent with
     * AdWasClosedBeforeCompletion for an early close, except the country list, which ignores an
     * early close. The completion callback is also stored in adNoCallbackHandler as a fallback.
     */
    private fun showFullScreenAd(adType: String?) {
        if (activity != null && view != null && isAdded) {
            lockButtons()
            when(adType) {
                "click_connect_rewarded" -> {
                    val callback: () -> Unit = { viewModel.processTheIntent(ConnectScreenIntent.ConnectAfterTheAd) }
                    adNoCallbackHandler = AdNoCallbackHandler(callback)

                    AdsHelperConnectScreen.showFullScreenAd(
                        requireActivity(),
                        adType,
                        this,
                        viewLifecycleOwner,
                        progressAnimation,
                        { callback() },
                        { viewModel.processTheIntent(ConnectScreenIntent.AdWasClosedBeforeCompletion(it)) }
                    )
                }

                "click_disconnect" -> {
                    val callback: () -> Unit = { viewModel.processTheIntent(ConnectScreenIntent.CompleteDisconnecting) }
                    adNoCallbackHandler = AdNoCallbackHandler(callback)
                    AdsHelperConnectScreen.showFullScreenAd(
                        requireActivity(),
                        adType,
                        this,
                        viewLifecycleOwner,
                        progressAnimation,
                        { callback() },
                        { viewModel.processTheIntent(ConnectScreenIntent.AdWasClosedBeforeCompletion(it)) }
                    )
                }

                "rewarded_extend_session_time" -> {
                    // Puts the add-time button into its waiting look. If the ad is closed early,
                    // stateShowingDialog makes the button active again.
                    binding.watchAdForTimeLayout.waitingStateAddTimeBtn()
                    val callback: () -> Unit = { viewModel.processTheIntent(ConnectScreenIntent.AddTimeAfterTheAd) }
                    adNoCallbackHandler = AdNoCallbackHandler(callback)

                    AdsHelperConnectScreen.showFullScreenAd(
                        requireActivity(),
                        adType,
                        this,
                        viewLifecycleOwner,
                        progressAnimation,
                        { callback() },
                        { viewModel.processTheIntent(ConnectScreenIntent.AdWasClosedBeforeCompletion(it)) }
                    )
                }

                "click_country_list" -> {

                    // No progress animation is passed here, and an early close does nothing, so
                    // only a completed ad leads to the servers list.
                    val callback: () -> Unit = { viewModel.processTheIntent(ConnectScreenIntent.NavigateToServersListAfterTheAd) }
                    adNoCallbackHandler = AdNoCallbackHandler(callback)
                    AdsHelperConnectScreen.showFullScreenAd(
                        requireActivity(),
                        adType,
                        this,
                        viewLifecycleOwner,
                        null,
                        { callback() },
                        { }
                    )
                }
            }
        }

    }


    /**
     * Called from onResume. After 2000 ms on the main looper, it runs the stored ad callback only
     * if AppodealUtils has raised fireNoAdCallbackCallback. The flag is cleared before the
     * callback runs, so one raised flag triggers at most one run, even when several resumes posted
     * checks.
     */
    private fun noCallbackFromAd() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (AppodealUtils.fireNoAdCallbackCallback) {
                    AppodealUtils.fireNoAdCallbackCallback = false
                    // The handler is already set up and knows what to do.
                    adNoCallbackHandler?.runCallback()
                }
            }, 2000L
        )
    }

    /**
     * One debounce window is shared by all buttons. For example, with an accepted tap at 5000 ms,
     * a tap at 5600 gives 600, which is rejected, and lastInputTime stays 5000. A tap at 6100
     * gives 1100, which is accepted and moves the window to 6100. Rejected taps never extend the
     * window.
     */
    private fun isClickable(): Boolean {
        val t1 = SystemClock.elapsedRealtime() - lastInputTime
        return if (t1 > 1000) {
            lastInputTime = SystemClock.elapsedRealtime()
            true
        } else {
            false
        }
    }

    /**
     * Disconnected look: only the tap-to-connect button is shown, and the session-time layout is
     * hidden as well.
     */
    private fun showTTCBtnHideTextAndIcon() {
        binding.apply {
            tapToConnectBtn.visibility = VISIBLE
            connectionIcon.visibility = GONE
            connectionText.visibility = GONE
            watchAdForTimeLayout.visibility = GONE
        }
    }

    /**
     * Leaves the session-time layout alone. stateConnected shows it and the premium states hide
     * it.
     */
    private fun hideTTCBtnShowTextAndIcon() {
        binding.apply {
            tapToConnectBtn.visibility = GONE
            connectionIcon.visibility = VISIBLE
            connectionText.visibility = VISIBLE
        }
    }

    /**
     * Subscriber variant: only the main timer text is written.
     */
    private fun updateCounter(timeElapsed: Long) {
        if (activity != null && isAdded) {
            binding.connectionTimer.text = formatTimeForTimer(timeElapsed)
        }
    }
    /**
     * Free-user variant: the main timer and the session-time layout both get the same elapsed
     * value.
     */
    private fun updateCounters(timeElapsed: Long) {
       if (activity != null && isAdded) {
            binding.apply {
                connectionTimer.text = formatTimeForTimer(timeElapsed)
                binding.watchAdForTimeLayout.updateTimer(timeElapsed)
            }
        }
    }

    /**
     * server.first is a drawable resource id, with 0 meaning none, in which case the background
     * colour resource is shown instead. A null server name becomes empty text.
     */
    private fun setCurrentServer(server: Pair<Int, String?>) {
        binding.selectedServerIcon.setImageResource(if (server.first != 0) server.first else R.color.colorBackgroundSecondary)
        binding.selectedServerText.text = server.second ?: ""
    }

    /**
     * The same five controls are toggled here and in unlockButtons, and both do nothing when the
     * fragment is detached.
     */
    private fun lockButtons() {
        if (activity != null && isAdded) {
            binding.apply {
                connectSwitch.isEnabled = false
                tapToConnectBtn.isEnabled = false
                chooseServerBtn.isEnabled = false
                billingBtn.isEnabled = false
                settingsBtn.isEnabled = false
            }
        }
    }

    private fun unlockButtons() {
        if (activity != null && isAdded) {
            binding.apply {
                connectSwitch.isEnabled = true
                tapToConnectBtn.isEnabled = true
                chooseServerBtn.isEnabled = true
                billingBtn.isEnabled = true
                settingsBtn.isEnabled = true
            }
        }
    }

    /**
     * FragmentViewInitialized is sent before the listeners are attached.
     */
    override fun initView() {
        viewModel.processTheIntent(ConnectScreenIntent.FragmentViewInitialized)
        binding.apply {
            connectSwitch.setOnCheckedChangeListener { _, isChecked ->
                // To prevent feedback loop when UI updates switch state
                if (isProgrammaticChange) return@setOnCheckedChangeListener
                // A tap less than a second after the previous accepted input flips the switch back
                // inside the isProgrammaticChange window. The listener therefore returns early on
                // that second change too, and nothing is sent.
                if (!isClickable()) {
                    // Revert state and return if clicked too fast
                    if (activity != null && isAdded) {
                        isProgrammaticChange = true;
                        connectSwitch.isChecked = !isChecked; // Revert on invalid click
                        isProgrammaticChange = false;
                    }
                    return@setOnCheckedChangeListener
                }
                // When consent is already held, Connect is sent straight away. Otherwise the
                // dialog result decides, in onVpnPermissionResult.
                if (isChecked) {
                    // User intends to connect.
                    requestVpnPermission {

                        viewModel.processTheIntent(ConnectScreenIntent.Connect)

                    }
                } else { // User unchecked the switch.
                    viewModel.processTheIntent(ConnectScreenIntent.Disconnect)

                }
            }
            tapToConnectButton.setOnClickListener {
                // This only checks the switch, so the connect flow runs through the switch
                // listener, including its permission request and its tap debounce (a debounce
                // here too would make the switch reject this same tap).
                binding.connectSwitch.isChecked = true
            }

            // The settings, billing, server and add-time controls share the one-second debounce of
            // isClickable, so a quick tap right after the switch is dropped.
            settingsBtn.setOnClickListener {
                if (isClickable()) {
                    viewModel.processTheIntent(ConnectScreenIntent.OpenSettings)
                }
            }

            billingBtn.setOnClickListener {
                if (isClickable()) {
                    viewModel.processTheIntent(ConnectScreenIntent.OpenBilling)
                }
            }

            chooseServerBtn.setOnClickListener {
                if (isClickable()) {
                    viewModel.processTheIntent(ConnectScreenIntent.ChooseServer)
                }
            }

            watchAdForTimeLayout.setWatchAdListener {
                if (isClickable()) {
                    viewModel.processTheIntent(ConnectScreenIntent.ExtendSessionTime)
                }
            }

            // Routes the result of the before-rewarded popup, which is shown from this fragment,
            // back through the activity-scoped view model.
            mainViewModel.setConnectPopupCallback {
                composeRewardedPopupCallback(it)
            }
        }
    }

    /**
     * Observing in onCreate with the fragment, not the view, as owner registers the observer once
     * per fragment instance and keeps it across view recreation. LiveData delivers only while the
     * fragment is at least STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeVpnSessionStates()
    }

    private fun observeVpnSessionStates() {
        //observer for vpn session
        mainViewModel.vpnStateToUI.observe(this) { vpnState ->
            when (vpnState) {
                // --- Connected ---
                VpnState.Connected -> {
                    // The VPN session reached Connected. The view model decides the next screen
                    // state from this intent.
                    viewModel.processTheIntent(ConnectScreenIntent.VpnServiceConnected)
                }
                // --- Disconnected ---
                is VpnState.Disconnected.UserTriggered -> {
                    // Only a user-triggered disconnect counts as a normal end. The three error
                    // causes below all map to VpnServiceError, and any other VpnState is ignored.
                    viewModel.processTheIntent(ConnectScreenIntent.VpnServiceDisconnected)

                    // The session-time layout is told the session ended only while the fragment is
                    // resumed.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        binding.watchAdForTimeLayout.endOfTheSession()
                    }
                }
                is VpnState.Disconnected.RemoteDeclined -> {
                    viewModel.processTheIntent(ConnectScreenIntent.VpnServiceError)
                }

                is VpnState.Disconnected.ClientSideError -> {
                    viewModel.processTheIntent(ConnectScreenIntent.VpnServiceError)

                }


                is VpnState.Disconnected.InvalidConfiguration -> {
                    viewModel.processTheIntent(ConnectScreenIntent.VpnServiceError)

                }

                else -> {}
            }
        }
    }

    /* Report the result of the vpn permission request */
    private fun onVpnPermissionResult(result: ActivityResult) {
        // Result codes other than OK and CANCELED do nothing, and a cancel only records the
        // metric.
        if (result.resultCode == RESULT_OK) {
            MetricsEventSender.permissionGrantedEvent()
            // Consent given: the connect that asked for it goes on.
            viewModel.processTheIntent(ConnectScreenIntent.Connect)

        } else if (result.resultCode == RESULT_CANCELED) {
            MetricsEventSender.permissionDeclinedEvent()

        }
    }
    /* Call system dialog for accept vpn connection */
    private fun requestVpnPermission(function: () -> Unit) {
        // VpnService.prepare returns null when the app already holds VPN consent, and otherwise
        // returns the intent for the system consent dialog.
        val intent = VpnService.prepare(requireContext())
        if (intent != null) {
            MetricsEventSender.askForPermissionEvent()
            permissionLauncher.launch(intent)
        } else {
            function()
        }
    }

    /**
     * Moves the animation past the ad-watching stage and continues it. Nothing happens if no
     * animation was created.
     */
    private fun progressAfterTheAdWasWatched() {
        if(activity != null && isAdded) {
            progressAnimation?.shiftProgressStartingToWatchAd()
            progressAnimation?.resume()
        }
    }

    /**
     * The popup is dismissed allowing state loss because this can run after the instance state was
     * saved. The pending navigation observer is removed so that it cannot fire on a later view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.processTheIntent(ConnectScreenIntent.FragmentDestroyed)
        beforeRewardedDialog?.dismissAllowingStateLoss()
        lifecycleObserverForNavigation?.let { viewLifecycleOwner.lifecycle.removeObserver(it) }
    }

    /**
     * Re-renders the current state because the view may have been rebuilt or covered by an ad
     * while states arrived.
     */
    override fun onResume() {
        super.onResume()
        render(viewModel.state.value)
        viewModel.processTheIntent(ConnectScreenIntent.UpdateCurrentServer)
        // The flag is cleared before use so a selection is reported only once. The selection
        // counts as "with ad" only when the VPN is currently connected.
        if(mainViewModel.serverWasSelected) {
            mainViewModel.serverWasSelected = false
            val isWithAd = mainViewModel.vpnStateToUI.value == VpnState.Connected
            viewModel.processTheIntent(ConnectScreenIntent.ServerWasSelected(isWithAd))
        }
        viewModel.processTheIntent(ConnectScreenIntent.ShowBottomBanner)
        // Buttons are unlocked only when the VPN is in a settled state, connected or disconnected,
        // so a resume during connecting leaves them locked.
        if (mainViewModel.vpnStateToUI.value is VpnState.Connected || mainViewModel.vpnStateToUI.value is VpnState.Disconnected) {
            unlockButtons()
        }
        // Schedules the delayed check for an ad that never reported back.
        noCallbackFromAd()
    }
    /**
     * Only AdWasClosedBeforeCompletion shows anything. Tapping OK sends SetNextStateAfterDialog,
     * which lets the view model leave the dialog state.
     */
    private fun stateShowingDialog(message: String, dialogType: ConnectScreenViewModel.DialogType, adType: String?) {
        when(dialogType) {
            is ConnectScreenViewModel.DialogType.AdWasClosedBeforeCompletion -> {

                if ("rewarded_extend_session_time" == adType) binding.watchAdForTimeLayout.activeStateAddTimeBtn()
                AppodealUtils.showAlertDialog(
                    this.requireContext(),
                    message,
                    getString(R.string.ok),
                    {
                        viewModel.processTheIntent(
                            ConnectScreenIntent.SetNextStateAfterDialog
                        ) })
            }
            ConnectScreenViewModel.DialogType.SomeDialog -> {}
        }
    }

    /**
     * The callback passed here sends DisconnectingAfterReview, so the disconnect continues only
     * through the review popup's callback.
     */
    private fun stateShowingReviewPopup() {
        ReviewPopupHelper.showReviewPopup(
            requireContext(),
            requireActivity(),
            this,
            {
                viewModel.processTheIntent(ConnectScreenIntent.DisconnectingAfterReview)
            }
        )
    }

    /**
     * Shows the connected state UI.
     */
    private fun stateConnected(server: Pair<Int, String?>) {

        // Ends the connecting animation, then checks the switch within the isProgrammaticChange
        // window, so a connect that started elsewhere does not send a second Connect.
        if (activity != null && isAdded) {
            progressAnimation?.end()
            setCurrentServer(server)
            if (!binding.connectSwitch.isChecked) {
                isProgrammaticChange = true
                binding.connectSwitch.isChecked = true
                isProgrammaticChange = false
            }
            binding.watchAdForTimeLayout.visibility = VISIBLE

            binding.connectionIcon.setImageResource(R.drawable.connection_signal_4)
            binding.connectionText.text = getString(R.string.connected)
            hideTTCBtnShowTextAndIcon() // Ensure text/icon are shown
            unlockButtons()
            binding.billingBtn.visibility = VISIBLE
            if (activity != null && isAdded) {
                binding.watchAdForTimeLayout.activeStateAddTimeBtn()
            }
        }
    }

    /**
     * Shows the disconnecting state UI.
     */
    private fun stateDisconnecting(
        server: Pair<Int, String?>, showingBottomBanner: Boolean
    ) {
        // The previous animation is cancelled before a new disconnecting animation is stored, so
        // two animations never share the binding.
        if (activity != null && isAdded) {
            lockButtons()

            // --- Show Progress Bar, Hide Other UI ---
            binding.watchAdForTimeLayout.visibility = GONE
            binding.connectionIcon.setImageResource(R.drawable.connection_clock) // Set initial icon
            binding.connectionText.text = getString(R.string.waiting)
            progressAnimation?.cancel()
            ConnectionProgressAnimation(
                view,
                requireContext().applicationContext,
                binding,
                0,
                100, DISCONNECTING_TYPE
            ).also { progressAnimation = it }.startDisconnectingAnimation()
            setCurrentServer(server)

            // --- Billing Button State ---


            binding.billingBtn.visibility = VISIBLE
            AdsHelperConnectScreen.showBottomBanner(
                requireActivity(),
                binding.appodealBannerView.id,
                showingBottomBanner
            )

        }
    }

    /**
     * Shows the error state UI.
     */
    private fun stateError(
        server: Pair<Int, String?>, showingBottomBanner: Boolean, toastMessage: String?
    ) {
        // Resets the switch without sending Disconnect, unlocks the controls for a retry, and
        // zeroes both counters. The toast appears only when the state carries a message.
        if (activity != null && isAdded) {
            binding.apply {
                // --- Show Error UI ---
                tapToConnectBtn.visibility = GONE
                connectionIcon.visibility = VISIBLE
                connectionText.visibility = VISIBLE
                connectionIcon.setImageResource(R.drawable.connection_error) // Set error icon
                connectionText.text = getString(R.string.connection_error) // Set error text

                // --- Reset Switch State ---
                isProgrammaticChange = true
                connectSwitch.isChecked = false // Ensure switch is off
                isProgrammaticChange = false

                watchAdForTimeLayout.visibility = GONE
            }

            setCurrentServer(server) // Show the server that caused the error (or last attempted)
            unlockButtons() // Unlock buttons to allow retry or server change
            progressAnimation?.cancel()
            // --- Billing Button State ---
            binding.billingBtn.visibility = VISIBLE
            AdsHelperConnectScreen.showBottomBanner(
                requireActivity(),
                binding.appodealBannerView.id,
                showingBottomBanner
            )
            toastMessage?.let { showToast(it) }
            updateCounters(0)
        }
    }


    /**
     * Shows the disconnected state UI.
     */
    private fun stateDisconnected(
        server: Pair<Int, String?>,
        showingBottomBanner: Boolean,
    ) {
        // Both counters are reset to 0 together with the switch, so a later connect starts
        // counting from zero.
        if (activity != null && isAdded) {
            showTTCBtnHideTextAndIcon() // ONLY show TTC button, hide others

            // --- Turn Switch OFF Programmatically ---
            isProgrammaticChange = true
            binding.connectSwitch.isChecked = false
            updateCounters(0)
            isProgrammaticChange = false

            // --- Set Default Server ---
            setCurrentServer(server) // Sets the icon and text based on the provided default
            binding.billingBtn.visibility = VISIBLE
            AdsHelperConnectScreen.showBottomBanner(
                requireActivity(),
                binding.appodealBannerView.id,
                showingBottomBanner
            )
            unlockButtons()
        }
    }

    /**
     * Differs from the no-config variant only in passing false to startProgressAnimation. The
     * no-config path passes true and is later advanced by
     * stateConnectingProgressConfigWasUploaded.
     */
    private fun stateConnectingProgressStartWithConfig(
        server: Pair<Int, String?>,
        showingBottomBanner: Boolean,
    ) {
        if (activity != null && isAdded) {
            lockButtons()
            // --- Initial UI Setup ---
            binding.apply {
                hideTTCBtnShowTextAndIcon()
                connectionIcon.setImageResource(R.drawable.connection_clock) // Set initial icon
                connectionText.text = getString(R.string.waiting) // Set initial text
            }
            setCurrentServer(server)
            ConnectionProgressAnimation(
                view,
                requireContext().applicationContext,
                binding,
                0,
                100, CONNECTING_TYPE
            ).also { progressAnimation = it }.startProgressAnimation(false)
            binding.billingBtn.visibility = VISIBLE
            AdsHelperConnectScreen.showBottomBanner(
                requireActivity(),
                binding.appodealBannerView.id,
                showingBottomBanner
            )
        }
    }
    /**
     * Starts a fresh connecting animation with true. The ConfigWasUploaded state later shifts this
     * same instance.
     */
    private fun stateConnectingProgressStartNoConfig(
        server: Pair<Int, String?>,
        showingBottomBanner: Boolean
    ) {
        if (activity != null && isAdded) {
            lockButtons()
            // --- Initial UI Setup ---
            binding.apply {
                hideTTCBtnShowTextAndIcon()
                connectionIcon.setImageResource(R.drawable.connection_clock) // Set initial icon
                connectionText.text = getString(R.string.waiting) // Set initial text
            }
            setCurrentServer(server)
            ConnectionProgressAnimation(
                view,
                requireContext().applicationContext,
                binding,
                0,
                100, CONNECTING_TYPE
            ).also { progressAnimation = it }.startProgressAnimation(true)
            // --- Billing Button State ---
            binding.billingBtn.visibility = VISIBLE
            AdsHelperConnectScreen.showBottomBanner(
                requireActivity(),
                binding.appodealBannerView.id,
                showingBottomBanner
            )
        }
    }

    /**
     * Shifts the existing animation instead of creating one, so it depends on an earlier
     * connecting state having set progressAnimation.
     */
    private fun stateConnectingProgressConfigWasUploaded(
        server: Pair<Int, String?>,
        showingBottomBanner: Boolean
    ) {
        if (activity != null && isAdded) {

            progressAnimation?.shiftProgressConfigIsReady()
            setCurrentServer(server)

            // --- Billing Button State ---
            binding.billingBtn.visibility = VISIBLE
            AdsHelperConnectScreen.showBottomBanner(
                requireActivity(),
                binding.appodealBannerView.id,
                showingBottomBanner
            )
        }
    }

    /**
     * Premium counterpart of stateConnectingProgressConfigWasUploaded, without the banner and with
     * the billing button hidden.
     */
    private fun stateConnectingProgressConfigWasUploadedPremium(
        server: Pair<Int, String?>
    ) {
        if (activity != null && isAdded) {

            progressAnimation?.shiftProgressConfigIsReady()
            setCurrentServer(server)

            // --- Billing Button State ---
            binding.billingBtn.visibility = GONE
        }
    }

    /**
     * Like stateConnected, but the session-time layout and the billing button are hidden, and the
     * add-time button is never activated.
     */
    private fun stateConnectedPremium(server: Pair<Int, String?>) {

        if (activity != null && isAdded) {

            setCurrentServer(server)
            progressAnimation?.end()

            if (!binding.connectSwitch.isChecked) {
                isProgrammaticChange = true
                binding.connectSwitch.isChecked = true
                isProgrammaticChange = false
            }
            binding.connectionIcon.setImageResource(R.drawable.connection_signal_4)
            binding.connectionText.text = getString(R.string.connected)
            binding.watchAdForTimeLayout.visibility = GONE
            hideTTCBtnShowTextAndIcon() // Ensure text/icon are shown
            unlockButtons()
            binding.billingBtn.visibility = GONE
        }
    }

    /**
     * Shows the disconnecting state UI.
     */
    private fun stateDisconnectingPremium(
        server: Pair<Int, String?>,
    ) {
        // Unlike the free-user version, this cancels the animation without starting a
        // disconnecting one.
        if (activity != null && isAdded) {
            lockButtons()

            // --- Show Progress Bar, Hide Other UI ---
            binding.watchAdForTimeLayout.visibility = GONE
            binding.connectionIcon.setImageResource(R.drawable.connection_clock) // Set initial icon
            binding.connectionText.text = getString(R.string.waiting)
            progressAnimation?.cancel()
            setCurrentServer(server)
            binding.billingBtn.visibility = GONE
        }
    }

    /**
     * Shows the disconnected state UI.
     */
    private fun stateDisconnectedPremium(
        server: Pair<Int, String?>,
    ) {
        // Only the main timer is reset, because subscribers do not see the session-time layout.
        if (activity != null && isAdded) {
            showTTCBtnHideTextAndIcon() // ONLY show TTC button, hide others

            // --- Turn Switch OFF Programmatically ---
            isProgrammaticChange = true
            binding.connectSwitch.isChecked = false
            isProgrammaticChange = false

            // --- Set Default Server ---
            setCurrentServer(server) // Sets the icon and text based on the provided default
            updateCounter(0)
            // --- Billing Button State ---
            binding.billingBtn.visibility = GONE
            unlockButtons()
        }
    }

    /**
     * Shows the error state UI.
     */
    private fun stateErrorPremium(
        server: Pair<Int, String?>, toastMessage: String?
    ) {
        // Premium counterpart of stateError. It resets only the main timer and keeps the billing
        // button hidden.
        if (activity != null && isAdded) {
            binding.apply {
                // --- Show Error UI ---
                tapToConnectBtn.visibility = GONE
                connectionIcon.visibility = VISIBLE
                connectionText.visibility = VISIBLE
                connectionIcon.setImageResource(R.drawable.connection_error) // Set error icon
                connectionText.text = getString(R.string.connection_error) // Set error text

                // --- Reset Switch State ---
                isProgrammaticChange = true
                connectSwitch.isChecked = false // Ensure switch is off
                isProgrammaticChange = false

                watchAdForTimeLayout.visibility = GONE
            }

            setCurrentServer(server) // Show the server that caused the error (or last attempted)
            unlockButtons() // Unlock buttons to allow retry or server change
            progressAnimation?.cancel()
            // --- Billing Button State ---
            binding.billingBtn.visibility = GONE
            toastMessage?.let { showToast(it) }
            updateCounter(0)
        }
    }

    /**
     * Helper to display Toast messages.
     */
    private fun showToast(message: String) {
        // requireContext throws when the fragment is detached. Every caller shown here checks
        // isAdded first.
        Toast.makeText(
            requireContext(), message, Toast.LENGTH_LONG
        ).show()
    }

    private fun stateConnectingProgressStartWithConfigPremium(
        server: Pair<Int, String?>
    ) {
        // Premium counterpart of stateConnectingProgressStartWithConfig, with the billing button
        // hidden and no banner.
        if (activity != null && isAdded) {
            lockButtons()
            // --- Initial UI Setup ---
            binding.apply {
                hideTTCBtnShowTextAndIcon()
                connectionIcon.setImageResource(R.drawable.connection_clock) // Set initial icon
                connectionText.text = getString(R.string.waiting) // Set initial text
            }
            setCurrentServer(server)
            ConnectionProgressAnimation(
                view,
                requireContext().applicationContext,
                binding,
                0,
                100, CONNECTING_TYPE
            ).also { progressAnimation = it }.startProgressAnimation(false)
            binding.billingBtn.visibility = GONE
        }
    }

    private fun stateConnectingProgressStartNoConfigPremium(
        server: Pair<Int, String?>
    ) {
        // Premium counterpart of stateConnectingProgressStartNoConfig, also starting the animation
        // with true.
        if (activity != null && isAdded) {
            lockButtons()
            // --- Initial UI Setup ---
            binding.apply {
                hideTTCBtnShowTextAndIcon()
                connectionIcon.setImageResource(R.drawable.connection_clock) // Set initial icon
                connectionText.text = getString(R.string.waiting) // Set initial text
            }
            setCurrentServer(server)
            ConnectionProgressAnimation(
                view,
                requireContext().applicationContext,
                binding,
                0,
                100, CONNECTING_TYPE
            ).also { progressAnimation = it }.startProgressAnimation(true)
            // --- Billing Button State ---
            binding.billingBtn.visibility = GONE
        }
    }
}
