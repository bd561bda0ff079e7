/*
 * Immutable record of a verification entry, holding its url, vendor and parameter strings.
 */
package app.ads

data class VerificationModel(
    val url: String,
    val vendor: String,
    val params: String,
)
