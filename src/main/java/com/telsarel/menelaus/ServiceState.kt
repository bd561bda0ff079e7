/*
 * Lists the states a session can report, with Connecting, Connected and Disconnecting standing
 * alone and the Disconnected subtypes saying why the link is down. Because these types are sealed,
 * a check such as is Disconnected matches every reason at once.
 */
package com.telsarel.menelaus

sealed class ServiceState {
    object Disconnecting : ServiceState()

    sealed class Disconnected : ServiceState() {

        object Initial : Disconnected()

        /**
         * PortMissed is the only invalid-configuration case, and it is still a Disconnected state.
         */
        sealed class InvalidConfiguration : Disconnected() {

            object PortMissed : InvalidConfiguration()
        }

        object RemoteDeclined : Disconnected()

        object ClientSideError : Disconnected()

        object UserTriggered : Disconnected()
    }

    object Connecting : ServiceState()

    object Connected : ServiceState()
}
