package app.callbacks

import interaction.Interaction
import interaction.InteractionSource

/**
 * Forwards t to the given source and suspends for as long as emit suspends.
 */
suspend fun sendCoroutine(it: InteractionSource, t: Interaction) {
    it.emit(t)
}
