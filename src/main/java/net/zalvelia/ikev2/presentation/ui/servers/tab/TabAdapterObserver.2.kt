package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// A small wrapper that adapts a function to the Observer interface.
internal class TabAdapterObserver(private val function: (t: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

  /**
   * Called when the data is changed.
   * @param t  The new data
   */
  override fun onChanged(t: Any?) {
    // Forwards every value unchanged, null included.
    function(t)
  }

  /**
   * Exposes the wrapped lambda as this adapter's function delegate.
   */
  override fun getFunctionDelegate(): Function<*> = function
}
