/*
 * Models VPN status as a closed hierarchy, so a `when` over it can be exhaustive; each
 * disconnected case names its reason.
 */
package com.obravio.ramx

sealed class VpnState {
    data object Connected : VpnState()
    data object Connecting : VpnState()
    sealed class Disconnected : VpnState() {
        data object ClientSideError : Disconnected()
        data object Initial : Disconnected()
        /**
         * Lets callers match every configuration failure in one branch.
         */
        sealed class InvalidConfiguration : Disconnected() {
            data object PortMissed : InvalidConfiguration()
            data object WrongFormat : InvalidConfiguration()
        }
        data object RemoteDeclined : Disconnected()
        data object UserTriggered : Disconnected()
    }
}
