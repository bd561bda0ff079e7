/*
 * Holds one Compose state that starts null and ignores writes structurally equal to the current
 * value.
 */
package app.compose.state

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class StateHolder {
    val state = mutableStateOf(null, structuralEqualityPolicy())
}
