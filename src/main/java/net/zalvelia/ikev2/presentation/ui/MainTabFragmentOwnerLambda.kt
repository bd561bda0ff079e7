package net.zalvelia.ikev2.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Lambda created for the fragment's activityViewModels delegate; keeps the fragment it was built for.
class MainTabFragmentOwnerLambda(private val fragment: Fragment) : Lambda<ViewModelStoreOwner?>(0), Function0<ViewModelStoreOwner?> {
	override fun invoke(): ViewModelStoreOwner? {
		// Throws when the fragment is detached; using the activity's store lets its fragments
		// share view models.
		return fragment.requireActivity()
	}

	companion object {
		// Gives the captured fragment of the given lambda while the control value is negative, otherwise null.
		@JvmStatic
		fun fragmentOf(o: Any?): Fragment? {
			// The cast runs only here, so a wrong argument type throws only on negative values.
			return if (ControlFlags.branchValue() < 0) {
				(o as MainTabFragmentOwnerLambda).fragment
			} else {
				null
			}
		}
	}
}
