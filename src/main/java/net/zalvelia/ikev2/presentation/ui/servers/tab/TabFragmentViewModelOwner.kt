package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the view model store of the activity hosting [fragment],
 * so that view models are scoped to that activity.
 */
class TabFragmentViewModelOwner(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException if called while the fragment is not attached to an
        // activity.
        return fragment.requireActivity().viewModelStore
    }
}
