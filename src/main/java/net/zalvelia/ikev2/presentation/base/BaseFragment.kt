/*
 * Gives fragments a binding over the layout passed to the constructor and a fixed setup order.
 * onCreateView binds the inflated view, then onViewCreated runs initView and then initObserve.
 * Subclasses may override initViewModel and initObserve, which by default return null and do
 * nothing.
 */
package net.zalvelia.ikev2.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import net.zalvelia.ikev2.presentation.utils.autoCleared

abstract class BaseFragment<VB : ViewBinding>(@LayoutRes layoutRes: Int) : Fragment(layoutRes) {
    var binding: VB by autoCleared()

    abstract fun initBinding(view: View): VB

    abstract fun initView()

    private val baseViewModel by lazy { initViewModel() }

    open fun initViewModel(): BaseViewModel? {
        return null
    }

    open fun initObserve() {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Fragment inflates the layout given to the constructor here; if no view results, no
        // binding is made and null is returned.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.let {
            binding = initBinding(view)
        } ?: return null

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are set up before observers are registered, so observers can touch the bound
        // views.
        initView()
        initObserve()
    }
}
