/*
 * Holds a screen's state as a StateFlow that starts as null, plus a shared flow of one-off events.
 * Subclasses implement processTheIntent and handleAction.
 */
package net.zalvelia.ikev2.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<
        INTENT : ViewIntent,
        ACTION : ViewAction,
        STATE : ViewState,
        SINGLE_EVENT : ViewSingleEvent,
        > : ViewModel() {

    abstract fun processTheIntent(intent: INTENT)

    abstract fun handleAction(action: ACTION)

    val _state: MutableStateFlow<STATE?> = MutableStateFlow(null)

    /**
     * Made with no replay and no extra buffer, so emit waits for current collectors, and an event
     * emitted while nothing collects is dropped.
     */
    private val _singleEventFlow = MutableSharedFlow<SINGLE_EVENT>()
    val singleEventFlow = _singleEventFlow.asSharedFlow()

    val state: StateFlow<STATE?>
        get() = _state

    fun launchSingleEvent(event: SINGLE_EVENT) {
        // Emits inside a coroutine so that callers need not suspend.
        viewModelScope.launch {
            _singleEventFlow.emit(event)
        }
    }
}
