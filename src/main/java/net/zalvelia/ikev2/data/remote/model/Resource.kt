/*
 * Wraps a network result with a Status, an optional payload and a message; the factories set the
 * status, and only error fills the message.
 */
package net.zalvelia.ikev2.data.remote.model

/**
 * Data holder for responses from network.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> error(msg: String?, data: T): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }
}
