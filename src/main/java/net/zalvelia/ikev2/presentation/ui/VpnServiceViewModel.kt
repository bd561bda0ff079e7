/*
 * Holds observable service state and a command signal, both starting null and reset to null when
 * cleared.
 */
package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VpnServiceViewModel : ViewModel() {

    val vpnServiceState = MutableLiveData<(ServiceStateToUi?)?>(null)
    /**
     * A Unit value acts as a trigger with no payload.
     */
    val vpnServiceCommands = MutableLiveData<(Unit?)>(null)

    override fun onCleared() {
        vpnServiceState.value = null
        vpnServiceCommands.value = null
        super.onCleared()
    }
}
