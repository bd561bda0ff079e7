/*
 * Holds a URL plus an optional dismiss flag; toString prints it as CBUrl.
 */
package app.ads

data class CbUrl(
    val url: String,
    val shouldDismiss: Boolean?
) {
    override fun toString(): String = "CBUrl(url=$url, shouldDismiss=$shouldDismiss)"
}
