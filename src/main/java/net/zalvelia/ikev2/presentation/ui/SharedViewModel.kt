/*
 * Holds a shared flag, initially false, for whether a server was selected.
 */
package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class SharedViewModel : ViewModel() {

    val serverWasSelected = MutableLiveData(false)
}
