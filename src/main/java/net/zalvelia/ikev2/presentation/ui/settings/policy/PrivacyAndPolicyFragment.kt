/*
 * Loads a page whose address comes from a string resource into a WebView and gives the screen a
 * back button that pops the navigation stack; initBinding binds the layout passed to the base
 * class.
 */
package net.zalvelia.ikev2.presentation.ui.settings.policy

import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.common.BaseFragmentOld
import net.zalvelia.ikev2.databinding.FragmentPrivacyAndPolicyBinding

/**
 * Shows the policy page named by R.string.privacy_policy_url in a WebView.
 */
class PrivacyAndPolicyFragment :
    BaseFragmentOld<FragmentPrivacyAndPolicyBinding>(R.layout.fragment_privacy_and_policy) {
    override fun initBinding(view: View): FragmentPrivacyAndPolicyBinding {
        return FragmentPrivacyAndPolicyBinding.bind(view)
    }

    /**
     * The back listener calls navigateUp, so it returns to whichever destination opened this
     * screen.
     */
    override fun initView() {
        val privacyAndPolicyWeb: WebView = binding.privacyAndPolicyWebView
        privacyAndPolicyWeb.loadUrl(getString(R.string.privacy_policy_url)) //link for the web-based privacy and policy page
        binding.privacyBackBtn.setOnClickListener{
            findNavController().navigateUp()
        }
    }

}
