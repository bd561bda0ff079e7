/*
 * Holds a status code and an optional body, which toString prints byte by byte.
 */
package app.ads

data class NetworkServerResponse(val statusCode: Int, val data: ByteArray?) {

    override fun toString(): String {
        return "CBNetworkServerResponse(" +
                "statusCode=" + statusCode +
                ", data=" + data?.contentToString() +
                ")"
    }
}
