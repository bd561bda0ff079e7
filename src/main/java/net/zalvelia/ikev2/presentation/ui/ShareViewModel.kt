package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.zalvelia.ikev2.domain.model.Server
import net.zalvelia.ikev2.presentation.base.BaseViewModel

class ShareViewModel : BaseViewModel() {

    /** Mutable backing live data for the server, exposed read-only as [serverLiveData]. */
    private val _serverMutableLiveData = MutableLiveData<Any>()
    /**
     * Same instance as the backing field, typed as LiveData so outside callers see no setters.
     */
    val serverLiveData: LiveData<Any> = _serverMutableLiveData

    // Runs the share work for the given server in the background; failures go to the view model's handler.
    fun execute(server: Server?) {
        // Tied to viewModelScope, so the work is cancelled once this view model is cleared.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // A null server is passed on unchanged.
            share(server)
        }
    }

    // Hands the server to the observers of serverLiveData; posted, since this runs off the main thread.
    private fun share(server: Server?) {
        _serverMutableLiveData.postValue(server)
    }
}
