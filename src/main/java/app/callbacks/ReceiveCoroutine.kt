/*
 * Forwards a hover-enter interaction to the hover node's interaction source.
 */
package app.callbacks

import interaction.HoverEnterInteraction

suspend fun receiveCoroutine(section: HoverNode, it: HoverEnterInteraction) {
    section.interactionSource.emit(it)
}
