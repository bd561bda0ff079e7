/*
 * Runs a purchase screen driven by a view model. On creation it starts two collectors, one for
 * one-shot events and one for UI state. It then sends a PurchaseStarted event built from intent
 * extras and the device id. State updates show or dismiss a progress dialog and an email dialog.
 * One-shot events open a browser link, reveal the dialog's close button, or show a toast and
 * finish. A theme-matched Lottie animation loads asynchronously, and its listener assigns a new
 * progress dialog that holds the animation.
 */
package com.obravio.subscriptionmanager.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieCompositionFactory
import com.obravio.subscriptionmanager.R
import com.obravio.subscriptionmanager.SubscriptionManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ManagerActivity : AppCompatActivity() {

    /**
     * Supplied by Koin's viewModel delegate and created lazily on first access.
     */
    private val managerViewModel: ManagerViewModel by viewModel()
    private var progressDialog: ProgressDialog? = null
    private var emailDialog: EmailDialog? = null

    private fun observeSingleLiveEvents() {
        // Both collectors live in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            managerViewModel.singleEvent.collect {
                when (it) {
                    is SingleLiveEvent.OpenLinkInBrowser -> {
                        val openBrowser = Intent(Intent.ACTION_VIEW, Uri.parse(it.url))
                        startActivity(openBrowser)
                    }
                    SingleLiveEvent.ShowCloseButton -> progressDialog?.showCloseButton()
                    is SingleLiveEvent.FinishActivity -> showToastAndClose(it.message)
                    is SingleLiveEvent.CompletePurchase -> {
                        // The completion message goes into the dialog first, and showToastAndClose
                        // then dismisses that dialog if the activity is resumed.
                        progressDialog?.showPurchaseCompletion(it.message)
                        showToastAndClose(it.message)
                    }
                }
            }
        }
    }

    private fun observeUiUpdates() {
        lifecycleScope.launch {
            managerViewModel.state.collect {
                // A null state is skipped, so nothing changes until the first real state arrives.
                it?.let {
                    if (it.isLoading) {
                        // A dialog set by the Lottie listener is reused. Without one, a dialog
                        // with no animation is created here.
                        when (progressDialog != null) {
                            true -> progressDialog?.show(it.dialogMessage)
                            false -> {
                                // No animation is loaded yet, so the dialog starts without one
                                progressDialog = ProgressDialog(
                                    this@ManagerActivity,
                                    null,
                                    { this@ManagerActivity.finish() })
                                progressDialog?.show(it.dialogMessage)
                            }

                        }
                    } else progressDialog?.dismiss()

                    // Every state that has showingEmailDialog set builds a fresh EmailDialog and
                    // overwrites the stored reference.
                    if (it.showingEmailDialog) showEmailDialog()
                    else emailDialog?.dismiss()
                }
            }
        }
    }

    private fun showEmailDialog() {
        emailDialog = EmailDialog(this@ManagerActivity,
            { managerViewModel.processTheEvent(ManagerViewEvent.EmailEntered(emailDialog?.getEmail() ?: "error")) },
            { finish() })
        emailDialog?.show()
    }

    private fun showToastAndClose(message: String) {
        // Below RESUMED nothing happens: the message is lost and the activity stays open.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            progressDialog?.dismiss()
            Toast.makeText(this@ManagerActivity, message, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    @SuppressLint("HardwareIds", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.manager_activity)
        val intent = intent

        observeSingleLiveEvents()
        observeUiUpdates()

        // Missing extras become price 0 and an empty term.
        managerViewModel.processTheEvent(
            ManagerViewEvent.PurchaseStarted(
                price = intent.getIntExtra("price", 0),
                term = intent.getStringExtra("term") ?: "",
                deviceId = SubscriptionManager.getDeviceId(this)
            )
        )

        // Masking keeps only the night bits of uiMode, so type bits such as UI_MODE_TYPE_NORMAL
        // don't affect the match.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                // The listener runs once the composition has loaded and replaces whatever dialog
                // reference is held then.
                LottieCompositionFactory.fromAsset(this, "timerforpayment.json").addListener {
                    progressDialog = ProgressDialog(
                        this@ManagerActivity,
                        it,
                        { finish() })
                }
            }

            Configuration.UI_MODE_NIGHT_YES -> {
                LottieCompositionFactory.fromAsset(
                    this,
                    "timerforpayment_dark.json"
                ).addListener {
                    progressDialog = ProgressDialog(
                        this@ManagerActivity,
                        it,
                        { finish() })
                }
            }

            // An undefined night mode falls back to the light asset.
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                LottieCompositionFactory.fromAsset(this, "timerforpayment.json").addListener {
                    progressDialog = ProgressDialog(
                        this@ManagerActivity,
                        it,
                        { finish() })
                }
            }
        }
    }

    override fun onDestroy() {
        // Dismisses any open dialog before the activity is torn down.
        progressDialog?.dismiss()
        if (emailDialog != null) emailDialog?.dismiss()
        super.onDestroy()
    }
}
