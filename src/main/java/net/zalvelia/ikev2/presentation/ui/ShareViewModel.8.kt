package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.zalvelia.ikev2.domain.model.Server
import net.zalvelia.ikev2.presentation.base.BaseViewModel

class ShareViewModel: BaseViewModel() {
    // Runs the share work for the given server in the background; failures go to the view model's handler.
    fun execute(server: Server?) {
        // Tied to viewModelScope, so the work is cancelled once this view model is cleared.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // A null server is passed on unchanged.
            share(server)
        }
    }
}
