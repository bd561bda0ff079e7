package net.zalvelia.ikev2.presentation.ui

/**
 * Empty body, so MainTabUIDelegate members come from the superclass or interface defaults.
 */
class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {
}
