package net.zalvelia.ikev2.presentation.ui

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this fragment; its host activity must also be annotated.
 */
@AndroidEntryPoint
class MainTabFragment : Fragment(), MainTabUIDelegate {

    // Resolves the shared view model from this fragment's view model source.
    private val shareViewModel: ShareViewModel
        get() = obtainShareViewModel(shareViewModelSource(this)) as ShareViewModel


}
