/*
 * Holds one shared observable flag that starts false, backed by Compose snapshot state.
 */
package ui.density

import androidx.compose.runtime.mutableStateOf

object ComposeDefaults {
	val isEnabledState = mutableStateOf(false)
}
