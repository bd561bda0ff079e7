package net.zalvelia.ikev2.presentation.ui

class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {
    companion object {
        // Hands out the code table only while the holder's state value is negative.
        @JvmStatic
        fun tableOrNull(): ShortArray? {
            // A state of exactly zero also yields null.
            return if (stateHolder.tableState() < 0) codeTable else null
        }
    }
}
