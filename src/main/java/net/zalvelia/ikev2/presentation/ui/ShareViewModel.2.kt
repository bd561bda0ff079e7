package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.LiveData
import net.zalvelia.ikev2.presentation.base.BaseViewModel

class ShareViewModel() : BaseViewModel() {
  /**
   * Read-only view of the inherited mutable server data.
   */
  private val serverLiveData: LiveData<*> = _serverMutableLiveData

  /**
   * Unchecked cast: passing anything but a ShareViewModel throws.
   */
  companion object {
    // Hands out the server LiveData of the given view model only while the guard value is negative.
    @JvmStatic
    fun serverLiveDataFor(o: Any?): LiveData<*>? =
      if (FlowGuard.state() < 0) (o as ShareViewModel).serverLiveData
    else null
  }
}
