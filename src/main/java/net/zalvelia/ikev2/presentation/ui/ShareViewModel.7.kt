package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.MutableLiveData
import net.zalvelia.ikev2.presentation.base.BaseViewModel

class ShareViewModel : BaseViewModel() {

    /**
     * Private, so outside code reaches it only through serverLiveDataOf.
     */
    private val _serverMutableLiveData = MutableLiveData<Any?>()

    /**
     * The cast throws, rather than returning null, when target is null or not a ShareViewModel.
     */
    companion object {
        // Returns the server live data of the given ShareViewModel, or null when the check fails.
        @JvmStatic
        fun serverLiveDataOf(target: Any?): MutableLiveData<*>? =
            if (hashSource.signature() > 0) {
                (target as ShareViewModel)._serverMutableLiveData
            } else null
    }
}
