/*
 * Declares a contract for setting a nullable server to connect and an integer tab.
 */
package net.zalvelia.ikev2.presentation.ui

import net.zalvelia.ikev2.domain.model.Server

interface MainTabUIDelegate {
	
	fun setServerToConnect(server: Server?)
	
	fun setCurrentTab(tab: Int)
	
}
