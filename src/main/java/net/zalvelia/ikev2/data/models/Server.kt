/*
 * Holds one server entry built from remote ServerData plus country, free and auto-connect values
 * supplied by the caller. Identity rests only on id: equals and hashCode ignore every other field,
 * so two entries with the same id but different addresses compare equal.
 */
package net.zalvelia.ikev2.data.models

import net.zalvelia.ikev2.data.remote.model.ServerData

data class Server(
    val id: String,
    val ipAddress: String,
    val free: Boolean,
    val countryCode: String,
    val ssConnectionUrl: String,
    var autoConnect: Boolean
) {
    companion object {
        /**
         * Copies host into ipAddress. The country, free and autoConnect values come from the
         * arguments, not from serverObject.
         */
        fun fromObject(serverObject: ServerData, country: String, free: Boolean, autoConnect: Boolean): Server {
            return Server(
                id = serverObject.id,
                ipAddress = serverObject.host,
                free = free,
                countryCode = country,
                ssConnectionUrl = serverObject.ssConnectionUrl,
                autoConnect = autoConnect
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Server) {
            other.id == id
        } else {
            false
        }
    }

    /**
     * Hashing only id keeps hashing consistent with equals, even after autoConnect, the one
     * mutable field, changes.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Server(id=$id, ipAddress=$ipAddress, free=$free, countryCode=$countryCode, ssConnectionUrl=$ssConnectionUrl, autoConnect=$autoConnect)"
    }
}
