/*
 * Lazy provider that builds an event cache store for case 0 and an event uploader for any other
 * case, reading dependencies only when invoked.
 */
package app.ads

internal class ProviderLambda(
    private val self: Lazy<Any>,
    private val factory: ServiceBundle,
    private val case: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (case) {
            0 -> EventCacheStore(
                (self.value as AppContext).trackingSharedPreferences.value,
                factory.trackingConfig.value
            )
            else -> EventUploader(
                (self.value as AdController2).networkClient(),
                factory.eventCacheStore.value,
                factory.dataTransformer()
            )
        }
    }
}
