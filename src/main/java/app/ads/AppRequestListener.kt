package app.ads

/**
 * Callback that hands its app request back to the owning controller when a result arrives.
 */
class AppRequestListener(
    val owner: AdController,
    val marker: AppRequest
) {
    fun onResult(response: String) {
        // The owner receives the stored request, not the response text.
        owner.processRequest(marker)
    }
}
