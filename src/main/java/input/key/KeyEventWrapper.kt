/*
 * Wraps an Android KeyEvent so equality, hashing and text all follow the wrapped native event.
 */
package input.key

import android.view.KeyEvent

class KeyEventWrapper(
	val nativeKeyEvent: KeyEvent,
) {
	override fun equals(other: Any?): Boolean {
		return other is KeyEventWrapper && nativeKeyEvent == other.nativeKeyEvent
	}
	
	override fun hashCode(): Int = nativeKeyEvent.hashCode()

	override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
