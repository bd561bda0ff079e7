/*
 * Asks Google Play services to update the security provider asynchronously and report back to
 * host; any exception is logged, not rethrown.
 */
package app.ads

import com.google.android.gms.security.ProviderInstaller

class ProviderInstallTask(
    val host: ActionHandler
) : Function0<Unit> {
    override fun invoke() {
        try {
            ProviderInstaller.installIfNeededAsync(host.context, host)
        } catch (e: Exception) {
            AdUtils.logError("ProviderInstaller", e)
        }
    }
}
