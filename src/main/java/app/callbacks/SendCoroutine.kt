/*
 * Emits one interaction to the given mutable source, suspending until emit returns.
 */
package app.callbacks

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource

suspend fun sendCoroutine(it: MutableInteractionSource, t: Interaction) {
    it.emit(t)
}
