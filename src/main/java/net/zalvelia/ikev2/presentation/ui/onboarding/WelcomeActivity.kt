/*
 * Hosts the onboarding screens, draws its content edge to edge, and keeps the root view clear of
 * the system bars through margins set by an insets listener. On API 33 and above, it asks for the
 * notification permission each time onCreate runs. As the WelcomeDelegate, it turns a product name
 * into a popup dialog and passes both, with itself, its fragment manager and the close callback,
 * to ApphudUtils.startPlan.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import dagger.hilt.android.AndroidEntryPoint
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.ActivityWelcomeBinding
import net.zalvelia.ikev2.domain.subscription.ApphudUtils
import net.zalvelia.ikev2.presentation.ui.CustomPopupDialog

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity<ActivityWelcomeBinding>(), WelcomeDelegate {

    /**
     * Inflates the binding from this activity's own inflater, with no parent view.
     */
    override fun initBinding(): ActivityWelcomeBinding = ActivityWelcomeBinding.inflate(layoutInflater)

    // Applies the system bar insets as margins of the given view
    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The cast inside updateLayoutParams needs the root's layout params to be
        // MarginLayoutParams. For example, a 24 px status bar and 48 px navigation bar give the
        // root top and bottom margins of 24 and 48.
        v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.top
            leftMargin = insets.left
            bottomMargin = insets.bottom
            rightMargin = insets.right
        }
        // Returning CONSUMED stops the insets from reaching child views, so they are not applied
        // twice.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // After enableEdgeToEdge the content sits behind the bars, and this listener moves it back
        // out.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::applyWindowInsets)
        // Request Android OS Notification permission if API level is 33 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The result of the permission request is ignored
            val androidOSNotificationsPermissionLauncher =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ -> }
            // The launcher is registered inside onCreate, before the activity is started, as the
            // Activity Result API requires.
            androidOSNotificationsPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun startPlan(
        productName: String,
        closePaywall: () -> Unit
    ) {
        // The popup shows the purchase message and is built fresh on every call.
        val customDialog = CustomPopupDialog.newInstance(
            getString(R.string.subscription_purchase)
        )

        // The activity is passed twice, once for each of the two parameters it fills.
        ApphudUtils.startPlan(
            productName,
            this@WelcomeActivity,
            this@WelcomeActivity,
            supportFragmentManager,
            customDialog,
            closePaywall
        )
    }


}
