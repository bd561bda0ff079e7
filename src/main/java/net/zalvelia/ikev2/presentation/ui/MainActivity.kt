/*
 * Main screen that, when created, sets the root view's margins to the system bar insets and opens
 * the welcome screen while the welcomeOk preference is not true. It sets up Appodeal ads only when
 * no active subscription is found, requests subscription status, and starts the MainViewModel's
 * broadcast and command listeners, server fetch and helper. On each resume it refreshes Apphud
 * user data and runs the subscription check again. As MainDelegate it lets other code start a
 * purchase, showing a progress popup while ApphudUtils handles it.
 */
package net.zalvelia.ikev2.presentation.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.apphud.sdk.Apphud
import com.obravio.subscriptionmanager.SubscriptionManager

import javax.inject.Inject

import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.ActivityMainBinding
import net.zalvelia.ikev2.domain.ads.AppodealUtils
import net.zalvelia.ikev2.domain.subscription.ApphudUtils
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.presentation.ui.onboarding.WelcomeActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>(), MainDelegate {
    @Inject
    lateinit var prefs: SharedPreferences

    private val mainViewModel by viewModels<MainViewModel>()

    override fun initBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Under edge-to-edge the root is moved inside the bars through its margins, and returning
        // CONSUMED keeps the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val systemInsets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = systemInsets.top
            mlp.leftMargin = systemInsets.left
            mlp.bottomMargin = systemInsets.bottom
            mlp.rightMargin = systemInsets.right
            v.layoutParams = mlp
            WindowInsetsCompat.CONSUMED
        }

        // WelcomeActivity opens on top without finishing this one, on every create until welcomeOk
        // is stored as true.
        if (!prefs.getBoolean("welcomeOk", false)) {
            startActivity(Intent(this, WelcomeActivity::class.java))
        }
        // Run right before hasActiveSubscription is read, which decides whether Appodeal is set
        // up.
        SubscriptionUtils.checkActiveSubscription()
        if (!SubscriptionUtils.hasActiveSubscription) {
            AppodealUtils.setupAppodealSDK(getString(R.string.APPODEAL_APP_KEY), this)
        }
        SubscriptionManager.fetchSubscriptionStatus(this)


        initViewModel()
    }

    private fun initViewModel() {
        mainViewModel.startListenBroadcast()
        mainViewModel.observeVpnServiceCommandsTrojan()
        mainViewModel.fetchServers()
        mainViewModel.initHelper()
    }

    override fun onResume() {
        super.onResume()
        Apphud.refreshUserData()
        SubscriptionUtils.checkActiveSubscription()
    }

    override fun startPlan(productName: String, successfulPurchaseCallback: () -> Unit) {
        // Spinner popup with no right button; being non-cancelable, only code can close it, and it
        // goes to ApphudUtils with the fragment manager.
        val customPopupDialog = CustomPopupDialog.newInstance(getString(R.string.subscription_purchase), true)

        ApphudUtils.startPlan(productName,
            this,this, supportFragmentManager, customPopupDialog,
            successfulPurchaseCallback
        )
    }
}
