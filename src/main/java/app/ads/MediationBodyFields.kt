package app.ads

/**
 * Mediation name together with the library and adapter versions.
 */
data class MediationBodyFields(
    val mediationName: String,
    val libraryVersion: String,
    val adapterVersion: String,
)
