/*
 * Wraps a snapshot mutable state as a ValueHolder whose resolve reads the current state value each
 * time and ignores the scope.
 */
package app.state.flow

import androidx.compose.runtime.ParcelableSnapshotMutableState

class DynamicValueHolder<T>(
    state: ParcelableSnapshotMutableState<T>,
) : ValueHolder<T> {

    val state: MutableState<T> = state

    override fun resolve(scope: ValueScope): T {
        return state.value
    }

    /**
     * Two holders are equal when their states are equal, and hashCode follows the state to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DynamicValueHolder<*>) {
            return false
        }
        return state == other.state
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "DynamicValueHolder(state=$state)"
    }
}
