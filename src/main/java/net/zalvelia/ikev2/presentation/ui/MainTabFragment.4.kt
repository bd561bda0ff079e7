package net.zalvelia.ikev2.presentation.ui

import android.view.View
import androidx.fragment.app.viewModels
import binding.FragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import net.zalvelia.ikev2.R

@AndroidEntryPoint
class MainTabFragment : BaseFragment<MainTabViewModel, MainTabIntent, MainTabIntent.Effect>(R.layout.fragment_main_tab), MainTabUIDelegate {

    /**
     * viewModels() scopes the ViewModel to this fragment, so it survives configuration changes and
     * is cleared when the fragment is destroyed.
     */
    override val viewModel: MainTabViewModel by viewModels()

    // The binding is built by a helper that receives both the fragment and its view.
    override fun initBinding(view: View): FragmentBinding {
        return bindMainTab(this, view)
    }
    
}
