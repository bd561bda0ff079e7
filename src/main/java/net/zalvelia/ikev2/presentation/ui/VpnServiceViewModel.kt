package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.c1_2
import androidx.lifecycle.i0_2

class VpnServiceViewModel : c1_2() {

    val vpnServiceState = i0_2<(ServiceStateToUi?)?>(null)
    val vpnServiceCommands = i0_2<(Unit?)>(null)

    /**
     * Both holders are reset to null before teardown.
     */
    override fun onCleared() {
        vpnServiceState.h(null)
        vpnServiceCommands.h(null)
        super.onCleared()
    }
}
