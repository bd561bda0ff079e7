package net.zalvelia.ikev2.presentation.ui

class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    /**
     * Casting throws on a null or non-MainTabFragment argument unless the guard value is negative.
     */
    companion object {
        // Hands out the given fragment's shareViewModel delegate while the guard value is non-negative.
        @JvmStatic
        fun shareViewModelOrNull(o: Any?): Lazy<*>? =
            if (ControlFlowGuard.value() >= 0) (o as MainTabFragment).`shareViewModel$delegate` else null
    }
}
