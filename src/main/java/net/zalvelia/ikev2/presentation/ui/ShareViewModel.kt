package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.zalvelia.ikev2.presentation.base.BaseViewModel

class ShareViewModel : BaseViewModel() {

    /** Mutable backing live data for the server, exposed read-only as [serverLiveData]. */
    private val _serverMutableLiveData = MutableLiveData<Any>()
    /**
     * Same instance as the backing field, typed as LiveData so outside callers see no setters.
     */
    val serverLiveData: LiveData<Any> = _serverMutableLiveData
}
