/*
 * Ends a hover by emitting a HoverExitInteraction built from the given enter interaction.
 */
package app.callbacks

import interaction.HoverEnterInteraction
import interaction.HoverExitInteraction

suspend fun wrappedSendCoroutine(section: HoverNode, value: HoverEnterInteraction) {
    val m = HoverExitInteraction(value)
    section.interactionSource.emit(m)
}
