/*
 * Asks the node's visibility requester to bring the node into view.
 */
package app.callbacks

suspend fun startCoroutine(it: ConnectionNode) {
    it.pending.bringIntoView(null)
}
