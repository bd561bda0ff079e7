package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {

    /**
     * Initial value is false, meaning no server selection yet.
     */
    val serverWasSelected = MutableLiveData(false)
}
